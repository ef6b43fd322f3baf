/*
 * Runs the app's real start-up and trail screens under Robolectric and checks what the analytics
 * SDK sent to StandInServer. Preferences are seeded so that MainActivity sees a signed-in user
 * with both first-run flags off. TrailContentActivity is then built with the extras the mission
 * page passes. The test polls the server's stored collections, idling the main looper as it goes,
 * until a trail-viewed event and a matching user profile appear, then checks their fields.
 */
package co.evsaren.hiking.hikingbiji.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

import co.evsaren.hiking.hikingbiji.ManifestProviders;
import co.evsaren.hiking.hikingbiji.ui.mission.trailcontent.TrailContentActivity;
import standin.server.StandInServer;

/**
 * A signed-in user starts the app (MainActivity starts the SDK and names the user through MinevelUtil) and opens
 * a mission trail (its screen logs the trail view through MinevelUtil); the SDK's batch brings both to its endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class MinevelUtilTest {
    /**
     * Kept static so stored() can read the collections this server filled.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Retrofit answers an enqueued call on the main thread only on an Android VM, which it knows by this name
        System.setProperty("java.vm.name", "Dalvik");
        // The property is set before the server starts and before any activity is built.
        server = StandInServer.start();
    }

    @Test
    public void eventsLoggedWhileTheUserWorksArriveInTheSdksBatch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ManifestProviders.start();
        // signed in as MainPresenter stores it; the guide seen
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit().putString("EID", "E7c1f0a9b3d5e8f21")
                .putString("USERID", "1001").putBoolean("FIRST_OPEN", false).commit();
        app.getSharedPreferences("BijiNoteAppRecord", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstStartApp", false).putBoolean("isFirstStartRecord", false).commit();
        Intent start = new Intent().setClassName(app, "co.evsaren.hiking.hikingbiji.MainActivity");
        // Loaded by name and built with setup(), which runs create, start and resume.
        Robolectric.buildActivity(Class.forName("co.evsaren.hiking.hikingbiji.MainActivity").asSubclass(FragmentActivity.class), start).setup();

        // the extras the mission page passes when its trail: link is tapped
        Robolectric.buildActivity(TrailContentActivity.class, new Intent(app, TrailContentActivity.class)
                .putExtra("enter_from", 1).putExtra("mission_id", "101").putExtra("mt_id", "9001")
                .putExtra("mission_title", "雙峰").putExtra("mission_type", "normal")
                .putExtra("trail_id", "501").putExtra("trail_title", "北稜")).setup();

        // the SDK's collector sends its batch on its own schedule (first after 5 s)
        JsonObject event = await(() -> stored("sdk_events", "eventName", "hikingapp_trail_viewed"));
        // Null here means nothing matched within await's limit.
        assertNotNull(event);
        assertEquals("501", event.getAsJsonObject("parameters").get("trail_id").getAsString());
        assertEquals("北稜", event.getAsJsonObject("parameters").get("trail_title").getAsString());
        assertEquals("YOUR_QG_APP_ID", event.get("appId").getAsString());
        // A profile whose attributes lack user_id counts as not there yet, so polling goes on
        // until one that has it is stored.
        JsonObject profile = await(() -> {
            JsonObject p = stored("sdk_profiles", "userId", event.get("userId").getAsString());
            return p != null && p.getAsJsonObject("attributes").has("user_id") ? p : null;
        });
        assertNotNull(profile);
        // user_id is the USERID preference, 1001, with a biji_ prefix.
        assertEquals("biji_1001", profile.getAsJsonObject("attributes").get("user_id").getAsString());
        assertTrue(profile.getAsJsonObject("attributes").get("biji_hikingapp_user").getAsBoolean());
    }

    /**
     * Scans for the first object whose key holds a string equal to value; objects without the key
     * are skipped, and null means none matched.
     */
    private static JsonObject stored(String collection, String key, String value) {
        JsonArray all = server.collection(collection);
        // Iterates while holding the array's monitor, so appends made under the same lock cannot
        // interleave with the scan.
        synchronized (all) {
            for (JsonElement e : all) {
                JsonObject o = e.getAsJsonObject();
                if (o.has(key) && value.equals(o.get(key).getAsString())) return o;
            }
        }
        return null;
    }

    /** Runs the main looper until the value is there or about a minute has passed (the SDK sends on its own clock). */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        // 600 rounds of 100 ms looper time plus 100 ms real sleep, about a minute of each,
        // returning as soon as a value appears.
        for (int i = 0; i < 600; i++) {
            T v = value.get();
            if (v != null) return v;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // One last try after the loop; the result may still be null.
        return value.get();
    }
}
