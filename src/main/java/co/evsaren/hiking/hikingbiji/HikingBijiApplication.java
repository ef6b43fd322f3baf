/*
 * Sets up the app process on creation. It configures Sentry error reporting, which drops
 * debug-level events, and records this object as the process-wide instance. It initializes Realm
 * and, unless the current schema version is 1, swaps in a configuration that deletes the database
 * on schema mismatch, then starts a token refresh when the device is online. Files are moved from
 * the shared external directory into the app's external directory on an IO thread without waiting.
 * On API 26+ a low-importance notification channel is registered. Hilt injection has already run
 * by the time the body after super.onCreate executes.
 */
package co.evsaren.hiking.hikingbiji;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Environment;

import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import dagger.hilt.android.HiltAndroidApp;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.sentry.SentryLevel;
import io.sentry.android.core.SentryAndroid;

import java.io.File;
import java.io.IOException;

@HiltAndroidApp
public class HikingBijiApplication extends Hilt_HikingBijiApplication {
    private static final String TAG = "HikingBijiApplication";

    public static boolean haveConnection;

    public static final String SETTING_TILECACHE_PERSISTENCE = "tilecache_persistence";
    public static final String DIRECTORY_ROOT_PATH = "/HIKING_BIJI/";

    /**
     * Returns null until onCreate has run for the first instance.
     */
    public static HikingBijiApplication getInstance() {
        return hikingBijiApplication;
    }

    private int unUsedNotificationId = 5418;

    /**
     * Post-increments, so the first call returns 5418, the next 5419, and so on; the counter
     * starts over with each new process.
     */
    public int getUnUsedNotificationId() {
        return unUsedNotificationId++;
    }

    private static HikingBijiApplication hikingBijiApplication;

    /**
     * The source is DIRECTORY_ROOT_PATH under the shared external storage root, and the target is
     * the directory FileController.getExternalDir gives for this context. A thrown IOException
     * reaches the Completable's error handler in onCreate.
     */
    private void moveExternalStorageFileToAppExternal() throws IOException {
        FileController.dirMove(
                new File(Environment.getExternalStorageDirectory(), DIRECTORY_ROOT_PATH),
                new File(FileController.getExternalDir(this))
        );
    }

    @Override
    public void onCreate() {
        // Runs Hilt_HikingBijiApplication.onCreate, which injects this object before
        // Application.onCreate, so injected fields are ready for everything below.
        super.onCreate();
        SentryAndroid.init(this, options -> {
            options.setDsn("https://YOUR_SENTRY_KEY@o0.ingest.sentry.io/0");
            // Returning null from the before-send callback discards the event, so only events
            // whose level is not DEBUG are sent.
            options.setBeforeSend((event, hint) -> {
                if (SentryLevel.DEBUG.equals(event.getLevel())) {
                    // Drop the event
                    return null;
                } else {
                    return event;
                }
            });
        });

        // Only the first instance is kept; a later onCreate leaves the stored reference unchanged.
        if (hikingBijiApplication == null) hikingBijiApplication = this;

        Realm.init(this);

        //checking  if migration is needed
        long currentVersionREALM = Realm.getDefaultConfiguration().getSchemaVersion();
        LogUtil.d(TAG + " onCreate: RealmSchemaVersion:" + currentVersionREALM + ", version:286");
        // Any schema version other than 1 replaces the default configuration with one that deletes
        // the Realm file instead of migrating when the stored schema differs, so stored data can
        // be lost.
        if (currentVersionREALM != 1) {
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .deleteRealmIfMigrationNeeded()
                    .build();
            Realm.setDefaultConfiguration(config);
        }

        // Cleared on every launch before tokenCheck may start a new token fetch.
        AuthorizationController.isTokenGetting = false;
        if (DeviceChecker.checkInternet(this)) {
            tokenCheck();
        }

        // Runs on an IO thread, and onCreate returns without waiting for it. Errors are printed
        // and passed to DeviceController.sendCrashlytics; success needs no handling.
        Completable.fromAction(this::moveExternalStorageFileToAppExternal)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> {
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            DeviceController.sendCrashlytics(throwable);
                        }
                );
        // NotificationChannel exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);

            if (notificationManager != null) notificationManager
                    .createNotificationChannel(
                            new NotificationChannel(
                                    "default_notification_channel_id",
                                    "default_notification_channel_name",
                                    NotificationManager.IMPORTANCE_LOW
                            )
                    );
        }
    }

    /**
     * Starts a token fetch on another thread only when AuthorizationController.check returns
     * false; nothing here observes the result.
     */
    private void tokenCheck() {
        LogUtil.d("HikingBijiApplication tokenCheck");
        if (!AuthorizationController.check(this)) {
            AuthorizationController.executeNewThread(this).subscribe();
        }
    }
}
