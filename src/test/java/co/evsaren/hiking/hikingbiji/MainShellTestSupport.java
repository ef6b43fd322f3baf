/*
 * Helpers that the main-shell tests import statically. appStart is meant to run before main,
 * because MainActivity reads the sign-in and first-start flags that appStart commits. await and
 * tab are then used to wait for and inspect the tabs that MainActivity creates.
 */
package co.evsaren.hiking.hikingbiji;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the main-shell tests share: the start step the host does (the manifest's providers; the real
 * HikingBijiApplication runs), the sign-in state in BijiNoteUserLoginInfo, starting MainActivity
 * by name (it joins the build only when all its tabs' classes do) and waiting for the stand-in server's answers.
 */
public final class MainShellTestSupport {
    /**
     * Also compared against the restarted activity's class name in MainActivityTest.
     */
    static final String MAIN = "co.evsaren.hiking.hikingbiji.MainActivity";

    private MainShellTestSupport() {
    }

    /** The manifest's providers as Android creates them at process start; the app guide marked as seen unless a test wants it. */
    public static Context appStart(String eid, boolean guideSeen) {
        Context app = RuntimeEnvironment.getApplication();
        ManifestProviders.start();
        // commit() writes synchronously, so the flags are stored before any activity reads them.
        // An empty eid also sets FIRST_OPEN true; any other eid sets it false.
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit()
                .putString("EID", eid).putBoolean("FIRST_OPEN", eid.isEmpty()).commit();
        // guideSeen true stores isFirstStartApp false; isFirstStartRecord is always stored false.
        app.getSharedPreferences("BijiNoteAppRecord", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstStartApp", !guideSeen).putBoolean("isFirstStartRecord", false).commit();
        return app;
    }

    @SuppressWarnings("unchecked")
    public static ActivityController<FragmentActivity> main(Intent intent) throws Exception {
        Class<? extends FragmentActivity> cls = (Class<? extends FragmentActivity>) Class.forName(MAIN);
        // Only the target is set on the caller's intent, so its action and data, such as a deep
        // link, are kept.
        intent.setClassName(RuntimeEnvironment.getApplication(), MAIN);
        // setup() takes the activity through create, start, resume and visible before returning.
        return (ActivityController<FragmentActivity>) Robolectric.buildActivity(cls, intent).setup();
    }

    /** The pager's fragment of one tab (FragmentPagerAdapter tags them android:switcher:pagerId:position). */
    public static Fragment tab(FragmentActivity activity, int position) {
        // Null until the pager has created that position's fragment.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager_main_container + ":" + position);
    }

    /** Runs the main looper until the condition holds or about 10 s have passed. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Each round gives the main looper 100 ms, checks the condition and then sleeps 100 ms of
        // real time for background threads. A condition that is already true after the first idle
        // returns at once, without sleeping.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(100);
        }
        // One last check after the final sleep, so a condition met during it still counts.
        return condition.getAsBoolean();
    }
}
