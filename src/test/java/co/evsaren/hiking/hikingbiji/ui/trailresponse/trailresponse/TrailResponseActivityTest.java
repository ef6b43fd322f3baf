/*
 * Checks both paths of the on-the-spot report screen. With the active network offering internet,
 * the report is sent and appears in the server's reports collection. With no such network, it is
 * stored as a TrailReportEntity in the default Realm and never sent. Each test stores an EID,
 * writes a small file to the cache, answers the category and photo pickers by delivering results
 * to the intents the screen started, types a description and confirms. The trail and, online, the
 * position arrive as extras of the starting intent.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.trailreport.TrailReportEntity;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** A report made on the spot (category, trail, text, photo) reaches the server and is stored there. */
@RunWith(RobolectricTestRunner.class)
public class TrailResponseActivityTest {
    /**
     * Started once for the class; both tests read its received-request log.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Test
    public void reportWithCategoryTrailTextAndPhotoIsStoredByTheServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The report must carry this EID, as the stored eid assertion checks.
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit().putString("EID", "E7c1f0a9b3d5e8f21").commit();
        // the device is online: the active network offers internet
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Attaching the internet capability to the active network marks the device online; the
        // offline test leaves this out.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        File photo = new File(app.getCacheDir(), "report_photo.jpg");
        // A few bytes in the cache; the screen only gets the file's path from the photo picker
        // result.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});

        // response_lat 25.1201 becomes the report's lat, checked only by its 25.12 prefix so the
        // number's formatting does not matter.
        Intent start = new Intent(app, TrailResponseActivity.class).putExtra("response_lat", 25.1201).putExtra("response_lng", 121.5402)
                .putExtra("trail_id", "101").putExtra("trail_title", "松稜步道");
        Activity report = Robolectric.buildActivity(TrailResponseActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(report);

        report.findViewById(R.id.constraintLayout_trailResponse_category).performClick();
        // Category type 1, which the server's copy must carry.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("type_id", "1")
                .putExtra("response_category", "倒木").putExtra("response_icon_url", "").putExtra("response_background", "#795548")
                .putExtra("response_marker_url", ""));
        report.findViewById(R.id.constraintLayout_trailResponse_photoFrame).performClick();
        // The photo picker answers with a file path extra, not a content URI.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("photo_path", photo.getAbsolutePath()));
        ((EditText) report.findViewById(R.id.editText_trailResponse_describe)).setText("Fallen tree across the path");
        report.findViewById(R.id.button_trailResponse_confirm).performClick();

        // Waits up to 500 rounds of 50 ms for the saveTrailReport request, idling the main looper
        // so the app's callbacks run.
        for (int i = 0; i < 500 && server.received("api/saveTrailReport").isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JsonObject stored = null;
        // Then waits up to 1500 rounds of 20 ms for the stored record, read under the collection's
        // lock so the server cannot add to it mid-loop.
        for (int i = 0; i < 1500 && stored == null; i++) {
            synchronized (server.collection("reports")) { // the server adds reports under this lock
                for (com.google.gson.JsonElement e : server.collection("reports")) {
                    if (e.getAsJsonObject().get("content").getAsString().equals("Fallen tree across the path")) stored = e.getAsJsonObject();
                }
            }
            Thread.sleep(20);
        }
        assertEquals("1", stored.get("type_id").getAsString());
        assertEquals("101", stored.get("trail_id").getAsString());
        assertEquals("E7c1f0a9b3d5e8f21", stored.get("eid").getAsString());
        assertEquals(1, stored.getAsJsonArray("photos").size());
        assertTrue(stored.get("lat").getAsString().startsWith("25.12"));
    }

    @Test
    public void reportMadeOfflineIsQueuedInTheLocalDatabase() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit().putString("EID", "E7c1f0a9b3d5e8f21").commit();
        // no network offers internet here (the host's default), so the upload is not tried
        File photo = new File(app.getCacheDir(), "offline_photo.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9});
        // No position extras here, unlike the online test.
        Activity report = Robolectric.buildActivity(TrailResponseActivity.class, new Intent(app, TrailResponseActivity.class)
                .putExtra("trail_id", "102").putExtra("trail_title", "河谷步道")).setup().get();
        ShadowActivity shadow = shadowOf(report);
        report.findViewById(R.id.constraintLayout_trailResponse_category).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("type_id", "3")
                .putExtra("response_category", "水源").putExtra("response_icon_url", "").putExtra("response_background", "")
                .putExtra("response_marker_url", ""));
        report.findViewById(R.id.constraintLayout_trailResponse_photoFrame).performClick();
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("photo_path", photo.getAbsolutePath()));
        ((EditText) report.findViewById(R.id.editText_trailResponse_describe)).setText("Spring is dry");
        report.findViewById(R.id.button_trailResponse_confirm).performClick();

        // The default Realm on the test thread; findAll re-runs after each idle, up to 500 rounds
        // of 50 ms.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        java.util.List<TrailReportEntity> queued = java.util.Collections.emptyList();
        for (int i = 0; i < 500 && queued.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            queued = realm.where(TrailReportEntity.class).equalTo("content", "Spring is dry").findAll();
        }
        assertEquals(1, queued.size());
        assertEquals("102", queued.get(0).getTrail_id());
        // The queued row keeps the absolute path the picker returned.
        assertEquals(photo.getAbsolutePath(), queued.get(0).getPhotos().get(0));
        // No saveTrailReport request carried this description, so nothing was sent.
        assertTrue(server.received("api/saveTrailReport").stream().noneMatch(r -> "Spring is dry".equals(r.field("content"))));
        // Closed only after the assertions, since the results are read through this instance.
        realm.close();
    }
}
