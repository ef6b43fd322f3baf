/*
 * Boots the app's own Application class under Robolectric and creates two manifest providers by
 * hand. It then launches the activity named by the package's launch intent and pumps the main
 * looper until StandInServer has logged an api/requestAuthorization request. Finally it checks the
 * screen that opened, the Realm default configuration, the notification channel and that request.
 */
package co.evsaren.hiking.hikingbiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import io.realm.Realm;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * The app starts the way the launcher starts it (the real HikingBijiApplication, then the launcher activity).
 */
@RunWith(RobolectricTestRunner.class)
public class HikingBijiApplicationTest {
    /**
     * Started once for the class; the test reads its log of received requests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Test
    public void appStartsWithSignInScreenAndRealmConfigured() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fails if a plain Application ran instead of the one the manifest names.
        assertEquals("co.evsaren.hiking.hikingbiji.HikingBijiApplication", app.getClass().getName());

        // Android creates the manifest's content providers at process start (Facebook's SDK starts in one; Sentry's
        // is told by the manifest to leave its start to the app).
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
        Robolectric.setupContentProvider(io.sentry.android.core.SentryInitProvider.class);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent, so the test follows whichever activity the
        // manifest marks as launcher; setup() runs it through create, start and resume.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Up to 300 rounds of a real 100 ms sleep plus 100 ms of looper time, about 30 s of sleep
        // at most. Background threads and main-thread callbacks both get time to run.
        for (int i = 0; i < 300 && server.received("api/requestAuthorization").isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The launcher instance itself must be the sign-in activity, not an activity that forwards
        // to it.
        assertEquals("co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity", launcher.getClass().getName());
        assertFalse(launcher.isFinishing());
        assertNotNull(Realm.getDefaultConfiguration());
        assertNotNull(app.getSystemService(NotificationManager.class)
                .getNotificationChannel("default_notification_channel_id"));
        // The loop ends quietly on timeout, so this assertion is what catches a request that never
        // arrived.
        assertFalse("the start-up token request reached the server", server.received("api/requestAuthorization").isEmpty());
    }
}
