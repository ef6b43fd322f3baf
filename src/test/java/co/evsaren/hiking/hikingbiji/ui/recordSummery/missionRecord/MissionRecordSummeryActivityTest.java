/*
 * Checks the mission-record summary end to end. A trail GPX fetched from the server is written
 * into app storage, and a completed RecordGpxEntity pointing at that file is stored in Realm. A
 * treasure sync is posted to get the server's answer, and MissionRecordSummeryActivity is launched
 * with that answer and the row's key as extras. The assertions read the title, treasure and figure
 * views, the dialog built from the sync answer, and the intent that sharing starts. The gpxId
 * extra carries the row's primary key, so the transaction is committed before the activity is
 * built.
 */
package co.evsaren.hiking.hikingbiji.ui.recordSummery.missionRecord;

import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.EID;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.fetch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecordResponseEntry;
import co.evsaren.hiking.hikingbiji.ui.imageeditor.ImageEditorActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.MyTrackTabFragment;

import com.squareup.moshi.Moshi;

import io.realm.Realm;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.RecordEndpoints;
import standin.server.StandInServer;

/**
 * The summary of a finished mission record, opened with the extras the recording's end sends (gpxId, the server's
 * treasure-sync answer, type, mission type and title): the record's titles, treasure count and the figures of its
 * GPX, the sync answer's dialog, and share opens the image editor with the record's figures.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionRecordSummeryActivityTest {
    /**
     * Shared by the test method and post(), which builds every URL from its base.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, so the server exists before any request below.
        server = StandInServer.start();
    }

    @Test
    public void finishedMissionRecordShowsItsFiguresTreasuresAndSyncAnswer() throws Exception {
        // The returned Context supplies the files directory for the GPX and is the origin of the
        // launch intent.
        Context app = appStart(EID);
        // The record as the mission recording leaves it: the trail's GPX written, one treasure picked up, completed.
        String gpxText = fetch(server.base + "missionfiles/gpx/101_501.gpx");
        // The name matches the gpxName set below, and the entity stores this file's absolute path,
        // so the distance and time asserted later come from this file's contents.
        File gpx = new File(app.getFilesDir(), "雙峰北稜.gpx");
        Files.write(gpx.toPath(), gpxText.getBytes(StandardCharsets.UTF_8));
        // Lambdas can capture only effectively final locals, so the key made inside the
        // transaction is handed out through this one-slot array.
        String[] id = new String[1];
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // The key from getNewPrimaryKey is kept in id[0] and later becomes the gpxId
                // extra.
                RecordGpxEntity e = r.createObject(RecordGpxEntity.class, id[0] = new RecordGpxDao(r).getNewPrimaryKey());
                e.setMissionId("101");
                e.setMissionTitle("雙峰");
                e.setMissionType("normal");
                e.setMtId("9001");
                e.setTrailId("501");
                e.setTrailTitle("北稜");
                e.setGpxName("雙峰北稜");
                e.setGpxFilePath(gpx.getAbsolutePath());
                // Exactly one obtained treasure id, which is why the treasure count view is
                // expected to read "1".
                e.getObtainTreasureIdList().add("t5011");
                e.setCompleted(true);
            });
        }
        // The server's answer to the treasure sync that the recording's end hands on.
        String sync = post("api/syncTreasuresRecord", "mission_id=101&trail_id=501&eid=" + EID
                + "&treasures_data[]=" + URLEncoder.encode("{\"tp_id\":\"t5011\",\"is_acted\":true}", "UTF-8"));
        // The sync answer is parsed with a default Moshi adapter, and only its return message is
        // handed to the activity.
        TreasuresRecordResponseEntry answer = new Moshi.Builder().build().adapter(TreasuresRecordResponseEntry.class).fromJson(sync);

        Intent intent = new Intent(app, MissionRecordSummeryActivity.class)
                .putExtra("gpxId", id[0])
                .putExtra("sync_treasures_record", answer.getReturnMessage())
                .putExtra("type", MyTrackTabFragment.RECORD_GPX)
                .putExtra("mission_type", "normal")
                .putExtra("mission_title", "雙峰");
        // setup() takes the activity through create, start and resume, so later asserts see a
        // resumed screen.
        MissionRecordSummeryActivity summary = Robolectric.buildActivity(MissionRecordSummeryActivity.class, intent).setup().get();
        // The title is polled with await rather than read at once, because it is filled after
        // setup returns.
        assertTrue(await(() -> "雙峰".contentEquals(summary.textViewRecordmissionSummeryMissionTitle.getText())));
        assertEquals("北稜", summary.textViewRecordmissionSummeryTrailTitle.getText().toString());
        assertEquals("1", summary.textViewRecordmissionSummeryAchi.getText().toString());
        // No treasure list is stored here (a pack already deleted): the trail's first treasure comes from the server.
        assertTrue(await(() -> summary.imageViewRecordmissionSummeryAchi.getDrawable() != null));
        // The GPX's 3 points run 1.15 km over 10 minutes (shown to 0.1 km).
        double km = RecordEndpoints.figures(gpxText).distance / 1000;
        // A delta of 0.051 covers rounding to one decimal: a true 1.15 km shown as "1.1" or "1.2"
        // is 0.05 away either way.
        assertEquals(km, Double.parseDouble(summary.textViewRecordmissionSummeryTotalDistance.getText().toString()), 0.051);
        // Only "10" is required, so the check holds whatever format is used for the ten-minute
        // duration.
        assertTrue(summary.textViewRecordmissionSummeryTotalTime.getText().toString().contains("10"));

        // One of the trail's two treasures: the not-yet-complete dialog with the server's subtitle.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(answer.getReturnMessage().getSubtitle(),
                ((TextView) dialog.findViewById(R.id.textView_missionCompleted_tip)).getText().toString());

        summary.buttonRecordmissionSummeryShare.performClick();
        // getNextStartedActivity removes and returns the intent that the share click started.
        Intent share = shadowOf(summary).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("雙峰", share.getStringExtra(ImageEditorActivity.RECORD_TITLE));
        // The shared distance must equal the displayed text exactly, not a recomputed number.
        assertEquals(summary.textViewRecordmissionSummeryTotalDistance.getText().toString(), share.getStringExtra(ImageEditorActivity.TOTAL_DISTANCE));
    }

    /**
     * Sends a form-urlencoded POST and returns the response body decoded as UTF-8.
     */
    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // For an HTTP error status, HttpURLConnection.getInputStream throws, so a rejected request
        // fails the test here rather than returning an error body.
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
