/*
 * Drives the SDK only through its public QG entry points against one StandInServer started for the
 * whole class, then checks the server's collections, the requests it received, the local event
 * queue, the notification manager and the activity's content view. SdkState.reset() runs before
 * each test, but the server and its collections carry over from test to test, so the lookup
 * helpers search by event name or attribute key rather than by position. Uploads and campaign
 * fetches run asynchronously, so most checks first poll with waitFor, which keeps the main looper
 * running between tries.
 */
package com.minevel.aiqua.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.minevel.aiqua.sdk.db.event_string.EventStringRepository;
import com.minevel.aiqua.sdk.inapp.ui.InAppLayout;
import com.syleza.sdk.QG;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * The SDK on its own: started as MainActivity starts it (QG.initializeSdk with its app id), called as MinevelUtil calls
 * it (QG.getInstance(ctx).setUserId / setCustomUserParameter / logEvent). The app's own path is MinevelUtilTest.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkCoordinatorTest {
    /**
     * Passed to every initializeSdk call and expected back as the appId of each stored event; the
     * seeded campaign carries the same id.
     */
    private static final String APP_ID = "YOUR_QG_APP_ID";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Before
    public void freshSdk() throws Exception {
        // Runs before every test, so each test starts the SDK again from initializeSdk.
        SdkState.reset();
    }

    @Test
    public void loggedEventsReachTheServerInTheSdksBatch() {
        Application app = ApplicationProvider.getApplicationContext();
        QG.initializeSdk(app, APP_ID);
        QG qg = QG.getInstance(app);
        qg.setUserId("biji_123");
        qg.setCustomUserParameter("biji_hikingapp_user", true);
        qg.logEvent("hikingapp_trail_viewed", json("{\"trail_id\":\"T42\",\"trail_title\":\"Qixing Mountain\"}"));

        // the SDK's collector uploads its batch on its own schedule (first after 5 s)
        waitFor(() -> storedEvent("hikingapp_trail_viewed") != null, 30_000);
        JsonObject event = storedEvent("hikingapp_trail_viewed");
        assertEquals("T42", event.getAsJsonObject("parameters").get("trail_id").getAsString());
        assertEquals(APP_ID, event.get("appId").getAsString());
        assertTrue(event.has("uuid") && event.has("qgts"));
        // Profile values land in sdk_profiles, which fills separately from sdk_events, so this
        // needs its own wait.
        waitFor(() -> profileAttribute("user_id") != null, 30_000);
        assertEquals("biji_123", profileAttribute("user_id").getAsString());
        assertTrue(profileAttribute("biji_hikingapp_user").getAsBoolean());
        // an accepted batch leaves the queue, so it is not sent again
        EventStringRepository queue = EventStringRepository.getInstance(app);
        // A count of zero shows that the accepted batch was removed from the queue, not just sent.
        waitFor(() -> queue.getCount() == 0, 30_000);
        assertEquals(0, queue.getCount());
    }

    /** A batch that fails while the server is down keeps its profile values: the next batch carries them with later ones. */
    @Test
    public void profileValuesOfAFailedBatchGoWithTheNext() {
        Application app = ApplicationProvider.getApplicationContext();
        // Keeps the normal upload route so the finally block can put it back; later tests need
        // uploads accepted.
        StandInServer.Route upload = server.routeOf("sdk/dback/");
        AtomicBoolean refused = new AtomicBoolean();
        server.route("sdk/dback/", req -> {
            refused.set(true);
            // A 503 with an empty body makes this batch fail while it carries biji_home_trail.
            return new StandInServer.Reply(503, "text/plain", new byte[0]);
        });
        QG qg;
        try {
            QG.initializeSdk(app, APP_ID);
            qg = QG.getInstance(app);
            qg.setCustomUserParameter("biji_home_trail", "T7");
            // Waits until at least one upload has been refused, so the T7 value has gone through a
            // failed batch.
            waitFor(refused::get, 30_000);
        } finally {
            server.route("sdk/dback/", upload);
        }
        // This is set only after the normal route is back, so the batch that carries it can be
        // accepted.
        qg.setCustomUserParameter("biji_badge_count", 3);
        waitFor(() -> profileAttribute("biji_badge_count") != null, 30_000);
        // profileAttribute returns the first stored profile that holds the key, so T7 is found
        // only if an accepted batch carried it.
        assertEquals(new JsonPrimitive("T7"), profileAttribute("biji_home_trail"));
    }

    @Test
    public void eventNamesWithADotOrOver64CharactersAreDropped() {
        Application app = ApplicationProvider.getApplicationContext();
        QG.initializeSdk(app, APP_ID);
        QG qg = QG.getInstance(app);
        EventStringRepository queue = EventStringRepository.getInstance(app);
        // The checks compare against this starting count rather than against zero.
        int before = queue.getCount();
        qg.logEvent("hikingapp.trail_viewed", json("{}"));
        // 10 characters of prefix plus 55 x's gives 65, one over the limit; replace turns the 55
        // zero chars into x's.
        qg.logEvent("hikingapp_" + new String(new char[55]).replace('\0', 'x'), json("{}"));
        assertEquals(before, queue.getCount());
        // 10 plus 54 gives exactly 64, the longest accepted name, so the queue grows by one.
        qg.logEvent("hikingapp_" + new String(new char[54]).replace('\0', 'x'), json("{}"));
        assertEquals(before + 1, queue.getCount());
    }

    @Test
    public void storedCampaignShowsWhenItsEventIsLogged() {
        Application app = ApplicationProvider.getApplicationContext();
        JsonArray campaigns = server.collection("sdk_campaigns");
        // Takes the same lock that the lookup helpers take on server collections.
        synchronized (campaigns) {
            campaigns.add(JsonParser.parseString("{\"appId\":\"" + APP_ID + "\",\"notificationId\":7001,"
                    + "\"imageUrl\":\"sdk/images/summit.png\",\"layoutType\":1,\"message\":\"Reached the summit?\","
                    + "\"placement\":{\"alignment\":\"topLeft\",\"visible\":true},"
                    + "\"content\":{\"layout\":{\"size\":\"small\"},\"creativeData\":{\"title\":\"Well done\"}},"
                    + "\"when\":{\"eventName\":\"hikingapp_my_achievement_viewed\",\"operator\":\"and\","
                    + "\"conditions\":[{\"op\":\">=\",\"param\":\"badge_count\",\"value\":3}]}}"));
        }
        QG.initializeSdk(app, APP_ID);
        QG qg = QG.getInstance(app);
        // Waits until the SDK has a user endpoint, which the campaign fetch below depends on.
        waitFor(() -> SdkCoordinator.getDataRepository() != null && SdkCoordinator.getDataRepository().getUserEndpoint() != null, 30_000);

        // the app comes to the foreground: the SDK fetches the user's campaigns
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the reply has reached the SDK: it keeps the user's campaigns
        waitFor(() -> !server.received("sdk/user").isEmpty() && SdkUtils.getPreferences(app).getString("inapp_campaigns", "").contains("7001"), 30_000);

        qg.logEvent("hikingapp_my_achievement_viewed", json("{\"badge_count\":2}"));
        // A condition that never holds just runs the looper for about 500 ms, giving a wrong
        // display time to appear.
        waitFor(() -> false, 500);
        // badge_count 2 fails the campaign's ">= 3" condition, so no InAppLayout may be added.
        assertEquals(null, inAppLayout(activity));

        // badge_count 4 meets ">= 3" on the campaign's event name, so the layout should appear.
        qg.logEvent("hikingapp_my_achievement_viewed", json("{\"badge_count\":4}"));
        waitFor(() -> inAppLayout(activity) != null, 30_000);
        InAppLayout layout = inAppLayout(activity);
        assertNotNull(layout);
        assertNotNull(layout.getBadge());
    }

    @Test
    public void deletingAStoredNotificationByIndexRemovesThatOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        QG.initializeSdk(app, APP_ID);
        QG qg = QG.getInstance(app);
        // Storage is switched on before the pushes so that getStoredNotifications has entries to
        // return.
        qg.enablePushNotificationStorage();
        showPush(app, "{\"title\":\"Trail closed\",\"message\":\"Qixing Mountain east trail\"}");
        showPush(app, "{\"title\":\"New badge\",\"message\":\"Three summits\"}");
        assertEquals(2, qg.getStoredNotifications().length());

        // Index 0 is the first push shown ("Trail closed"), so only "New badge" remains.
        qg.deleteNotificationAtIndex(0);
        assertEquals(1, qg.getStoredNotifications().length());
        assertEquals("New badge", qg.getStoredNotifications().getJSONObject(0).getString("title"));
    }

    @Test
    public void deletingAllStoredNotificationsLeavesNone() {
        Application app = ApplicationProvider.getApplicationContext();
        QG.initializeSdk(app, APP_ID);
        QG qg = QG.getInstance(app);
        qg.enablePushNotificationStorage();
        showPush(app, "{\"title\":\"Trail closed\",\"message\":\"Qixing Mountain east trail\"}");
        assertEquals(1, qg.getStoredNotifications().length());

        qg.deleteStoredNotifications();
        assertEquals(0, qg.getStoredNotifications().length());
        // The string form of an empty store is the empty JSON array.
        assertEquals("[]", qg.getStoredNotificationString());
    }

    /** A push after the process restarts is shown beside the notifications still on screen, not in place of one. */
    @Test
    public void pushAfterAProcessRestartKeepsTheNotificationsShown() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        QG.initializeSdk(app, APP_ID);
        // Clearing before each push means neither push can see what the service kept in memory
        // about earlier ones; only the notification manager's count shows both kept.
        processRestarts();
        showPush(app, "{\"title\":\"Trail closed\",\"message\":\"Qixing Mountain east trail\"}");
        processRestarts();
        showPush(app, "{\"title\":\"New badge\",\"message\":\"Three summits\"}");
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    /** A new process starts without the notification service's in-memory state; what is stored stays. */
    private static void processRestarts() throws Exception {
        // The field is static, so get(null) reads it without a service instance.
        Field shown = NotificationJobIntentService.class.getDeclaredField("shown");
        shown.setAccessible(true);
        ((Set<?>) shown.get(null)).clear();
    }

    /** Hands the SDK's notification service a push as SdkCoordinator.handleNotificationMessage queues it. */
    private static void showPush(Application app, String message) {
        Intent intent = new Intent(app, NotificationJobIntentService.class).setAction("QG").putExtra("message", message);
        // Calling onHandleWork directly on a created service skips job scheduling and handles the
        // push synchronously on the test thread.
        Robolectric.buildService(NotificationJobIntentService.class).create().get().onHandleWork(intent);
    }

    private static InAppLayout inAppLayout(Activity activity) {
        // Only direct children of the content view are checked; the first InAppLayout found is
        // returned, null if none.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof InAppLayout) return (InAppLayout) child;
        }
        return null;
    }

    private static JsonObject storedEvent(String name) {
        JsonArray events = server.collection("sdk_events");
        synchronized (events) {
            for (JsonElement e : events) {
                JsonObject o = e.getAsJsonObject();
                // Returns the first event with a matching name, which may come from an earlier
                // test because collections are shared.
                if (name.equals(o.get("eventName").getAsString())) return o;
            }
        }
        return null;
    }

    private static JsonElement profileAttribute(String key) {
        JsonArray profiles = server.collection("sdk_profiles");
        synchronized (profiles) {
            for (JsonElement p : profiles) {
                // Assumes every stored profile has an "attributes" object; a profile without one
                // would throw here.
                JsonObject attributes = p.getAsJsonObject().getAsJsonObject("attributes");
                if (attributes.has(key)) return attributes.get(key);
            }
        }
        return null;
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            // Rethrows JSONException as an unchecked exception so tests and lambdas need no throws
            // clause.
            throw new IllegalArgumentException(e);
        }
    }

    /** Runs the main looper until the condition holds or the time is up. */
    private static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // Polls about every 50 ms, idling the main looper on each pass so posted callbacks run; on
        // timeout it just returns and leaves failure to the caller's assertions.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting instead of swallowing the
                // interrupt.
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last idle flushes work posted just as the condition became true, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
