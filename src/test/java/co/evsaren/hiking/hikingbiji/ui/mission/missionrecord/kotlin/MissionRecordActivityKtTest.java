package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin;

import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.EID;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.fetch;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.link;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.row;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.PowerManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureDao;
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.RepeatTreasures;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;
import co.evsaren.hiking.hikingbiji.ui.mission.trailcontent.TrailContentActivity;
import co.evsaren.hiking.hikingbiji.ui.mission.trailcontent.TrailContentContract;
import co.evsaren.hiking.hikingbiji.ui.recordSummery.missionRecord.MissionRecordSummeryActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import io.realm.Realm;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystem;

import standin.server.StandInServer;

/**
 * A mission recording started from its trail page (its start button and extras): the trail's treasures show on
 * the map, GPS fixes record the track and pick up the treasure a fix comes within 50 m of, and saving uploads the
 * track, syncs the earned treasure to the server and opens the mission summary. The service's package is
 * instrumented so that its clock is Robolectric's; its timer ticks on the computation scheduler, which the test drives.
 */
@Config(instrumentedPackages = "co.evsaren.hiking.hikingbiji.data.gps")
@RunWith(RobolectricTestRunner.class)
public class MissionRecordActivityKtTest {
    private static StandInServer server;
    private final TestScheduler clock = new TestScheduler();
    private Application app;
    private LocationManager locationManager;
    private long start;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void missionFromItsTrailPageRecordsPicksUpATreasureAndSyncsIt() throws Exception {
        // 75 m south-west of treasure t5011 (25.04, 121.55); the trail's two treasures are shown.
        MissionRecordActivityKt activity = startRecording(EID, "101", 25.0395, 121.5495, 2).get();
        // Two minutes on: the second fix is 10 m from the treasure.
        walk(25.0397, 121.5497);
        walk(25.0399, 121.5499);
        assertTrue(await(() -> uncompleted().getObtainTreasureIdList().contains("t5011")));
        // The screen shows the pick-up's new score.
        assertEquals("1/2", activity.getBinding().textViewMissionrecordBoardTreasure.getText().toString());

        // A waypoint at the treasure.
        activity.getBinding().fabMissionrecordLocation.performClick();
        AlertDialog waypoint = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) waypoint.findViewById(R.id.editText_record_locationName)).setText("Red jewel");
        waypoint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> uncompleted().getGpxWayPoints().size() == 1));

        // Stop and save: the GPX is uploaded, the treasure synced, the summary opened.
        Intent summary = stopAndSave(activity);
        StandInServer.Request upload = upload("101");
        assertEquals("501", upload.field("trail_id"));
        assertTrue(new String(upload.files.get("gpx").get(0).data, StandardCharsets.UTF_8).contains("Red jewel"));
        assertEquals(1, earned("101", "t5011").size());
        try (Realm realm = Realm.getDefaultInstance()) {
            RecordGpxEntity record = new RecordGpxDao(realm).getLastCompletedEntity();
            assertNotNull(record);
            assertEquals(summary.getStringExtra("gpxId"), record.getId());
            assertTrue(record.getGpxName().startsWith("雙峰北稜"));
        }
    }

    @Test
    public void repeatMissionSyncsThePickUpInTheRoundOfTheRecord() throws Exception {
        // Treasure t6011 (25.0, 121.51) shows; t6012 is hidden.
        MissionRecordActivityKt activity = startRecording(EID, "102", 24.9995, 121.5095, 1).get();
        walk(24.9997, 121.5097);
        walk(24.9999, 121.5099);
        assertTrue(await(() -> uncompleted().getObtainDuplicateTreasuresList().size() == 1));
        String roundId = uncompleted().getRoundId();
        assertTrue(!roundId.isEmpty());

        Intent summary = stopAndSave(activity);
        assertTrue(summary.getSerializableExtra("sync_repeat_treasures") instanceof RepeatTreasures);
        assertEquals(roundId, upload("102").field("round_id"));
        assertEquals(roundId, earned("102", "t6011").get(0).get("round_id").getAsString());
    }

    @Test
    public void recordingReopenedFromItsNotificationKeepsItsPickUpsAndSavesToItsSummary() throws Exception {
        // A user of its own: the other tests' pick-ups on this trail are not this user's.
        ActivityController<MissionRecordActivityKt> first = startRecording("E2b9d4c6a8f0e1357", "101", 25.0395, 121.5495, 2);
        walk(25.0397, 121.5497);
        walk(25.0399, 121.5499);
        assertTrue(await(() -> uncompleted().getObtainTreasureIdList().contains("t5011")));
        String recordId = uncompleted().getId();
        first.pause().stop().destroy();

        // The service's notification opens the screen again, without extras: the recording goes on, only the treasure
        // not yet picked up is shown, and saving opens the summary of this record.
        Intent notification = new Intent(app, MissionRecordActivityKt.class).setAction(Intent.ACTION_MAIN);
        MissionRecordActivityKt activity = Robolectric.buildActivity(MissionRecordActivityKt.class, notification).setup().get();
        assertEquals("雙峰", activity.getBinding().textViewMissionrecordMissionTitle.getText().toString());
        assertTrue(await(() -> activity.getShouldAddTreasureSize() > 0));
        assertEquals(1, activity.getShouldAddTreasureSize());
        walk(25.0401, 121.5501);
        assertEquals(recordId, stopAndSave(activity).getStringExtra("gpxId"));
    }

    @Test
    public void maxAccuracyFieldClearedAndConfirmedKeepsTheRadius() throws Exception {
        // A user of its own: the other tests' pick-ups on this trail are not this user's.
        MissionRecordActivityKt activity = startRecording("E5d0c2b4a6f8e1379", "101", 25.0395, 121.5495, 2).get();
        double radius = LocationUpdatesService.MAX_ACCURACY;
        String shown = activity.getBinding().textViewMissionrecordMaxAccuracy.getText().toString();

        // The radius dialog, its field emptied, confirmed: the screen goes on with the radius it had.
        activity.getBinding().constraintLayoutMissionrecordMaxAccuracy.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_dialogEditText)).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(radius, LocationUpdatesService.MAX_ACCURACY, 0);
        assertEquals(shown, activity.getBinding().textViewMissionrecordMaxAccuracy.getText().toString());
    }

    @Test
    public void myDirectionAndLocationSearchBeforeAnyFixKeepTheScreen() throws Exception {
        // A user of its own: the other tests' pick-ups on this trail are not this user's.
        ActivityController<MissionRecordActivityKt> first = startRecording("E1a3c5e7b9d0f2468", "101", 25.0395, 121.5495, 2);
        walk(25.0397, 121.5497);
        walk(25.0399, 121.5499);
        assertTrue(await(() -> uncompleted().getObtainTreasureIdList().contains("t5011")));
        first.pause().stop().destroy();

        // The screen opened again from the notification while no position is known yet.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        Intent notification = new Intent(app, MissionRecordActivityKt.class).setAction(Intent.ACTION_MAIN);
        MissionRecordActivityKt activity = Robolectric.buildActivity(MissionRecordActivityKt.class, notification).setup().get();
        assertTrue(await(() -> activity.getShouldAddTreasureSize() > 0));
        assertEquals(null, activity.getMyLocation());

        activity.getBinding().fabMissionrecordToolBox.performClick();
        android.app.Dialog toolbox = ShadowDialog.getLatestDialog();
        row(toolbox.findViewById(R.id.recyclerView_toolbox), android.R.id.text1, app.getString(R.string.toolbox_my_direction)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isShowMyDirection());
        assertTrue(!activity.isFinishing());

        // Location search, too, says that no position is known yet.
        activity.getBinding().fabMissionrecordToolBox.performClick();
        toolbox = ShadowDialog.getLatestDialog();
        row(toolbox.findViewById(R.id.recyclerView_toolbox), android.R.id.text1, app.getString(R.string.toolbox_location_search)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.gps_cant_get), ShadowToast.getTextOfLatestToast());
    }

    /** The mission's first trail opened by the user from its page, started there, recording from a first fix at lat, lng. */
    private ActivityController<MissionRecordActivityKt> startRecording(String user, String missionId, double lat, double lng, int markers) throws Exception {
        Realm.deleteRealm(Realm.getDefaultConfiguration()); // no records or treasure lists of the other tests
        app = (Application) appStart(user);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        // The trail page's start button, confirmed, stores the trail's treasures and opens the recording.
        MissionActivity mission = Robolectric.buildActivity(MissionActivity.class,
                new Intent(app, MissionActivity.class).putExtra("mission_id", missionId)).setup().get();
        WebView missionWeb = mission.findViewById(R.id.webView_mission);
        assertTrue(tapLink(missionWeb, link(fetch(shadowOf(missionWeb).getLastLoadedUrl()), "trail:")));
        Intent[] trailIntent = new Intent[1];
        assertTrue(await(() -> (trailIntent[0] = shadowOf(mission).getNextStartedActivity()) != null));
        TrailContentActivity trail = Robolectric.buildActivity(TrailContentActivity.class, trailIntent[0]).setup().get();
        java.lang.reflect.Field field = co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        TrailContentContract.Presenter presenter = (TrailContentContract.Presenter) field.get(trail);
        assertTrue(await(() -> presenter.getMissionResources() != null));
        trail.buttonTrailcontentStart.performClick();
        confirm();
        Intent recordIntent = shadowOf(trail).getNextStartedActivity();
        String trailId = recordIntent.getStringExtra("trail_id");
        assertTrue(await(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return !new TreasureDao(realm).searchData("id", TreasureDao.getKey(missionId, trailId)).isEmpty();
            }
        }));

        start = ShadowSystem.currentTimeMillis();
        fix(lat, lng, 0);
        ActivityController<MissionRecordActivityKt> controller = Robolectric.buildActivity(MissionRecordActivityKt.class, recordIntent).setup();
        MissionRecordActivityKt activity = controller.get();
        assertTrue(await(() -> activity.getShouldAddTreasureSize() == markers));
        assertTrue(await(() -> activity.getMyLocation() != null));

        // Start, and close the report-button spotlight: a new mission record, then the screen binds the service, which
        // the system creates (once the record is stored) and hands over.
        Intent serviceIntent = new Intent(app, LocationUpdatesService.class);
        ServiceController<LocationUpdatesService> service = Robolectric.buildService(LocationUpdatesService.class, serviceIntent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class), service.get().new LocalBinder());
        activity.getBinding().fabMissionrecordStart.performClick();
        activity.getWindow().getDecorView().findViewById(R.id.button_spotlight_close).performClick();
        // (the screen binds once the record is stored and marked a mission recording)
        for (int i = 0; i < 300 && (uncompleted() == null || LocationUpdatesService.getRecordType(app) != 1); i++) Thread.sleep(100);
        assertEquals(missionId, uncompleted().getMissionId());
        service.create().get().onBind(serviceIntent);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** A minute on, the next fix. */
    private void walk(double lat, double lng) {
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        fix(lat, lng, ShadowSystem.currentTimeMillis() - start);
    }

    /** Stop, save; the summary the screen opens. */
    private static Intent stopAndSave(MissionRecordActivityKt activity) throws Exception {
        activity.getBinding().fabMissionrecordStop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSaveAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] summary = new Intent[1];
        assertTrue(await(() -> (summary[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(MissionRecordSummeryActivity.class.getName(), summary[0].getComponent().getClassName());
        return summary[0];
    }

    private static StandInServer.Request upload(String missionId) {
        for (StandInServer.Request r : server.received("api/uploadTrackData")) if (missionId.equals(r.field("mission_id"))) return r;
        throw new AssertionError("no upload of mission " + missionId);
    }

    /** What the server stored as earned by the user for this treasure. */
    private static java.util.List<JsonObject> earned(String missionId, String tpId) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : server.collection("earned_treasures")) {
            JsonObject r = e.getAsJsonObject();
            if (EID.equals(r.get("eid").getAsString()) && missionId.equals(r.get("mission_id").getAsString()) && tpId.equals(r.get("tp_id").getAsString())) out.add(r);
        }
        return out;
    }

    private static RecordGpxEntity uncompleted() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.refresh();
            RecordGpxEntity e = new RecordGpxDao(realm).getUnCompletedEntity();
            return e == null ? null : realm.copyFromRealm(e);
        }
    }

    private void fix(double lat, double lng, long offsetMs) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAltitude(300 + offsetMs / 12_000.0);
        fix.setAccuracy(1);
        fix.setSpeed(1);
        fix.setTime(start + offsetMs);
        fix.setElapsedRealtimeNanos(TimeUnit.MILLISECONDS.toNanos(offsetMs));
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
