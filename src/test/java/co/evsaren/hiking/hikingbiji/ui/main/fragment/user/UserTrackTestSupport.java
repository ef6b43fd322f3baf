/*
 * Shared helpers for the me-tab and track tests. signedIn stores the account and first-start
 * flags, meTab starts MainActivity by class name, selects tab 4 and waits for that page's
 * fragment, and clickRow scrolls the me list and clicks a view in a row. Public wrappers expose
 * the package-private helpers to tests in other packages. Unlike HomeTrailTesting.await, this
 * await returns false on timeout rather than throwing, so callers wrap it in assertTrue.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.ManifestProviders;
import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the me-tab and track tests share. The screens join the build with MainActivity (which needs every tab), so
 * they are reached by class name: MainActivity is started, the me tab (4) selected, and the rows clicked as a user
 * would. The tests run on the real HikingBijiApplication.
 */
public final class UserTrackTestSupport {
    /**
     * UserFragmentTest matches this id against the eid field of StandInServer's accounts.
     */
    public static final String EID = "E7c1f0a9b3d5e8f21"; // hiker01 of stubs/standin/seed/accounts.json
    static final String MAIN = "co.evsaren.hiking.hikingbiji.MainActivity";

    private UserTrackTestSupport() {
    }

    /**
     * Signed in as hiker01, guides marked as seen; the manifest's providers created as at process start.
     */
    public static Context signedIn() {
        Context app = RuntimeEnvironment.getApplication();
        ManifestProviders.start();
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit()
                .putString("EID", EID).putBoolean("FIRST_OPEN", false).commit();
        app.getSharedPreferences("BijiNoteAppRecord", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstStartApp", false).putBoolean("isFirstStartRecord", false).commit();
        return app;
    }

    /** MainActivity on the me tab; returns the UserFragment once it is resumed. */
    @SuppressWarnings("unchecked")
    static Fragment meTab(FragmentActivity[] out) throws Exception {
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), MAIN);
        // setup() runs the activity through create, start and resume before the tab is selected.
        FragmentActivity main = Robolectric.buildActivity((Class<? extends FragmentActivity>) Class.forName(MAIN), intent)
                .setup().get();
        out[0] = main;
        ((TabLayout) main.findViewById(R.id.tabLayout_main_bottomBar)).getTabAt(4).select();
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
        // tag finds the fragment made for page 4.
        Fragment[] me = new Fragment[1];
        await(() -> {
            me[0] = main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager_main_container + ":4");
            // Both resumed and a view are required, because clickRow reads the fragment's view
            // right away.
            return me[0] != null && me[0].isResumed() && me[0].getView() != null;
        });
        // await's result is ignored, so this is null if the page never appeared.
        return me[0];
    }

    /** Clicks a view of row position of the me page's list (the list scrolls there first). */
    static void clickRow(Fragment me, int position, int viewId) throws InterruptedException {
        RecyclerView list = me.getView().findViewById(R.id.recyclerView_user_list);
        // Off-screen rows have no view holder, so the list scrolls there before the wait.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(viewId).performClick();
        // Runs whatever the click posted before the caller checks its effects.
        idle();
    }

    /** For tests in other packages. */
    public static Fragment meTabFor(FragmentActivity[] out) throws Exception {
        return meTab(out);
    }

    public static void clickRowFor(Fragment me, int position, int viewId) throws InterruptedException {
        clickRow(me, position, viewId);
    }

    /**
     * A public wrapper for the package-private shown.
     */
    public static Fragment shownIn(Fragment me) {
        return shown(me);
    }

    /** The fragment shown in the me tab's container. */
    static Fragment shown(Fragment me) {
        // Null while nothing is shown in the container.
        return me.getChildFragmentManager().findFragmentById(R.id.constraintLayout_user_fragmentContainer);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or about 10 s have passed. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 passes, each advancing the looper clock 100 ms and then sleeping 100 ms of
        // real time; the condition is checked after each idle, so one idle always runs first.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        // One last check after the final sleep; false means timeout.
        return condition.getAsBoolean();
    }
}
