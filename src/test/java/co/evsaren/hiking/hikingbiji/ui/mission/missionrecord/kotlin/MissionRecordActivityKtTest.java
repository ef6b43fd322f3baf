package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin;

import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.EID;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.fetch;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.link;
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
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;
import co.evsaren.hiking.hikingbiji.ui.mission.trailcontent.TrailContentActivity;
import co.evsaren.hiking.hikingbiji.ui.mission.trailcontent.TrailContentContract;
import co.evsaren.hiking.hikingbiji.ui.recordSummery.missionRecord.MissionRecordSummeryActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import io.realm.Realm;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystem;

import standin.server.StandInServer;

/**
 * M1: a mission recording started from its trail page (E4's start button and extras): the trail's treasures show on
 * the map, GPS fixes record the track and pick up the treasure a fix comes within 50 m of, and saving uploads the
 * track, syncs the earned treasure to the server and opens the mission summary. The service's package is
 * instrumented so that its clock is Robolectric's; its timer ticks on the computation scheduler, which the test drives.
 */
@Config(instrumentedPackages = "co.evsaren.hiking.hikingbiji.data.gps")
@RunWith(RobolectricTestRunner.class)
public class MissionRecordActivityKtTest {
    private static StandInServer server;
    private final TestScheduler clock = new TestScheduler();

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
        Application app = (Application) appStart(EID);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        // E4: the trail page's start button, confirmed, stores the trail's treasures and opens the recording.
        MissionActivity mission = Robolectric.buildActivity(MissionActivity.class,
                new Intent(app, MissionActivity.class).putExtra("mission_id", "101")).setup().get();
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
        assertTrue(await(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return !new TreasureDao(realm).searchData("id", TreasureDao.getKey("101", "501")).isEmpty();
            }
        }));

        // 75 m south-west of treasure t5011 (25.04, 121.55).
        long start = ShadowSystem.currentTimeMillis();
        fix(locationManager, 25.0395, 121.5495, 300, start, 0);
        MissionRecordActivityKt activity = Robolectric.buildActivity(MissionRecordActivityKt.class, recordIntent).setup().get();
        assertTrue(await(() -> activity.getShouldAddTreasureSize() == 2));
        assertTrue(await(() -> activity.getMyLocation() != null));

        // Start, and close the report-button spotlight: a new mission record, then the screen binds the service, which
        // the system creates (once the record is stored) and hands over.
        Intent serviceIntent = new Intent(app, LocationUpdatesService.class);
        ServiceController<LocationUpdatesService> service = Robolectric.buildService(LocationUpdatesService.class, serviceIntent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdatesService.class), service.get().new LocalBinder());
        activity.getBinding().fabMissionrecordStart.performClick();
        activity.getWindow().getDecorView().findViewById(R.id.button_spotlight_close).performClick();
        for (int i = 0; i < 100 && uncompleted() == null; i++) Thread.sleep(100);
        assertEquals("101", uncompleted().getMissionId());
        service.create().get().onBind(serviceIntent);
        shadowOf(Looper.getMainLooper()).idle();

        // Two minutes on: the second fix is 10 m from the treasure.
        double[][] walk = {{25.0397, 121.5497}, {25.0399, 121.5499}};
        for (int i = 0; i < walk.length; i++) {
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
            fix(locationManager, walk[i][0], walk[i][1], 305 + 5 * i, start, (i + 1) * 60_000L);
        }
        assertTrue(await(() -> uncompleted().getObtainTreasureIdList().contains("t5011")));
        // The screen shows the pick-up: its dialog and the new score.
        assertEquals("1/2", activity.getBinding().textViewMissionrecordBoardTreasure.getText().toString());

        // A waypoint at the treasure.
        activity.getBinding().fabMissionrecordLocation.performClick();
        AlertDialog waypoint = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) waypoint.findViewById(R.id.editText_record_locationName)).setText("Red jewel");
        waypoint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> uncompleted().getGpxWayPoints().size() == 1));

        // Stop and save: the GPX is uploaded, the treasure synced, the summary opened.
        activity.getBinding().fabMissionrecordStop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSaveAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] summary = new Intent[1];
        assertTrue(await(() -> (summary[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(MissionRecordSummeryActivity.class.getName(), summary[0].getComponent().getClassName());

        List<StandInServer.Request> uploads = server.received("api/uploadTrackData");
        assertEquals(1, uploads.size());
        assertEquals("101", uploads.get(0).field("mission_id"));
        assertEquals("501", uploads.get(0).field("trail_id"));
        assertTrue(new String(uploads.get(0).files.get("gpx").get(0).data, StandardCharsets.UTF_8).contains("Red jewel"));
        boolean earned = false;
        for (com.google.gson.JsonElement e : server.collection("earned_treasures")) {
            com.google.gson.JsonObject r = e.getAsJsonObject();
            earned |= EID.equals(r.get("eid").getAsString()) && "t5011".equals(r.get("tp_id").getAsString());
        }
        assertTrue(earned);
        try (Realm realm = Realm.getDefaultInstance()) {
            RecordGpxEntity record = new RecordGpxDao(realm).getLastCompletedEntity();
            assertNotNull(record);
            assertEquals(summary[0].getStringExtra("gpxId"), record.getId());
            assertTrue(record.getGpxName().startsWith("Twin PeaksNorth ridge"));
        }
    }

    private static RecordGpxEntity uncompleted() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.refresh();
            RecordGpxEntity e = new RecordGpxDao(realm).getUnCompletedEntity();
            return e == null ? null : realm.copyFromRealm(e);
        }
    }

    private static void fix(LocationManager lm, double lat, double lng, double alt, long start, long offsetMs) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAltitude(alt);
        fix.setAccuracy(1);
        fix.setSpeed(1);
        fix.setTime(start + offsetMs);
        fix.setElapsedRealtimeNanos(TimeUnit.MILLISECONDS.toNanos(offsetMs));
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
