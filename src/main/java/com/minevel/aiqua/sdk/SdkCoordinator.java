/*
 * Central singleton that starts the SDK and routes app calls to its services. The static
 * initializers save the app and sender ids to preferences, create one shared instance and fetch
 * remote configuration. The endpoints in that configuration are written to a shared preferences
 * repository before recommendation, inbox and app-state services are set up. After that, each
 * switch to the foreground logs launch events, refreshes device info and fetches user details, and
 * launch in-app campaigns are matched once that fetch succeeds. Logged events are checked, tagged
 * with notification attribution read from stored JSON within time windows, and passed to the data
 * collector, the local event store and the in-app manager.
 */
package com.minevel.aiqua.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minevel.aiqua.api.RecommendationScenario;
import com.minevel.aiqua.geofence.GeofenceChecker;
import com.minevel.aiqua.geofence.GeofenceUpdater;
import com.minevel.aiqua.recommendation.RecommendationClient;
import com.minevel.aiqua.recommendation.RecommendationScenarioImpl;
import com.minevel.aiqua.sdk.datacollection.DataCollector;
import com.minevel.aiqua.sdk.db.event_string.EventStringRepository;
import com.minevel.aiqua.sdk.db.logged_event.LoggedEventRepository;
import com.minevel.aiqua.sdk.inapp.model.InAppCampaign;
import com.minevel.aiqua.sdk.location.DeviceLocationSource;
import com.minevel.aiqua.sdk.model.LoggedEvent;
import com.minevel.aiqua.sdk.notification.NotificationChannelManager;
import com.minevel.aiqua.sdk.remoteconfig.RemoteConfig;
import com.minevel.aiqua.sdk.remoteconfig.RemoteConfigFetcher;
import com.minevel.aiqua.sdk.repo.AiquaPreferences;
import com.minevel.common.ApplicationStateDetector;
import com.minevel.common.MinevelLogger;
import com.minevel.common.Callback;
import com.minevel.common.rest.DefaultRestClient;
import com.minevel.common.rest.RestClient;
import com.google.firebase.messaging.RemoteMessage;
import com.syleza.sdk.AIQP;
import com.syleza.sdk.AiqInbox;
import com.syleza.sdk.Completion;
import com.syleza.sdk.CompletionHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers normally reach the single shared instance through getInstance or initializeSdk, both of
 * which store what they create in the static instance field.
 */
public class SdkCoordinator {

    /**
     * Local event store. The constructor initializes it, initializeSdk starts a session on it,
     * each sent event is inserted and then cleaned up, and clearUserData empties it.
     */
    private final LoggedEventRepository loggedEventDb;
    /**
     * Initialized in the constructor before it is handed to the DataCollector, so the collector
     * gets a ready repository; clearUserData empties it.
     */
    private final EventStringRepository eventStringDb;

    /**
     * Static and shared by all callers. The constructor sets it to true and deactivateSession sets
     * it to false; nothing else in this class changes it.
     */
    public static boolean sessionActive = true;
    /**
     * Only changed here when a notification_clicked event passes name validation in sendEvent,
     * which resets it to false.
     */
    public static boolean notificationClicked = false;
    /**
     * Set together with senderId by initializeSdk, and again by loadConfig from the saved
     * preferences once both saved values are non-empty.
     */
    public static String appId;
    public static String senderId;
    private static SdkCoordinator instance;
    /**
     * Created at most once by startInApp and null until then; methods that dereference it directly
     * need one of the entry points that call startInApp to have run first.
     */
    @Nullable
    private static InAppManager inAppManager;
    /**
     * Created lazily by initDataRepository, so any code that reads it goes through that method
     * first or accepts a null from getDataRepository.
     */
    @Nullable
    private static AiquaPreferences dataRepository;

    private final DataCollector dataCollector;
    /**
     * Held weakly, so almost every method reads the context again and returns early, or returns an
     * empty value, when it has been collected.
     */
    private final WeakReference<Context> contextRef;
    private final RestClient restClient;

    /**
     * Stays null until setupServices finds a valid recommendation endpoint; getRecommendation
     * checks for null before using it.
     */
    @Nullable
    private RecommendationClient recommendationClient;

    /**
     * Written by foregroundListener. sendEvent only passes events to the in-app manager while this
     * is true.
     */
    private boolean isForeground = true;

    /**
     * Four worker threads; showInAppCampaign uses them to parse campaigns and fetch their
     * resources off the UI thread.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(4);

    /**
     * Public entry that uses a DefaultRestClient; the private overload below takes any RestClient,
     * so the same client is shared by the collector, config fetches, user fetches and
     * recommendations.
     */
    public SdkCoordinator(final Context context) {
        this(context, new DefaultRestClient());
    }

    /**
     * Both repositories are fetched and initialized before the DataCollector is built, because the
     * collector receives eventStringDb at construction. The numeric arguments are passed to
     * DataCollector as they stand.
     */
    private SdkCoordinator(final Context context, final RestClient restClient) {
        this.contextRef = new WeakReference<>(context);
        this.restClient = restClient;
        SdkCoordinator.sessionActive = true;
        this.loggedEventDb = LoggedEventRepository.getInstance(context);
        this.loggedEventDb.initialize();
        this.eventStringDb = EventStringRepository.getInstance(context);
        this.eventStringDb.initialize();
        dataCollector = new DataCollector(context, this.restClient, 5L, 15L, eventStringDb);
        // Notification channels exist on Android only from API 26, so the image loader and default
        // channels are set up only on those versions.
        if (Build.VERSION.SDK_INT >= 26) {
            ImageLoader.init(context);
            NotificationChannelManager.getInstance(context).createDefaultChannels();
        }
        // Replaces the process-wide default handler. It is given the appId held at construction
        // time, which is null if getInstance builds the instance before any appId has been set.
        Thread.setDefaultUncaughtExceptionHandler(new SdkExceptionHandler(this.contextRef.get(), SdkCoordinator.appId));
    }

    /**
     * Returns null until some call has gone through initDataRepository with a non-null context.
     */
    public static AiquaPreferences getDataRepository() {
        return SdkCoordinator.dataRepository;
    }

    /**
     * Uses the 12-hour throttle on the first config load; see loadConfig.
     */
    public static SdkCoordinator getInstance(final Context context) {
        return SdkCoordinator.getInstance(context, true);
    }

    /**
     * Called only in the config-fetch failure path, after setupServices. A recommendation client
     * built there from a previously stored endpoint stays on this instance, while all four stored
     * endpoints become null for later reads.
     */
    private void clearEndpoints() {
        final Context context = this.contextRef.get();
        if (context == null) return;
        SdkCoordinator.initDataRepository(context);
        SdkCoordinator.dataRepository.setDbackEndpoint(null);
        SdkCoordinator.dataRepository.setUserEndpoint(null);
        SdkCoordinator.dataRepository.setRecommendationEndpoint(null);
        SdkCoordinator.dataRepository.setPersonalizationEndpoint(null);
    }

    /**
     * Creates the repository only once; a null context leaves the field as it is, so callers that
     * dereference it right after need a non-null context.
     */
    private static void initDataRepository(final Context context) {
        if (context != null && SdkCoordinator.dataRepository == null) {
            SdkCoordinator.dataRepository = new AiquaPreferences(context);
        }
    }

    /**
     * Runs after every config fetch, whether it succeeded or failed. A recommendation client is
     * built only when the stored endpoint passes isValidString. Errors from AIQP initialization
     * are logged and do not stop inbox loading or state tracking.
     */
    private void setupServices(final String appId, final Long userId) {
        final Context context = this.contextRef.get();
        if (context == null) return;
        SdkCoordinator.initDataRepository(context);
        final String url = SdkCoordinator.dataRepository.getRecommendationEndpoint();

        if (SdkUtils.isValidString(url)) {
            recommendationClient = new RecommendationClient(url, appId, userId, this.restClient);
        } else {
            MinevelLogger.w("recommendation url is invalid");
        }

        try {
            AIQP.initialize(context.getApplicationContext());
        } catch (final Exception e) {
            MinevelLogger.e(e, "Exception in initializing sdk");
        }
        AiqInbox.loadInboxes(context);

        // Track foreground/background state
        final ApplicationStateDetector detector = ApplicationStateDetector.getInstance();
        final boolean listenable = detector.addListener(this.foregroundListener);
        // When registration succeeds and the app is already in the foreground, the launch work
        // runs here directly rather than waiting for the next state change.
        if (listenable && detector.getCurrentState() == ApplicationStateDetector.AppState.FOREGROUND) {
            this.onAppLaunched();
        }
    }

    /**
     * Records every state change in isForeground, so any state other than FOREGROUND counts as
     * background. Each move into FOREGROUND runs onAppLaunched, which logs app_launched and
     * fetches user details again.
     */
    @NotNull
    private final ApplicationStateDetector.StateListener foregroundListener = new ApplicationStateDetector.StateListener() {
        @Override
        public void onStateChanged(
                @NotNull final ApplicationStateDetector.AppState oldState,
                @NotNull final ApplicationStateDetector.AppState newState
        ) {
            final boolean isForeground = newState == ApplicationStateDetector.AppState.FOREGROUND;
            SdkCoordinator.this.isForeground = isForeground;
            if (isForeground) {
                SdkCoordinator.this.onAppLaunched();
            }
        }
    };

    /**
     * Unlike initialize, this starts the detector in the FOREGROUND state. It only prepares state
     * tracking and the in-app manager; ids and config still come from initialize or
     * initializeWithPlatform.
     */
    public static void registerApplication(final Application application) {
        // Configure the detector
        ApplicationStateDetector
                .initialize(application, ApplicationStateDetector.AppState.FOREGROUND);

        // Start InApp
        SdkCoordinator.startInApp(application);
    }

    /**
     * Only the first call creates the instance, using the application context, and loads config
     * with the given throttle. Later calls return the existing instance and ignore throttle, so no
     * config load runs again through this path.
     */
    public static SdkCoordinator getInstance(final Context context, final boolean throttle) {
        final Context applicationContext = context.getApplicationContext();

        if (SdkCoordinator.instance == null) {
            SdkCoordinator.instance = new SdkCoordinator(applicationContext);
            SdkCoordinator.instance.loadConfig(throttle);
        }

        return SdkCoordinator.instance;
    }

    /**
     * The detector starts in BACKGROUND and the in-app manager is created before the SDK is
     * configured, so the manager exists when initializeSdk triggers event logging and user
     * fetches.
     */
    public static void initialize(
            final Application application,
            final String appId,
            String senderId
    ) {
        // A null sender id is replaced by a fixed string so that the saved value is non-empty and
        // loadConfig does not stop early.
        if (senderId == null) {
            senderId = "YOUR_SENDER_ID";
        }

        // Configure the detector
        ApplicationStateDetector
                .initialize(application, ApplicationStateDetector.AppState.BACKGROUND);

        // Start InApp
        SdkCoordinator.startInApp(application);

        // Config Sdk
        SdkCoordinator.initDataRepository(application);
        SdkCoordinator.dataRepository.setSdkSubType("android");
        SdkCoordinator.dataRepository.setSdkSubVersion(SdkUtils.getSdkVersion());
        SdkCoordinator.initializeSdk(application.getApplicationContext(), appId, senderId);
    }

    /**
     * Only makes sure the shared repository exists, for callers that read getDataRepository
     * afterwards.
     */
    public static void prepare(final Context context) {
        SdkCoordinator.initDataRepository(context);
    }

    public static void fetchInboxMessages(final Context context, final AiqInbox.FetchCallback callback) {
        AiqInbox.fetchInboxMessages(context, callback);
    }

    /**
     * Reads the ids saved by initializeSdk. If either is empty it logs a developer error and
     * returns without fetching.
     */
    public void loadConfig(final boolean throttle) {
        final Context context = this.contextRef.get();
        if (context == null) return;

        // Read appId and senderId saved by initializeSdk
        final String appID = SdkUtils.getPreferences(context).getString("appId", "");
        final String senderID =
                SdkUtils.getPreferences(context).getString("senderId", "");

        if ("".equals(senderID) || "".equals(appID)) {
            SdkUtils.log(
                    LogLevel.DEVELOPER_ERRORS,
                    "DEVELOPER_ERROR",
                    "Please call initializeSdk function in onCreate() method"
            );
            return;
        }

        SdkCoordinator.appId = appID;
        SdkCoordinator.senderId = senderID;

        SdkUtils.log(
                LogLevel.SETTINGS,
                "SETTINGS",
                "%s: %s\n %s: %s\n %s: %s\n",
                "appId", SdkCoordinator.appId, "userId", getUserId(), "senderId", SdkCoordinator.senderId
        );

        // The throttle skips the fetch when the last one was under 43200 seconds (12 hours) ago.
        // Example: last fetch at 1000 and now 40000 gives 39000, which is under 43200, so it
        // returns; at now 45000 the difference is 44000 and the fetch goes ahead.
        if (throttle) {
            final long lastGetUserDetailsTime = SdkUtils.getPreferences(context)
                    .getLong("lastGetUserDetailsTime", 0L);
            if (SdkUtils.nowSeconds() - lastGetUserDetailsTime < 43200L) {
                return;
            }
        }

        // The cached user is reset and the timestamp saved before the fetch starts, so a fetch
        // that later fails still counts toward the next 12-hour throttle.
        SdkUtils.resetCachedUser(context);
        SdkUtils.putPref(
                "lastGetUserDetailsTime",
                SdkUtils.nowSeconds(),
                context
        );

        this.fetchConfig(appID);
    }

    /**
     * The config URL can be overridden by a JVM system property; otherwise the built-in default is
     * used. On success the endpoints are applied before setupServices, so the recommendation
     * client is built from the new recommendation endpoint, and the whole config is saved
     * afterwards.
     */
    private void fetchConfig(final String appID) {
        final RemoteConfigFetcher configFetcher =
                new RemoteConfigFetcher(
                        System.getProperty("hikingbiji.CONFIG_URL", "https://config.sdk.example/mobile"),
                        appID,
                        this.restClient
                );

        configFetcher.fetch(
                (remoteConfig) -> {
                    SdkCoordinator
                            .this
                            .applyRemoteConfig(remoteConfig);

                    SdkCoordinator
                            .this
                            .setupServices(appID, SdkCoordinator.this.getUserId());

                    final Context context = SdkCoordinator
                            .this.contextRef.get();
                    if (context != null) {
                        SdkConfig.saveRemoteConfig(context, remoteConfig);
                    }

                    return null;
                },
                (throwable) -> {
                    MinevelLogger.e(throwable, "Error fetching remote config");

                    SdkCoordinator
                            .this
                            .setupServices(appID, SdkCoordinator.this.getUserId());

                    SdkCoordinator
                            .this
                            .clearEndpoints();

                    return null;
                }
        );
    }

    /**
     * Needs an instance to exist already; it only forwards to clearUserData.
     */
    @Deprecated
    public static void resetSdk(final Context context) {
        SdkCoordinator.instance.clearUserData();
    }

    /**
     * Entry for wrapper platforms that supply their own sub-type and version. The context is
     * passed on as given, not converted to the application context, and the in-app manager and
     * state detector are not started here.
     */
    public static void initializeWithPlatform(
            final Context context,
            final String platform,
            final String sdkVersion,
            final String sdkAppId,
            String sdkSenderId
    ) {
        if (sdkSenderId == null) {
            sdkSenderId = "YOUR_SENDER_ID";
        }

        // Config Sdk
        SdkCoordinator.initDataRepository(context);
        SdkCoordinator.dataRepository.setSdkSubType(platform);
        SdkCoordinator.dataRepository.setSdkSubVersion(sdkVersion);
        SdkCoordinator.initializeSdk(context, sdkAppId, sdkSenderId);
    }

    /**
     * The ids are saved to preferences before the instance is created or reused, so the
     * loadConfig(false) call at the end finds them and fetches config with no throttle. Push
     * notification storage is turned off again on every call.
     */
    private static void initializeSdk(
            final Context context,
            final String appID,
            final String senderID
    ) {
        SdkCoordinator.appId = appID;
        SdkCoordinator.senderId = senderID;
        // Save these params
        SdkUtils.putPref("appId", appID, context);
        SdkUtils.putPref("senderId", senderID, context);
        SdkUtils.putPref("pushNotificationStorageEnabled", false, context);

        // Initialize coordinator
        if (SdkCoordinator.instance == null) {
            SdkUtils.log(
                    LogLevel.DEBUG,
                    "Coordinator",
                    "Inside initializeSdk : qg object is null creating new object"
            );
            SdkCoordinator.instance = new SdkCoordinator(context);
        } else {
            SdkUtils.log(
                    LogLevel.DEBUG,
                    "Coordinator",
                    "Inside initializeSdk : qg object is not null"
            );
        }

        // Starts a new session on the event store every time initializeSdk runs, including when
        // the instance already existed.
        instance.loggedEventDb.startSession();
        // A stored value of -1 means no window has been saved yet, so defaults of 3600 seconds
        // (view) and 86400 seconds (click) are written only on the first setup and later app-set
        // values are kept.
        if (SdkUtils.getPrefLong(context, "attributionWindow", -1L) == -1L) {
            instance.setAttributionWindow(3600L);
        }
        if (SdkUtils.getPrefLong(context, "clickAttributionWindow", -1L) == -1L) {
            instance.setClickAttributionWindow(24 * 3600L);
        }
        instance.loadConfig(false);
    }

    /**
     * Returns 0 when the context is gone. It returns null when nothing is stored, the JSON fails
     * to parse, or the window has passed. Example: stored time 1000, window 3600, now 4000 gives
     * 3000, which is under 3600, so the stored id is returned; at now 5000 it returns null. A
     * missing time is read as 0, and a missing id as 0.
     */
    private Long getAttributedNotificationId(
            final String preferenceKey,
            final String windowKey,
            final long defaultWindow
    ) {
        final Context context = this.contextRef.get();
        if (context == null) return 0L;

        final String lastnotificationdata =
                SdkUtils.getPreferences(context).getString(preferenceKey, "");
        if ("".equals(lastnotificationdata)) return null;

        try {
            final long attributionWindow =
                    SdkUtils.getPreferences(context).getLong(windowKey, defaultWindow);
            final JSONObject lastNotification = new JSONObject(lastnotificationdata);
            final long lastNotificationArrivalTime = lastNotification.optLong("time", 0L);
            if (SdkUtils.nowSeconds() - lastNotificationArrivalTime < attributionWindow) {
                return lastNotification.optLong("id");
            }
        } catch (final JSONException e) {
            SdkUtils.log(LogLevel.DEBUG, "Coordinator", "JSONException in getting the notification id from preferences");
        }
        return null;
    }

    /**
     * Click attribution uses the lastClickNotification record with a default window of 86400
     * seconds when none is stored.
     */
    private Long getLastClickedNotificationId() {
        return this.getAttributedNotificationId("lastClickNotification", "clickAttributionWindow", 24 * 3600L);
    }

    /**
     * View attribution uses the lastNotification record with a default window of 3600 seconds.
     */
    private Long getLastNotificationId() {
        return this.getAttributedNotificationId("lastNotification", "attributionWindow", 3600L);
    }

    /**
     * Null when the context has been collected; otherwise whatever SdkUtils resolves for it.
     */
    private Long getUserId() {
        if (this.contextRef.get() == null) return null;
        return SdkUtils.getUserId(this.contextRef.get());
    }

    /**
     * A window of zero or less is logged and replaced by 3600 seconds, so the stored value is
     * positive whenever this method writes one.
     */
    public void setAttributionWindow(final long window) {
        final Context context = this.contextRef.get();
        if (context == null) return;

        long windowTime = window;
        if (windowTime <= 0L) {
            SdkUtils.log(
                    LogLevel.DEVELOPER_ERRORS,
                    "Coordinator",
                    "Invalid Attribution Window"
            );
            windowTime = 3600L;
        }
        SdkUtils.putPref("attributionWindow", windowTime, context);
    }

    /**
     * A window of zero or less is replaced by 86400 seconds (one day).
     */
    public void setClickAttributionWindow(final long window) {
        final Context context = this.contextRef.get();
        if (context == null) return;

        long windowTime = window;
        if (windowTime <= 0L) {
            SdkUtils.log(
                    LogLevel.DEVELOPER_ERRORS,
                    "Coordinator",
                    "Invalid Click Attribution Window"
            );
            windowTime = 86400L;
        }
        SdkUtils.putPref("clickAttributionWindow", windowTime, context);
    }

    /**
     * The count is stored as given, with no range check.
     */
    public void setMaxStoredNotifications(final long count) {
        final Context context = this.contextRef.get();
        if (context == null) return;
        SdkUtils.putPref("maxNumStoredNotifications", count, context);
    }

    /**
     * Overwrites all four stored endpoints with whatever the remote config holds, including null
     * values.
     */
    private void applyRemoteConfig(final RemoteConfig remoteConfig) {
        final Context context = this.contextRef.get();
        if (context == null) return;
        SdkCoordinator.initDataRepository(context);
        SdkCoordinator.dataRepository.setDbackEndpoint(remoteConfig.getEndpoints().getDbackEndpoint());
        SdkCoordinator.dataRepository.setUserEndpoint(remoteConfig.getEndpoints().getUserEndpoint());
        SdkCoordinator.dataRepository.setRecommendationEndpoint(remoteConfig.getEndpoints().getRecommendationEndpoint());
        SdkCoordinator.dataRepository.setPersonalizationEndpoint(remoteConfig.getEndpoints().getPersonalizationEndpoint());
    }

    /**
     * Passes the current client, which may still be null if config has not arrived or the endpoint
     * was invalid.
     */
    public RecommendationScenario getRecommendationScenario(final String page) {
        return new RecommendationScenarioImpl(page, recommendationClient);
    }

    @Deprecated
    public void reset() {
        this.clearUserData();
    }

    /**
     * Only clears the static flag; only the constructor sets it back to true.
     */
    public void deactivateSession() {
        SdkCoordinator.sessionActive = false;
    }

    /**
     * Fixed to false with no setter.
     */
    public static boolean isDebugMode() {
        return false;
    }

    /**
     * The map is logged in full before the context check. A new SilentPushHandler is built for
     * each message.
     */
    private void handleSilentPush(final Map<String, String> map) {

        MinevelLogger.d("Handle silent push with data:" + map.toString());

        final Context context = contextRef.get();
        if (context == null) {
            MinevelLogger.d("Skip handling remote message due to lost of context.");
            return;
        }

        final SilentPushHandler silentPushHandler = new SilentPushHandler(context);
        silentPushHandler.handle(map);
    }

    /**
     * Returns true only when the message was handled here, so the caller can pass other messages
     * to its own handling.
     */
    public boolean handleRemoteMessage(final RemoteMessage message) {
        final String from = message.getFrom();
        final Map<String, String> data = message.getData();
        final String source = data.get("source");
        final String type = data.get("type");
        // Silent pushes need source "minevel" and type "silent", matched case-sensitively, and are
        // checked first. A true result means the message was consumed here.
        if (source != null && type != null && source.equals("minevel") && type.equals("silent")) {
            this.handleSilentPush(data);
            return true;
        }
        // The second check needs a sender, a message entry, and JSON in that entry whose source
        // equals QG ignoring case. Unlike the silent check above, this match is case-insensitive
        // and parses the payload.
        if (from != null && data.containsKey("message") && SdkCoordinator.isAiquaMessage(data.get("message").toString())) {
            this.handleNotificationMessage(data.get("message").toString());
            return true;
        }
        return false;
    }

    /**
     * initializeSdk sets this preference back to false, so it has to be called after
     * initialization to have an effect.
     */
    public void enablePushNotificationStorage() {
        final Context context = this.contextRef.get();
        if (context == null) return;
        SdkUtils.putPref("pushNotificationStorageEnabled", true, context);
    }

    /**
     * Only writes a debug log while the context is alive.
     */
    public void onStop() {
        final Context context = this.contextRef.get();
        if (context == null) return;
        SdkUtils.log(LogLevel.DEBUG, "Coordinator", "onstop");
    }

    /**
     * Reset the user data
     */
    public synchronized void clearUserData() {
        // Synchronized on the instance so that two resets do not interleave. The platform, version
        // and four endpoints are read first because dataRepository.clear() removes them, and they
        // are written back afterwards. This way, a reset keeps the SDK pointed at the same
        // servers. It dereferences inAppManager, so the in-app manager has to be started before
        // this runs.
        final Context context = this.contextRef.get();
        if (context == null) return;

        SdkCoordinator.initDataRepository(context);

        final String savedPlatform = SdkCoordinator.dataRepository.getSdkSubType();
        final String savedSdkVersion = SdkCoordinator.dataRepository.getSdkSubVersion();
        final String savedDbackEndpoint = SdkCoordinator.dataRepository.getDbackEndpoint();
        final String savedUserEndpoint = SdkCoordinator.dataRepository.getUserEndpoint();
        final String savedRecommendationEndpoint = SdkCoordinator.dataRepository.getRecommendationEndpoint();
        final String savedPersonalizationEndpoint = SdkCoordinator.dataRepository.getPersonalizationEndpoint();

        SdkCoordinator.dataRepository.clear();
        SdkCoordinator.inAppManager.clear();
        NotificationJobIntentService.clearAll();
        AiqInbox.clearAiqInbox();
        AiqInbox.loadInboxes(context);
        loggedEventDb.clear();
        eventStringDb.clear();
        dataCollector.clearCachedData();

        // Writes the ids back from the static fields so that loadConfig keeps finding them after
        // the clears above.
        SdkUtils.putPref("appId", SdkCoordinator.appId, context);
        SdkUtils.putPref("senderId", SdkCoordinator.senderId, context);

        SdkUtils.log(
                LogLevel.SETTINGS,
                "SETTINGS",
                "%s: %s\n %s: %s\n %s: %s\n",
                "appId", SdkCoordinator.appId,
                "userId", Long.valueOf(SdkUtils.getUserIdTimestamp(context)),
                "senderId", SdkCoordinator.senderId
        );

        SdkCoordinator.dataRepository.setSdkSubType(savedPlatform);
        SdkCoordinator.dataRepository.setSdkSubVersion(savedSdkVersion);
        SdkCoordinator.dataRepository.setDbackEndpoint(savedDbackEndpoint);
        SdkCoordinator.dataRepository.setUserEndpoint(savedUserEndpoint);
        SdkCoordinator.dataRepository.setRecommendationEndpoint(savedRecommendationEndpoint);
        SdkCoordinator.dataRepository.setPersonalizationEndpoint(savedPersonalizationEndpoint);

        SdkUtils.refreshDeviceInfo(context);
        saveAttribute("sdkVersion", SdkUtils.getSdkVersion());


        // Same reset-and-timestamp step as loadConfig, followed by a forced user fetch with no
        // callback, so no launch campaigns are matched here.
        SdkUtils.resetCachedUser(context);
        SdkUtils.putPref(
                "lastGetUserDetailsTime",
                SdkUtils.nowSeconds(),
                context
        );
        this.fetchUserDetails(Boolean.TRUE, this.isGeofenceEnabled(context), null);
    }

    /**
     * A stored firstLaunchTime of 0 marks the first launch; it is stamped before
     * first_app_launched is logged, so that event is logged only once for the stored preferences.
     * sendEvent does not pass launch events to in-app, so matching happens in the callback once
     * user details have arrived.
     */
    private void onAppLaunched() {
        final Context context = this.contextRef.get();
        if (context == null) return;

        if (SdkUtils.getPrefLong(context, "firstLaunchTime", 0L) == 0L) {
            SdkUtils.putPref("firstLaunchTime", System.currentTimeMillis(), context);
            this.logEvent("first_app_launched");
        }
        this.logEvent("app_launched");
        SdkUtils.refreshDeviceInfo(context);
        this.saveAttribute("sdkVersion", SdkUtils.getSdkVersion());
        this.fetchUserDetails(Boolean.TRUE, this.isGeofenceEnabled(context), new Callback() {
            @Override
            public void onDone() {
                SdkCoordinator.prepare(context);
                // The first-launch campaign is tried only until markFirstLaunchInAppMatched
                // records it. app_launched is matched only when no first-launch campaign handled
                // the event, so one launch does not show two campaigns.
                boolean handled;
                if (!SdkCoordinator.getDataRepository().getFirstLaunchInAppMatched()) {
                    handled = SdkCoordinator.getInAppManager().handleEvent("first_app_launched", null);
                    SdkCoordinator.getDataRepository().markFirstLaunchInAppMatched();
                } else {
                    handled = false;
                }
                if (!handled) {
                    SdkCoordinator.getInAppManager().handleEvent("app_launched", null);
                }
            }
        });
    }

    /**
     * Makes sure the in-app manager exists before the request. On success, the in-app user,
     * geofences and exit-push config are updated in that order, and then the callback runs. On
     * error it only logs, so the callback is not called and cached data stays in use. The Boolean
     * arguments are unboxed, so they must not be null.
     */
    public void fetchUserDetails(final Boolean fetchUser, final Boolean geofenceEnabled, @Nullable final Callback callback) {
        final Context context = this.contextRef.get();
        if (context == null) return;

        final Application application = (Application) context.getApplicationContext();
        SdkCoordinator.startInApp(application);
        new UserServerClient(application, this.restClient).fetchUserServer(
                fetchUser.booleanValue(),
                geofenceEnabled.booleanValue(),
                (JSONObject userDetails) -> {
                    SdkCoordinator.getInAppManager().updateUser(userDetails);
                    new GeofenceUpdater(application).update(userDetails);
                    SdkCoordinator.this.handleFirstExitPush(userDetails);
                    if (callback != null) {
                        callback.onDone();
                    }
                    return null;
                },
                (Throwable throwable) -> {
                    MinevelLogger.e("User server fetching error %s, using cache data", throwable);
                    return null;
                }
        );
    }

    /**
     * Builds a new location source and checker on each call and returns the checker's result.
     */
    private Boolean isGeofenceEnabled(final Context context) {
        final DeviceLocationSource locationProvider = new DeviceLocationSource(context);
        return new GeofenceChecker(context, locationProvider).isEnabled();
    }

    /**
     * Log Event Without properties
     *
     * @param eventName app defined name of the event - cannot be {@code null}
     */
    public void logEvent(@NonNull final String eventName) {
        // All public logEvent overloads end in the four-argument form, which sends with
        // notification attribution turned on.
        this.logEvent(eventName, (JSONObject) null, (Double) null, (String) null);
    }

    /**
     * Log Event With Value or To-Value
     *
     * @param eventName app defined name of the event - cannot be {@code null}
     * @param value     Revenue on an event
     */
    public void logEvent(@NonNull final String eventName, final double value) {
        this.logEvent(eventName, null, Double.valueOf(value), null);
    }

    /**
     * The currency is only attached when it is exactly three characters long; other lengths are
     * dropped without a log.
     */
    public void logEvent(@NonNull final String eventName, final double value, final String currency) {
        this.logEvent(eventName, null, Double.valueOf(value), currency);
    }

    public void logEvent(@NonNull final String eventName, final JSONObject eventProperty) {
        this.logEvent(eventName, eventProperty, null, null);
    }

    /**
     * Returns quietly when the context is gone or the name fails isValidEventName. Passing null to
     * the Android JSONObject.put removes the key, so vts and parameters are left out when the
     * value or properties are null.
     */
    private void sendEvent(
            @NonNull final String eventName,
            final JSONObject eventProperty,
            final Double value,
            final String currency,
            final boolean isAddNotificationId
    ) {
        final Context context = this.contextRef.get();
        if (context == null) return;

        try {
            if (!this.isValidEventName(eventName)) return;

            if ("notification_clicked".equalsIgnoreCase(eventName)) {
                SdkCoordinator.notificationClicked = false;
            }

            final JSONObject eventDetail = new JSONObject();
            eventDetail.put("eventName", eventName);
            eventDetail.put("vts", value);
            if (currency != null && currency.length() == 3) {
                eventDetail.put("vtsCurr", currency);
            }

            eventDetail.put("parameters", eventProperty);
            // dripPush is added only when the attributed view id equals the stored dp value. An id
            // outside the window gives null, so no notification fields are added.
            final Long notificationId = this.getLastNotificationId();
            if (notificationId != null && SdkUtils.getPrefLong(context, "dp", 0L) == notificationId.longValue()
                    && isAddNotificationId) {
                eventDetail.put("dripPush", true);
            }

            if (notificationId != null && isAddNotificationId) {
                eventDetail.put("notificationId", notificationId);
            }

            final Long lastClickNotificationId = this.getLastClickedNotificationId();
            if (lastClickNotificationId != null && isAddNotificationId) {
                eventDetail.put("lastClkdNotId", lastClickNotificationId);
            }

            // The event goes to the collector before it is stored locally. If the collector throws
            // a JSONException, the event is not stored.
            this.trackEventDetail(eventDetail);

            final LoggedEvent event = new LoggedEvent(
                    eventName,
                    System.currentTimeMillis(),
                    eventProperty
            );

            // cleanup runs right after each insert, so the store is trimmed on every logged event.
            this.loggedEventDb.insert(event);
            this.loggedEventDb.cleanup();

            // Launch events are left out here because onAppLaunched matches them against in-app
            // campaigns after user details are fetched.
            final boolean isAppInstallOrOpenEvent =
                    eventName.equalsIgnoreCase("app_launched")
                            || eventName.equalsIgnoreCase("first_app_launched");

            final InAppManager manager = SdkCoordinator.inAppManager;
            if (manager != null && !isAppInstallOrOpenEvent && isForeground) {
                manager.handleEvent(eventName, eventProperty);
            }

            SdkUtils.log(LogLevel.DEBUG, "EVENTS", eventDetail.toString());
        } catch (JSONException e) {
            SdkUtils.log(LogLevel.DEVELOPER_ERRORS, "DEVELOPER_ERROR", "Error in sending events %s", e);
        }
    }

    /**
     * Log Event
     *
     * @param eventName     app defined name of the event - cannot be {@code null}
     * @param eventProperty event properties specified as a JSON object
     * @param revenue       Revenue on an event
     */
    public void logEvent(
            @NonNull final String eventName,
            final JSONObject eventProperty,
            final Double revenue
    ) {
        // Passes a null currency, so only the revenue is sent.
        this.logEvent(eventName, eventProperty, revenue, null);
    }

    public void logEvent(
            @NonNull final String eventName,
            final JSONObject eventProperty,
            final Double revenue,
            final String currency
    ) {
        this.sendEvent(eventName, eventProperty, revenue, currency, true);
    }

    /**
     * Logs an event whose array properties are also sent as separate events.
     *
     * @param eventName     app defined name of the event - cannot be {@code null}
     * @param eventProperty event properties specified as a JSON object
     * @param revenue       Revenue on an event
     * @param currency      Currency
     * @param arrayKey      Key for the event
     * @param isAddNotificationId If true notificationId will be sent otherwise not
     */

    @Deprecated
    public void logEventWithArray(
            @NonNull final String eventName,
            @NonNull final JSONObject eventProperty,
            final Double revenue,
            final String currency,
            final String arrayKey,
            @NonNull final boolean isAddNotificationId
    ) {
        // Does nothing unless the properties hold at least one array, every array holds only flat
        // objects, and no value is a nested object. Example:
        // {"items":[{"id":1},{"id":2}],"total":5} logs the main event with items as a JSON string,
        // and then logs two events named by arrayKey.
        if (!this.hasOnlyFlatArrays(eventProperty)) return;

        final Pair<JSONObject, Set<JSONArray>> pair = this.splitArrays(eventProperty);
        this.logEvent(eventName, pair.first, revenue, currency);
        String key = arrayKey;
        // A null or empty key falls back to the qg_cvt_ prefix plus the event name. The result
        // still goes through name validation in sendEvent, so names with a dot or over 64
        // characters are dropped.
        if (key == null || key.equals("")) {
            key = "qg_cvt_" + eventName;
        }
        this.logArrayEvents(key, pair.second, isAddNotificationId);
    }

    /**
     * Sent as a qg_exception event with attribution fields, so it also reaches the collector and
     * the local store.
     */
    public void logException(final JSONObject data) {
        this.logEvent("qg_exception", data, null, null);
    }

    /**
     * Example: "cart.add" is rejected for its dot, a 65-character name is rejected, and a
     * 64-character name is accepted. Both rejections log a developer error and return false.
     */
    private boolean isValidEventName(final String eventName) {
        if (eventName == null) return false;

        if (eventName.contains(".")) {
            SdkUtils.log(
                    LogLevel.DEVELOPER_ERRORS,
                    "DEVELOPER_ERROR",
                    "eventName should not contain \".\" "
            );
            return false;
        } else if (eventName.length() > 64) {
            SdkUtils.log(
                    LogLevel.DEVELOPER_ERRORS,
                    "DEVELOPER_ERROR",
                    "eventName should be maximum of 64 characters"
            );
            return false;
        }

        return true;
    }

    /**
     * Returns false when there are no arrays at all, and false as soon as any value is a nested
     * object. An empty array counts as flat, because isFlatObjectArray accepts it.
     */
    public boolean hasOnlyFlatArrays(@NonNull final JSONObject eventProperty) {
        try {
            final Iterator<String> it = eventProperty.keys();
            boolean hasArray = false;
            while (it.hasNext()) {
                final Object value = eventProperty.get(it.next());
                if (value instanceof JSONArray) {
                    hasArray = true;
                    if (!this.isFlatObjectArray((JSONArray) value)) return false;
                }
                if (value instanceof JSONObject) {
                    return false;
                }
            }
            return hasArray;
        } catch (JSONException e) {
            Log.e(SdkCoordinator.class.getSimpleName(), "", e);
            return false;
        }
    }

    /**
     * Each array element is sent as its own event under arrayKey, with no revenue or currency. A
     * JSONException stops the loop and skips the elements that remain.
     */
    @Deprecated
    private void logArrayEvents(
            @NonNull final String arrayKey,
            final Set<JSONArray> arrays,
            final boolean isAddNotificationId
    ) {
        try {
            for (final JSONArray array : arrays) {
                for (int idx = 0; idx < array.length(); idx++) {
                    this.sendEvent(arrayKey, array.getJSONObject(idx), null, null, isAddNotificationId);
                }
            }
        } catch (JSONException e) {
            Log.e(SdkCoordinator.class.getSimpleName(), "", e);
        }
    }

    /**
     * Every element must be a JSONObject whose values are all scalars. A primitive element fails,
     * and an empty array passes.
     */
    public boolean isFlatObjectArray(@NonNull final JSONArray data) {
        try {
            for (int idx = 0; idx < data.length(); idx += 1) {
                final Object value = data.get(idx);
                if (!(value instanceof JSONObject)) return false;
                if (!this.isFlatObject((JSONObject) value)) return false;

            }
        } catch (JSONException e) {
            Log.e(SdkCoordinator.class.getSimpleName(), "", e);
            return false;
        }
        return true;
    }

    /**
     * An object with no keys passes. Any nested object or array value fails.
     */
    public boolean isFlatObject(@NonNull final JSONObject data) {
        try {
            final Iterator<String> it = data.keys();
            while (it.hasNext()) {
                final Object value = data.get(it.next());
                if (value instanceof JSONObject || value instanceof JSONArray) return false;
            }
        } catch (JSONException e) {
            Log.e(SdkCoordinator.class.getSimpleName(), "", e);
            return false;
        }
        return true;
    }

    /**
     * Keys are sorted so the rebuilt object and the array set come out in a fixed order. Flat
     * object arrays are collected and replaced by their string form, and other arrays are copied
     * unchanged. Returns null if reading a value fails.
     */
    public Pair<JSONObject, Set<JSONArray>> splitArrays(final JSONObject eventProperty) {
        try {
            final JSONObject objectResult = new JSONObject();
            final Set<JSONArray> arrayResult = new LinkedHashSet<>();
            final Iterator<String> it = eventProperty.keys();
            final List<String> keys = new ArrayList<>();
            while (it.hasNext()) {
                keys.add(it.next());
            }
            Collections.sort(keys);
            for (final String key : keys) {
                Object value = eventProperty.get(key);
                if (value instanceof JSONArray && this.isFlatObjectArray((JSONArray) value)) {
                    arrayResult.add((JSONArray) value);
                    value = value.toString();
                }
                objectResult.put(key, value);
            }
            return new Pair<>(objectResult, arrayResult);
        } catch (JSONException e) {
            Log.e(SdkCoordinator.class.getSimpleName(), "", e);
            return null;
        }
    }

    /**
     * Passes the prepared event straight to the collector, with none of the name checks or
     * attribution that sendEvent applies.
     */
    public void trackEventDetail(final JSONObject eventDetail) {
        this.dataCollector.trackEvent(eventDetail);
    }

    /**
     * Asks the collector to send whatever it has queued.
     */
    public void flushEvents() {
        this.dataCollector.flush();
    }

    /**
     * Hands the whole profile object to the collector's user details.
     */
    public void updateProfile(final JSONObject profile) {
        this.dataCollector.setUserDetails(profile);
    }

    /**
     * Notification Received.
     *
     * @param message Notification content JSON
     */

    public void handleNotificationMessage(final String message) {
        // The message is put into a bundle under "message" with the action QG and queued to
        // NotificationJobIntentService, so the work is done there rather than on the calling
        // thread.
        Context context = contextRef.get();
        if (context == null) {
            SdkUtils.log(LogLevel.DEBUG, "Coordinator", "Skip handling remote message due to lost of context.");
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("message", message);
        final Intent intent = new Intent(context, NotificationJobIntentService.class);
        intent.setAction("QG");
        intent.putExtras(bundle);
        NotificationJobIntentService.enqueueWork(context, intent);
    }

    /**
     * The next four methods pass the context to UserDataStore. When the context is gone they do
     * nothing or return an empty string or null.
     */
    public void refreshUserData() {
        final Context context = this.contextRef.get();
        if (context == null) return;
        UserDataStore.refresh(context);
    }

    public void setUpdateInterval(final int minutes) {
        final Context context = this.contextRef.get();
        if (context == null) return;
        UserDataStore.setUpdateInterval(context, minutes);
    }

    public String getUserData() {
        final Context context = this.contextRef.get();
        if (context == null) return "";
        return UserDataStore.getData(context);
    }

    public JSONArray getUserDataEntries() {
        final Context context = this.contextRef.get();
        if (context == null) return null;
        return UserDataStore.getEntries(context);
    }

    /**
     * Returns an empty string, never null, when no user id is available.
     */
    public String getUserIdString() {
        final Long userId = this.getUserId();
        if (userId == null) return "";
        return userId.toString();
    }

    /**
     * The UTM setters use the same validation path as the other profile setters.
     */
    public void setUtmSource(final String source) {
        this.putUserAttribute("utmSource", source);
    }

    public void setUtmCampaign(final String campaign) {
        this.putUserAttribute("utmCampaign", campaign);
    }

    public void setUtmMedium(final String medium) {
        this.putUserAttribute("utmMedium", medium);
    }

    public void setUtmTerm(final String term) {
        this.putUserAttribute("utmTerm", term);
    }

    public void setUtmContent(final String content) {
        this.putUserAttribute("utmContent", content);
    }

    /**
     * Logs an error instead of throwing when the in-app manager has not been started.
     */
    public void hideInAppCampaigns() {
        final InAppManager manager = SdkCoordinator.inAppManager;
        if (manager == null) {
            MinevelLogger.e("Failed to hide in-app campaigns since inApp is null.");
            return;
        }
        manager.hideCampaigns();
    }

    /**
     * Writes directly to the collector with no validation. Internal callers such as sdkVersion and
     * the follow-status attributes use this to skip isValidAttribute.
     */
    public <E> void saveAttribute(final String key, final E value) {
        this.dataCollector.setProfileValue(key, value);
    }

    /**
     * Sets first name of user.
     *
     * @param name - String - first name of the user
     */
    public void setFirstName(final String name) {
        // The named profile setters all go through putUserAttribute under fixed keys. The birth
        // fields are boxed as Integer.
        this.putUserAttribute("first_name", name);
    }

    /**
     * Sets last name of user.
     *
     * @param name - String - last name of the user
     */
    public void setLastName(final String name) {
        this.putUserAttribute("last_name", name);
    }

    /**
     * Sets email id of user.
     *
     * @param email - String - email of the user
     */
    public void setEmail(final String email) {
        this.putUserAttribute("email", email);
    }

    /**
     * Sets user id for the user.
     *
     * @param userId String - id for the user
     */
    public void setUserId(final String userId) {
        this.putUserAttribute("user_id", userId);
    }

    /**
     * Sets name of user.
     *
     * @param name - String - name of the user
     */
    public void setName(final String name) {
        this.putUserAttribute("name", name);
    }

    /**
     * Sets phone number of user.
     *
     * @param phoneNumber - String - phone number of the user
     */
    public void setPhoneNumber(final String phoneNumber) {
        this.putUserAttribute("phoneNo", phoneNumber);
    }

    /**
     * Sets city where user resides.
     *
     * @param city - String - city where user resides
     */
    public void setCity(final String city) {
        this.putUserAttribute("city", city);
    }

    /**
     * Sets Year of Birth of user.
     *
     * @param yob - Year of Birth of user
     */
    public void setYearOfBirth(final int yob) {
        this.putUserAttribute("year_of_birth", Integer.valueOf(yob));
    }

    /**
     * Sets Month of Birth of user.
     *
     * @param mob - Month of Birth of user
     */
    public void setMonthOfBirth(final int mob) {
        this.putUserAttribute("month_of_birth", Integer.valueOf(mob));
    }

    /**
     * Sets Day of Birth of user.
     *
     * @param dob - Day of Birth of user
     */
    public void setDayOfBirth(final int dob) {
        this.putUserAttribute("day_of_birth", Integer.valueOf(dob));
    }

    /**
     * A null value is stored as JSONObject.NULL, which clears the attribute. Values that fail
     * isValidAttribute are dropped with no log.
     */
    private <E> void putUserAttribute(final String attributeName, final E attributeValue) {
        if ("gcmId".equals(attributeName)) {
            SdkUtils.log(
                    LogLevel.DEVELOPER_ERRORS,
                    "DEVELOPER_ERROR",
                    "Keys cannot be %s",
                    "gcmId"
            );
        }

        if (attributeValue == null) {
            this.saveAttribute(attributeName, JSONObject.NULL);
            return;
        }

        if (SdkUtils.isValidAttribute(attributeValue)) {
            this.saveAttribute(attributeName, attributeValue);
        }
    }

    /**
     * Public generic entry that applies the same validation as the named setters.
     */
    public <E> void setUserAttribute(final String key, final E value) {
        this.putUserAttribute(key, value);
    }

    /**
     * Writes the limit into AiqInbox's static field, so it affects all inbox use in the process.
     */
    public static void setInboxRecordLimit(final int recordLimit) {
        AiqInbox.recordLimit = recordLimit;
    }

    public static void refreshDeviceInfo(final Context context) {
        SdkUtils.refreshDeviceInfo(context);
    }

    /**
     * && binds tighter than ||, so each flag selects only its own status. Example: unread true,
     * read false and deleted true returns the UNREAD and DELETED inboxes, in the map's value
     * order.
     */
    public static AiqInbox[] getInboxes(final boolean unread, final boolean read, final boolean deleted) {
        final List<AiqInbox> list = new ArrayList<>();
        for (final AiqInbox inbox : AiqInbox.inboxes.values()) {
            if (unread && inbox.status == AiqInbox.Status.UNREAD || read && inbox.status == AiqInbox.Status.READ
                    || deleted && inbox.status == AiqInbox.Status.DELETED) {
                list.add(inbox);
            }
        }
        final AiqInbox[] inboxes = new AiqInbox[list.size()];
        list.toArray(inboxes);
        return inboxes;
    }

    /**
     * Registers the bridge under the name aiqMobileSdk, which page scripts use to reach it.
     */
    public void attachWebView(final WebView view) {
        final Context context = this.contextRef.get();
        if (context == null) return;
        WebViewBridge.register(context, view, "aiqMobileSdk");
    }

    //region Recommendation
    public void logRecommendationClicked(
            final String scenarioId,
            final long modelId,
            final String productId,
            final String recommendationId
    ) {
        // All three strings must pass isValidString and modelId must be positive; otherwise only a
        // debug line is logged. The event is sent through the static instance, not this object.
        if (SdkUtils.isValidString(scenarioId) && modelId > 0L && SdkUtils.isValidString(productId)
                && SdkUtils.isValidString(recommendationId)) {
            try {
                final JSONObject params = new JSONObject();
                params.put("scenario_id", scenarioId).put("model_id", modelId).put("product_id", productId)
                        .put("recommendation_id", recommendationId);
                SdkCoordinator.instance.logEvent("recommendation_clicked", params);
            } catch (JSONException e) {
                SdkUtils.log(LogLevel.DEBUG, "Coordinator", "Error Logging Recommendation Clicked", e);
            }
            return;
        }
        SdkUtils.log(LogLevel.DEBUG, "Coordinator", "Recommendation Clicked: invalid parameters");
    }

    /**
     * When the client is missing, it logs a warning and returns without calling the handler.
     * Otherwise an impression is logged before the handler gets the result.
     */
    public void getRecommendation(
            final String scenarioId,
            final String productId,
            final JSONObject params,
            final CompletionHandler handler
    ) throws JSONException {
        final RecommendationClient client = this.recommendationClient;
        if (client == null) {
            MinevelLogger.w("getRecommendationWithScenarioId() called while Example SDK is initializing or recommendation url is invalid");
            return;
        }
        client.postEvent(scenarioId, productId, params, (JSONObject result) -> {
            SdkCoordinator.this.logRecommendationImpression(result);
            handler.onComplete(result);
            return null;
        });
    }

    /**
     * Adapts the result for older Completion callers by passing only its items array, or an empty
     * array when the result or items are missing.
     */
    @Deprecated
    public void getRecommendation(final String scenarioId, final JSONObject params, final Completion completion)
            throws JSONException {
        this.getRecommendation(scenarioId, null, params, new CompletionHandler() {
            @Override
            public void onComplete(final JSONObject result) {
                final JSONArray empty = new JSONArray();
                final JSONArray items = result != null && result.has("items") ? result.optJSONArray("items") : empty;
                completion.onComplete(items);
            }
        });
    }

    /**
     * Same as the four-argument form with no product id.
     */
    public void getRecommendation(final String scenarioId, final JSONObject params, final CompletionHandler handler)
            throws JSONException {
        this.getRecommendation(scenarioId, null, params, handler);
    }

    /**
     * Logs an impression when items exist and are non-empty, or when expType is no_rec. Example:
     * an empty items array with expType no_rec logs; an empty array with any other expType does
     * not; missing items never logs.
     */
    public void logRecommendationImpression(final JSONObject result) {
        if (result == null) return;
        try {
            final JSONObject params = new JSONObject();
            params.put("scenario_id", result.optString("scenarioId")).put("model_id", result.optString("modelId"))
                    .put("recommendation_id", result.optString("recId"));
            final JSONArray items = result.optJSONArray("items");
            final String expType = result.optString("expType");
            if (items != null && (items.length() >= 1 || "no_rec".equals(expType))) {
                this.logEvent("recommendation_impression", params);
            }
        } catch (JSONException e) {
            MinevelLogger.e(e, "Error getting recommendation parameters");
        }
    }
    //endregion

    //region LINE
    public void handleLineUrl(@NonNull final String url) {
        // Attribution is handled only after a user id and channel id have been saved. The follow
        // status is checked for every URL.
        final Uri uri = Uri.parse(url);
        if (uri == null) return;
        if (this.handleLineUserId(uri)) {
            this.handleLineAttribution(uri);
        }
        this.handleLineFollowStatus(uri);
    }

    /**
     * Both parameters must be non-blank after trimming; only then are both trimmed values saved
     * and true returned.
     */
    public boolean handleLineUserId(@NonNull final Uri uri) {
        final String lineUid = uri.getQueryParameter("_lnuid");
        final String lineChannelId = uri.getQueryParameter("_lnchid");
        if (lineUid != null && lineChannelId != null) {
            final String trimmedUid = lineUid.trim();
            final String trimmedChannelId = lineChannelId.trim();
            if (!trimmedUid.isEmpty() && !trimmedChannelId.isEmpty()) {
                this.saveAttribute("line_uid", trimmedUid);
                this.saveAttribute("line_channel_id", trimmedChannelId);
                return true;
            }
        }
        return false;
    }

    /**
     * The returns inside this try leave the whole method, so qg_line_click is logged only when the
     * attribution passes. Example: "123.abc" splits into two parts and logs notification_clicked
     * with notificationId "123"; "123" alone has one part and logs nothing.
     */
    public void handleLineAttribution(@NonNull final Uri uri) {
        try {
            final String attribution = uri.getQueryParameter("aiqua_attr");
            if (attribution == null || attribution.trim().isEmpty()) {
                return;
            }
            final String[] parts = attribution.split("\\.");
            if (parts.length < 2 || parts[0].trim().isEmpty()) {
                return;
            }
            this.logEvent("notification_clicked", new JSONObject().put("notificationId", parts[0]));
        } catch (JSONException e) {
            MinevelLogger.d(e.getMessage() + " in handle Line URL");
            SdkUtils.log(LogLevel.DEBUG, "Coordinator", e.getMessage() + " in handle Line URL");
        }
        // Sends the full URL, plus each LineClickParams key whose value is non-blank.
        try {
            final JSONObject params = new JSONObject();
            params.put("url", uri.toString());
            for (final String key : LineClickParams.KEYS) {
                final String value = uri.getQueryParameter(key);
                if (value != null && !value.trim().isEmpty()) {
                    params.put(key, value);
                }
            }
            this.logEvent("qg_line_click", params);
        } catch (JSONException e) {
            MinevelLogger.d(e.getMessage() + " in handle Line URL");
            SdkUtils.log(LogLevel.DEBUG, "Coordinator", e.getMessage() + " in handle Line URL");
        }
    }

    /**
     * Each flag is saved only when its parameter is present, parsed as true only for "true"
     * ignoring case. Boolean.parseBoolean(null) is false, so the saved ids are blanked only when
     * both flags are present and true.
     */
    public void handleLineFollowStatus(@NonNull final Uri uri) {
        final String lineNotFollower = uri.getQueryParameter("aiq_id_line_not_follower");
        if (lineNotFollower != null) {
            this.saveAttribute("line_not_follower", Boolean.valueOf(Boolean.parseBoolean(lineNotFollower)));
        }
        final String qgNotFollower = uri.getQueryParameter("qg_not_follower");
        if (qgNotFollower != null) {
            this.saveAttribute("qg_not_follower", Boolean.valueOf(Boolean.parseBoolean(qgNotFollower)));
        }
        if (Boolean.parseBoolean(lineNotFollower) && Boolean.parseBoolean(qgNotFollower)) {
            this.saveAttribute("line_uid", "");
            this.saveAttribute("line_channel_id", "");
        }
    }
    //endregion

    //region In App
    private static void startInApp(final Application app) {
        // Idempotent: once a manager exists, later calls keep it, whichever Application they pass.
        if (inAppManager != null) return;
        inAppManager = InAppManager.create(app);
    }

    /**
     * Starts the manager from the activity's Application if needed, then attaches the activity.
     */
    public static void registerActivity(final Activity activity) {
        SdkCoordinator.startInApp(activity.getApplication());
        SdkCoordinator.inAppManager.attach(activity);
    }

    /**
     * Null until startInApp has run; callers in this class that dereference it rely on an earlier
     * entry point having started it.
     */
    @Nullable
    public static InAppManager getInAppManager() {
        return SdkCoordinator.inAppManager;
    }

    /**
     * Dereferences the static manager directly, so the in-app manager must already be started.
     */
    public void showInApp(final Activity activity) {
        SdkCoordinator.inAppManager.show(activity);
    }

    /**
     * Parsing and resource fetching run on the executor, and showing runs on the activity's UI
     * thread. Any throwable is logged twice and reported as a qg_exception event built from the
     * activity.
     */
    public void showInAppCampaign(final Activity activity, final JSONObject data) {
        this.executor.execute(() -> {
            try {
                final InAppCampaign campaign = InAppCampaign.fromJson(data);
                SdkCoordinator.getInAppManager().fetchResources(campaign);
                activity.runOnUiThread(() -> SdkCoordinator.getInAppManager().showCampaign(activity, campaign, true));
            } catch (Throwable throwable) {
                SdkUtils.logError(throwable, "Coordinator", "Failed to fetch resources");
                MinevelLogger.e(throwable, "Failed to fetch resources");
                SdkCoordinator.this.logException(
                        SdkUtils.buildExceptionJson(activity, new Exception("Failed to fetch resources.", throwable)));
            }
        });
    }

    /**
     * Returns false for text that is not JSON or has no source field, because optString gives an
     * empty string that does not match QG.
     */
    public static boolean isAiquaMessage(final String message) {
        try {
            final JSONObject jsonObject = new JSONObject(message);
            final String source = jsonObject.optString("source");
            return source.equalsIgnoreCase("QG");
        } catch (JSONException e) {
            return false;
        }
    }
    //endregion

    private void handleFirstExitPush(final JSONObject configJson) {
        // The stored exit push is read before the new user config is saved. The exit-push object
        // is stored only while nothing is stored yet, so the first one received is kept. Any
        // exception is logged at debug level and ignored.
        try {
            final Context context = this.contextRef.get();
            if (context == null) {
                SdkUtils.log(LogLevel.DEBUG, "Coordinator", "Skip handling remote message due to lost of context.");
                return;
            }
            SdkCoordinator.initDataRepository(context);
            final String firstExitPushMessage = SdkCoordinator.dataRepository.getFirstExitPush();
            SdkConfig.saveUserConfig(context, configJson);
            if (firstExitPushMessage.isEmpty() && configJson.has("exit-push")) {
                final JSONObject jsonObject = configJson.optJSONObject("exit-push");
                SdkUtils.log(LogLevel.DEBUG, "Coordinator", "First exit push message: %s", firstExitPushMessage);
                if (jsonObject != null) {
                    SdkCoordinator.dataRepository.setFirstExitPush(jsonObject.toString());
                }
            }
        } catch (Exception e) {
            SdkUtils.log(LogLevel.DEBUG, "Coordinator", "Exception in fetch/add first exit push: %s", e);
        }
    }
}
