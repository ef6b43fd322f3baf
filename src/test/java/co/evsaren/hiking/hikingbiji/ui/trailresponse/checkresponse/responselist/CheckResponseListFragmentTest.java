package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.responselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeEntity;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.CheckResponseActivity;

import com.google.android.gms.maps.GoogleMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;

import standin.server.StandInServer;

/**
 * The report list of a trail (as the report map opens it) shows the trail's reports; a report's dialog rates it
 * good, counted for this user on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckResponseListFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The report list of a trail as the report map opens it, with the report types the on-start sync stored. */
    private static RecyclerView openList(String trailId, String days) {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            TrailReportTypeEntity type = new TrailReportTypeEntity();
            type.setType_id("1");
            type.setType_name("倒木");
            type.setBackground("#795548");
            r.copyToRealmOrUpdate(type);
        });
        realm.close();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CheckResponseListFragment list = new CheckResponseListFragment().newInstance();
        Bundle args = new Bundle();
        args.putString("trail_id", trailId);
        args.putStringArrayList("chosen_type", new ArrayList<>());
        args.putString("chose_time", days);
        args.putString("search_from", "松稜步道");
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        return host.findViewById(R.id.recyclerView_checkResponseList);
    }

    /** Scrolling to the end of a full page (15 rows) loads the next page after it (the app sends index as a row offset). */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        for (int i = 0; i < 17; i++) {   // 17 reports of one trail, as saveTrailReport stores them
            JsonObject r = new JsonObject();
            r.addProperty("report_id", "p" + i);
            r.addProperty("type_id", "1");
            r.addProperty("trail_id", "103");
            r.addProperty("content", "report " + i);
            r.add("photos", new com.google.gson.JsonArray());
            r.addProperty("create_time", String.format("2026-12-01 10:%02d:00", i));
            server.collection("reports").add(r);
        }
        RecyclerView rows = openList("103", "");
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(16, rows.getAdapter().getItemCount());   // the first page and the load-more row
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 300);
        rows.smoothScrollToPosition(15);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return rows.getAdapter().getItemCount() > 16;
        });
        assertEquals(18, rows.getAdapter().getItemCount());   // 17 reports and the load-more row
    }

    /** A report of a type that the local type table does not hold yet (a new type) still shows as a row. */
    @Test
    public void reportOfATypeNotYetSyncedIsListed() throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("report_id", "n1");
        r.addProperty("type_id", "42");
        r.addProperty("trail_id", "104");
        r.addProperty("content", "new type");
        r.add("photos", new com.google.gson.JsonArray());
        r.addProperty("create_time", "2026-12-01 11:00:00");
        server.collection("reports").add(r);
        RecyclerView rows = openList("104", "");
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        assertEquals(2, rows.getChildCount());   // the report and the load-more row
    }

    @Test
    public void trailReportsAreListedAndOneIsRatedGood() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit().putString("EID", "E7c1f0a9b3d5e8f21").commit();
        RecyclerView rows = openList("101", "365");
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());   // the trail's one report and the load-more row
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(0).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.imageView_response_good).performClick();

        // the server has stored the vote and the dialog shows its answer (the count goes up)
        waitFor(() -> "1".contentEquals(((android.widget.TextView) dialog.findViewById(R.id.textView_response_good)).getText()));
        JsonObject report = null;
        for (JsonElement e : server.collection("reports")) {
            if (e.getAsJsonObject().get("report_id").getAsString().equals("1")) report = e.getAsJsonObject();
        }
        assertTrue(report.getAsJsonArray("good").toString().contains("E7c1f0a9b3d5e8f21"));
    }

    /** On the report map, my-location goes to where the walker is now, not to the first fix after the screen opened. */
    @Test
    public void myLocationFollowsTheWalkerOnTheReportMap() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        fix(locationManager, 24.1000);   // the phone already has a fix when the screen opens
        CheckResponseActivity screen = Robolectric.buildActivity(CheckResponseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (double lat : new double[] {24.1010, 24.1020}) {   // then the walker moves on, 10 s and 110 m a step
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            fix(locationManager, lat);
        }
        screen.findViewById(R.id.fab_checkResponse_myLocation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Field map = CheckResponseActivity.class.getDeclaredField("googleMap");
        map.setAccessible(true);
        assertEquals(24.1020, ((GoogleMap) map.get(screen)).getCameraPosition().target.latitude, 1e-6);
    }

    private static void fix(LocationManager locationManager, double lat) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(121.2);
        fix.setAccuracy(5);
        fix.setTime(ShadowSystem.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
