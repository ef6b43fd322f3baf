/*
 * Holds helpers shared by the event and mission tests. appStart stores the eid in shared
 * preferences, and await drives the main looper while background work runs. row and rows lay out a
 * RecyclerView and search its children. fetch, link and tapLink let a test read a served page and
 * push one of its links through the WebView's client. All helpers are static and the class cannot
 * be instantiated.
 */
package co.evsaren.hiking.hikingbiji.ui.mission;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the event/mission tests share: appStart stores the sign-in state the screens read (BijiNoteUserLoginInfo EID).
 */
public final class MissionTestSupport {
    /** The seeded account's hiking account id (stubs/standin/seed/accounts.json). */
    public static final String EID = "E7c1f0a9b3d5e8f21";

    /**
     * Private, so the class is only used through its static helpers.
     */
    private MissionTestSupport() {
    }

    public static Context appStart(String eid) {
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the eid is in place before any screen built afterwards
        // reads it.
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit().putString("EID", eid).commit();
        return app;
    }

    /** The fragment shown in a plain activity, as a tab shows it. */
    public static <F extends Fragment> F show(F fragment) {
        // setup() takes the host through resume and commitNow attaches the fragment at once, so
        // its view exists when this returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Runs the main looper until the condition holds or about 10 s have passed. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the looper clock by 100 ms and then sleeps 100 ms of real time, so
        // 300 rounds allow 30 s of looper time. The real sleep lets threads outside the looper,
        // such as network calls, make progress.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        // One last check, so a condition that became true during the final sleep still counts.
        return condition.getAsBoolean();
    }

    /** The row of a laid-out list that shows text (in a TextView with id textId), or null. */
    public static View row(RecyclerView list, int textId, String text) {
        // Measuring and laying out at a fixed 1080 by 4000 px makes the list create its child
        // views. Rows beyond that height are not created and so are never found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView t = child.findViewById(textId);
            // The first matching child wins; children without a view of id textId are skipped.
            if (t != null && text.contentEquals(t.getText())) return child;
        }
        return null;
    }

    /** The page the WebView loads, as the server serves it. */
    public static String fetch(String url) throws Exception {
        // try-with-resources closes the stream, and the whole body is decoded as UTF-8.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The first link of the page with this scheme ("more:", "trail:"...). */
    public static String link(String page, String scheme) {
        // The scheme is quoted so its characters match literally. The capture runs from the scheme
        // up to the closing double quote of the href attribute.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"(" + java.util.regex.Pattern.quote(scheme) + "[^\"]*)\"").matcher(page);
        // Returns null when the page has no link with that scheme.
        return m.find() ? m.group(1) : null;
    }

    /** A tap on a link of the page, as the WebView hands it to its client. */
    public static boolean tapLink(android.webkit.WebView web, String url) {
        // The request reports a main-frame GET with a user gesture and no redirect, as a tap on
        // the page would.
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        // Returns the client's answer, which is true when it handled the link itself rather than
        // letting the WebView load it.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
    }

    /**
     * Counts the laid-out rows that contain a view with id textId, after the same fixed-size
     * layout as row. Each child is cast to ViewGroup, so every row must be one.
     */
    public static int rows(RecyclerView list, int textId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) if (((ViewGroup) list.getChildAt(i)).findViewById(textId) != null) n++;
        return n;
    }
}
