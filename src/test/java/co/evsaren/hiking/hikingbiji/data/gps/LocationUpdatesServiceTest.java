/*
 * Drives one recording through LocationUpdatesService under Robolectric. setUp grants fine
 * location, runs RxJava io work in place, routes computation timing onto a TestScheduler and opens
 * an unfinished Realm record. The test binds the service, starts updates and the timer, then feeds
 * four GPS fixes one minute apart. Between fixes it moves both the scheduler and the main looper,
 * so timer ticks and point stamps agree. Saving must complete the record with the summed
 * distanceBetween length and the elapsed seconds, and write a GPX file whose track repeats those
 * fixes plus one closing point.
 */
package co.evsaren.hiking.hikingbiji.data.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.util.GPXRoute;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import io.realm.Realm;

import standin.server.StandInServer;

/**
 * A recording: the map screen binds the service, starts updates and the timer; GPS fixes arrive through the
 * location manager; stopping saves the record and writes its GPX file.
 */
// The service's package is instrumented so that its clock (System.currentTimeMillis, which stamps each recorded point) is
// Robolectric's, which the test moves on with the fixes.
@Config(instrumentedPackages = "co.evsaren.hiking.hikingbiji.data.gps")
@RunWith(RobolectricTestRunner.class)
public class LocationUpdatesServiceTest {

    /**
     * Runs once for the class, before setUp creates the Realm record.
     */
    @BeforeClass
    public static void startServer() {
        // the app's start-up token request goes to the stand-in server
        StandInServer.start();
    }

    /**
     * Latitude and longitude pairs in degrees; only the distances between consecutive pairs
     * matter, and they are summed into expected.
     */
    private static final double[][] FIXES = {{25.0330, 121.5650}, {25.0339, 121.5652}, {25.0348, 121.5660}, {25.0352, 121.5671}};
    /**
     * One minute per step, used for fix times, scheduler advances and looper time alike; three
     * steps make the expected total time 180 seconds.
     */
    private static final long STEP_MS = 60_000;

    /**
     * Installed as the computation scheduler in setUp, so the service's timer only ticks when the
     * test calls advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private Realm realm;

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        // Granted first so the location manager accepts the service's request for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Realm writes run on io and the timer ticks on computation: run the first in place, drive the second.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Every computation scheduler the service asks for resolves to this one TestScheduler, so
        // nothing scheduled on it runs until the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Held open until tearDown and refreshed before reading, because the save commits through
        // another instance.
        realm = Realm.getDefaultInstance();
        // The record screen opens an unfinished record before it starts the service.
        realm.executeTransaction(r -> r.createObject(RecordGpxEntity.class, new RecordGpxDao(r).getNewPrimaryKey()));
    }

    @After
    public void tearDown() {
        // Reset so later tests get the real schedulers again; closing releases what
        // getDefaultInstance opened.
        RxJavaPlugins.reset();
        realm.close();
    }

    @Test
    public void fixesBecomeARecordAndAGpxFile() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // create() runs onCreate; the service is then called directly instead of through
        // bindService.
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class).create().get();
        service.onBind(new Intent(context, LocationUpdatesService.class));
        service.requestLocationUpdates();
        service.startServiceTimer();

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Robolectric's clock, which the instrumented service reads to stamp points; idleFor below
        // moves it on by one step each time.
        long start = ShadowSystem.currentTimeMillis();
        double expected = 0;
        for (int i = 0; i < FIXES.length; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(FIXES[i][0]);
            fix.setLongitude(FIXES[i][1]);
            fix.setAltitude(300 + 5 * i);
            fix.setAccuracy(1);
            fix.setTime(start + i * STEP_MS);
            // Elapsed-realtime advances with the fix times: 0, 60, 120 and 180 seconds.
            fix.setElapsedRealtimeNanos(TimeUnit.MILLISECONDS.toNanos(i * STEP_MS));
            float[] step = new float[1];
            if (i > 0) {
                // distanceBetween writes the metres from the previous fix into step[0]; the
                // running sum is the distance the record must report.
                Location.distanceBetween(FIXES[i - 1][0], FIXES[i - 1][1], FIXES[i][0], FIXES[i][1], step);
                expected += step[0];
            }
            // Speed matches the step, metres over 60 seconds; the first fix has no previous point,
            // so it gets 1 m/s.
            fix.setSpeed(i > 0 ? step[0] / (STEP_MS / 1000f) : 1);
            shadowOf(locationManager).simulateLocation(fix);
            // Delivers the simulated fix to the service's listener before time moves on.
            shadowOf(Looper.getMainLooper()).idle();
            // No advance after the last fix, so first to last fix spans three steps, not four.
            if (i < FIXES.length - 1) {
                // Both clocks move together: the TestScheduler fires the timer's ticks, and
                // idleFor moves the looper and the system clock used for stamps.
                clock.advanceTimeBy(STEP_MS, TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            }
        }
        // as the record screen stops: name, public flag, photo upload, record type, round and mission trail ids
        service.removeLocationUpdatesAndSave("Morning walk", "true", false, 0, "", "");
        // Runs whatever the save posted to the main looper before the record is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Brings this instance up to the transaction the save committed.
        realm.refresh();
        RecordGpxEntity record = new RecordGpxDao(realm).getLastCompletedEntity();
        assertEquals("Morning walk", record.getGpxName());
        assertEquals("true", record.isPublic());
        // Allows 1 % of the expected sum.
        assertEquals(expected, Double.parseDouble(record.getTotalDistance()), expected * 0.01);
        // Total time is stored as a string of seconds: (4 − 1) × 60 000 / 1000 gives "180".
        assertEquals(String.valueOf((FIXES.length - 1) * STEP_MS / 1000), record.getTotalTime());

        File gpx = new File(record.getGpxFilePath());
        assertTrue(gpx.exists());
        // Only the prefix is checked: the record name and a space.
        assertTrue(gpx.getName().startsWith("Morning walk "));
        // Parses the written file back; the first route holds the track points in order.
        List<GPXRoute> routes = GPXFileController.gpxParse(0, gpx.getAbsolutePath());
        List<Location> points = routes.get(0).getLocationList();
        double gpxDistance = 0;
        for (int i = 1; i < points.size(); i++) gpxDistance += points.get(i - 1).distanceTo(points.get(i));
        assertEquals(expected, gpxDistance, expected * 0.01);
        assertEquals(FIXES[0][0], points.get(0).getLatitude(), 1e-5);
        // First latitude and last longitude are matched to the fixes within 1e-5 and 1e-4 degrees.
        assertEquals(FIXES[FIXES.length - 1][1], points.get(points.size() - 1).getLongitude(), 1e-4);
        // Each fix is stamped when it is received; saving appends one closing point where the track ended.
        Location lastFix = points.get(points.size() - 2);
        // The second-to-last point is the last real fix; its stamp must be three steps after the
        // first, give or take one second.
        assertEquals((FIXES.length - 1) * STEP_MS, lastFix.getTime() - points.get(0).getTime(), 1000);
        // The closing point sits exactly at the last fix's latitude.
        assertEquals(lastFix.getLatitude(), points.get(points.size() - 1).getLatitude(), 0);
    }
}
