/*
 * Checks the normal-record summary in the state it is in after an upload. Four fixed points are
 * written both into a GPX file and into the stored RecordGpxEntity's location list. That file is
 * uploaded to the server, and the parsed answer is passed as the "summary" extra together with the
 * row's key. The assertions then compare the name view with the record's name, the distance with
 * one computed from the same GPX, the date with the file's modification time, and the altitude
 * chart with the point altitudes. Sharing is expected to carry the displayed title and distance.
 */
package co.evsaren.hiking.hikingbiji.ui.recordSummery.normalRecord;

import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.EID;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.UploadTrackDataResponse;
import co.evsaren.hiking.hikingbiji.ui.imageeditor.ImageEditorActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.MyTrackTabFragment;

import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.RecordEndpoints;
import standin.server.StandInServer;

/**
 * The summary of a normal record, opened as my tracks opens it after uploading the record (the server's upload
 * answer as "summary", type RECORD_GPX, gpxId): the record's name, the figures of its GPX, the altitude chart of its
 * points, and share opens the image editor with them.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalRecordSummeryActivityTest {
    /**
     * Each row is latitude, longitude and altitude. The same rows feed the GPX text and the
     * GpxLocation list, so the chart must show one entry per row with these altitudes in order.
     */
    private static final double[][] POINTS = {{25.0330, 121.5650, 300}, {25.0339, 121.5652, 340}, {25.0348, 121.5660, 320}, {25.0352, 121.5671, 380}};
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Test
    public void storedRecordShowsItsFiguresAndAltitudeChart() throws Exception {
        Context app = appStart(EID);
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><gpx version=\"1.1\"><trk><trkseg>");
        // Locale.US keeps a dot as the decimal separator whatever the default locale, so the
        // coordinates stay parseable.
        for (int i = 0; i < POINTS.length; i++)
            gpx.append(String.format(java.util.Locale.US, "<trkpt lat=\"%f\" lon=\"%f\"><ele>%.0f</ele><time>2024-05-01T08:%02d:00Z</time></trkpt>",
                    POINTS[i][0], POINTS[i][1], POINTS[i][2], i * 20));
        gpx.append("</trkseg></trk></gpx>");
        // The file name repeats the gpxName stored below.
        File file = new File(app.getFilesDir(), "Morning walk.gpx");
        Files.write(file.toPath(), gpx.toString().getBytes(StandardCharsets.UTF_8));
        // The record's date is its GPX file's.
        assertTrue(file.setLastModified(new java.util.GregorianCalendar(2024, java.util.Calendar.MAY, 1, 9, 0).getTimeInMillis()));
        // A one-slot array lets the transaction lambda hand the new primary key out.
        String[] id = new String[1];
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                RecordGpxEntity e = r.createObject(RecordGpxEntity.class, id[0] = new RecordGpxDao(r).getNewPrimaryKey());
                e.setGpxName("Morning walk");
                e.setGpxFilePath(file.getAbsolutePath());
                // A location is stored for each point, and the altitude chart is expected to match
                // these values.
                for (double[] p : POINTS) {
                    GpxLocation l = new GpxLocation();
                    l.setLat(p[0]);
                    l.setLng(p[1]);
                    l.setAltitude(p[2]);
                    e.getGpxLocations().add(l);
                }
                e.setCompleted(true);
            });
        }
        // The upload my tracks makes before it opens the summary.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("eid", EID).addFormDataPart("title", "Morning walk")
                .addFormDataPart("gpx", file.getName(), RequestBody.create(file, MediaType.get("image/gpx")))
                .build();
        String answer;
        // Try-with-resources closes the OkHttp response, and string() reads the whole body before
        // that happens.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.base + "api/uploadTrackData").post(body).build()).execute()) {
            answer = response.body().string();
        }
        Intent intent = new Intent(app, NormalRecordSummeryActivity.class)
                .putExtra("summary", new Gson().fromJson(answer, UploadTrackDataResponse.class).getReturnMessage())
                .putExtra("type", MyTrackTabFragment.RECORD_GPX)
                .putExtra("gpxId", id[0]);
        NormalRecordSummeryActivity summary = Robolectric.buildActivity(NormalRecordSummeryActivity.class, intent).setup().get();

        // Polled because the name view is filled after setup returns.
        assertTrue(await(() -> "Morning walk".contentEquals(summary.getBinding().textViewRecordsummeryTrailName.getText())));
        // The expected distance comes from the same GPX text the activity reads, and the tolerance
        // covers one-decimal display rounding.
        double km = RecordEndpoints.figures(gpx.toString()).distance / 1000;
        assertEquals(km, Double.parseDouble(summary.getBinding().textViewRecordsummeryTotalDistance.getText().toString()), 0.051);
        // Expected to show the month and day of the file's last-modified time set above.
        assertEquals("05-01", summary.getBinding().textViewRecordsummeryCreateDate.getText().toString());
        // The altitude data set is found by its label "summary", ignoring case.
        LineDataSet altitude = (LineDataSet) summary.getBinding().lineChartRecordsummeryAltimeter.getData().getDataSetByLabel("summary", true);
        assertEquals(POINTS.length, altitude.getEntryCount());
        // Entries are compared in order with the altitude column of POINTS, to 0.01.
        for (int i = 0; i < POINTS.length; i++) assertEquals(POINTS[i][2], altitude.getEntryForIndex(i).getY(), 0.01);

        summary.getBinding().buttonRecordsummeryShare.performClick();
        Intent share = shadowOf(summary).getNextStartedActivity();
        assertEquals(ImageEditorActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Morning walk", share.getStringExtra(ImageEditorActivity.RECORD_TITLE));
        // The share intent carries the distance text exactly as it is displayed.
        assertEquals(summary.getBinding().textViewRecordsummeryTotalDistance.getText().toString(), share.getStringExtra(ImageEditorActivity.TOTAL_DISTANCE));
    }
}
