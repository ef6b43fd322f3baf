/*
 * Shared static helpers for the Robolectric trail and home tests. A test calls signedIn to store
 * the account id, then host to attach a screen fragment by class name to a plain FragmentActivity,
 * then await to run the main looper while the app's requests to StandInServer finish on other
 * threads. rows, layOut and swipeToEnd drive and inspect RecyclerViews. marked, msg and page read
 * StandInServer directly, so assertions check what the server holds rather than what the screen
 * shows. The only shared state is lastRows: rows records its latest count so that a timed-out
 * await can report it.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the home and trail tests share: a signed-in user (the seeded account's EID), a fragment hosted the way
 * MainActivity hosts it, waiting for the stand-in server's answers, finding views. Screen classes are named, not
 * imported: they join the build with HikingBijiApplication, and the tests must compile before that.
 */
public final class HomeTrailTesting {
    /**
     * marked also matches server marks against this id, so a mark stored under any other user
     * never counts.
     */
    public static final String EID = "E7c1f0a9b3d5e8f21";
    /**
     * Null until rows is first called, and never reset afterwards, so a timeout message can show a
     * count left by an earlier check.
     */
    private static Integer lastRows;

    private HomeTrailTesting() {
    }

    /** The sign-in state the screens read (BijiNoteUserLoginInfo EID); HikingBijiApplication has done Realm.init. */
    public static Context signedIn() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, unlike apply, so the EID is stored before any screen reads
        // the preferences.
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit().putString("EID", EID).commit();
        return app;
    }

    public static Fragment host(String fragmentClass) throws Exception {
        // The class is loaded by name through its no-argument constructor; if the class or that
        // constructor is missing, the call throws.
        Fragment fragment = (Fragment) Class.forName(fragmentClass).getDeclaredConstructor().newInstance();
        // setup() runs create, start and resume, so the host activity is already resumed when the
        // fragment is added.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(co.evsaren.hiking.hikingbiji.R.style.AppTheme);
        // commitNow runs the transaction at once, so tab.getView() is ready as soon as host
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Runs the main looper until the condition holds (the app's calls go to the stand-in server on other threads). */
    public static void await(BooleanSupplier condition) {
        // At most 1000 passes, each advancing the looper clock by 50 ms and then sleeping 20 ms of
        // real time: about 20 s of real waiting, during which background threads can deliver their
        // answers.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            // Runs the tasks due within the next 50 ms of looper time, so delayed posts and
            // callbacks handed back by other threads get to run.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wrapped as an unchecked exception so callers need not declare
                // InterruptedException.
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs anything posted by the final answer before the condition is checked one
        // more time.
        shadowOf(Looper.getMainLooper()).idle();
        // For example, waiting for 17 rows while the list held 16 fails with "timed out, rows 16".
        if (!condition.getAsBoolean()) throw new AssertionError("timed out" + (lastRows == null ? "" : ", rows " + lastRows));
    }

    public static int rows(View root, int recyclerId) {
        RecyclerView r = root.findViewById(recyclerId);
        // -1 while the list is not inflated or has no adapter, so a wait for a positive count
        // keeps looping instead of throwing.
        lastRows = r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
        return lastRows;
    }

    /** Lays the list out tall enough that every row binds. */
    public static void layOut(View v) {
        // An EXACTLY spec of 1080 × 20000 px makes the list tall enough that every row is bound;
        // findViewHolderForAdapterPosition returns only bound rows.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** A user's upward swipe to the end of the list: the list's scroll listeners see a scroll, then the list settles. */
    @SuppressWarnings("unchecked")
    public static void swipeToEnd(RecyclerView r) throws Exception {
        // Laid out first so the listeners see the last row as visible when they check how far the
        // list has scrolled.
        layOut(r);
        // mScrollListeners is a private field of AndroidX RecyclerView, read by reflection; if it
        // is renamed, this throws NoSuchFieldException.
        java.lang.reflect.Field f = RecyclerView.class.getDeclaredField("mScrollListeners");
        f.setAccessible(true);
        // A listener is iterated over a copy, so it can add or remove listeners while it is called
        // without a ConcurrentModificationException.
        for (RecyclerView.OnScrollListener l : new ArrayList<>((List<RecyclerView.OnScrollListener>) f.get(r))) {
            // dy = 40 is a positive, toward-the-end scroll; the IDLE state that follows is what a
            // finished fling would report.
            l.onScrolled(r, 0, 40);
            l.onScrollStateChanged(r, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    /** Whether the stand-in server holds the mark (collect / clap) of this user on this item. */
    public static boolean marked(String kind, String id, String mark) {
        com.google.gson.JsonArray marks = standin.server.StandInServer.get().collection("marks");
        synchronized (marks) { // the server's threads change the marks under this lock
            for (com.google.gson.JsonElement e : marks) {
                com.google.gson.JsonObject m = e.getAsJsonObject();
                // All four fields must match, and getAsString throws if one of them is missing
                // from a stored mark.
                if (m.get("kind").getAsString().equals(kind) && m.get("id").getAsString().equals(id)
                        && m.get("eid").getAsString().equals(EID) && m.get("mark").getAsString().equals(mark)) return true;
            }
        }
        return false;
    }

    /** What the app's start-up sync leaves: the news and review filter labels from the server, kept in preferences. */
    public static void filtersSynced() throws Exception {
        // Both lists are fetched directly from StandInServer and handed to the app's controllers,
        // so a test gets the stored labels without running the start-up sync.
        Context app = RuntimeEnvironment.getApplication();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        co.evsaren.hiking.hikingbiji.data.sharedpreference.newsfilter.NewsFilterController.update(app, gson.fromJson(
                msg("api/getNewsFilterList"), co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist.GetNewsFilterList.class));
        co.evsaren.hiking.hikingbiji.data.sharedpreference.reviewfilter.ReviewFilterController.update(app, gson.fromJson(
                msg("api/getReviewFilterList"), co.evsaren.hiking.hikingbiji.data.webService.getreviewfilterlist.GetReviewFilterList.class));
    }

    private static com.google.gson.JsonElement msg(String path) throws Exception {
        // A blocking read on the caller's thread; path is appended to base with no separator, so
        // base must end in "/".
        String json = new String(new java.net.URL(standin.server.StandInServer.get().base + path).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // Only the return_msg member is kept; Gson returns null if the answer has no such member.
        return com.google.gson.JsonParser.parseString(json).getAsJsonObject().get("return_msg");
    }

    /** The page the WebView was given, read from the stand-in web site (the WebView itself fetches nothing here). */
    public static String page(android.webkit.WebView web) throws Exception {
        // Robolectric's WebView records the address passed to loadUrl but fetches nothing.
        String url = shadowOf(web).getLastLoadedUrl();
        String site = RuntimeEnvironment.getApplication().getString(co.evsaren.hiking.hikingbiji.R.string.service_url);
        // The service_url prefix is swapped for StandInServer's web/ path, e.g. service_url +
        // "index.php?q=app" becomes base + "web/index.php?q=app".
        return new String(new java.net.URL(url.replace(site, standin.server.StandInServer.get().base + "web/")).openStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The first link of the page whose address starts with prefix, as a tap on it hands it to the WebView client. */
    public static String link(String html, String prefix) {
        // The prefix is quoted so characters such as ":" or "." match literally, and [^"]* stops
        // the match at the attribute's closing quote.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"(" + java.util.regex.Pattern.quote(prefix) + "[^\"]*)\"").matcher(html);
        if (!m.find()) throw new AssertionError("no " + prefix + " link in " + html);
        // HTML writes & inside attributes as &amp;; only that escape is undone, giving the address
        // a tap would pass on.
        return m.group(1).replace("&amp;", "&");
    }

    /**
     * A depth-first search from root, root included, collecting every TextView (EditText and
     * Button count too) whose whole text equals text.
     */
    public static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<View> out) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }

    public static void sleep(Duration d) {
        // Only the main looper's clock advances; no real time passes, so background threads get no
        // extra time.
        ShadowLooper.idleMainLooper(d.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
