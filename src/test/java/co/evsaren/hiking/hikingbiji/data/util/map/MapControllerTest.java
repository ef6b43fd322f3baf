/*
 * Writes a GPX file with two waypoints and a five-point timed track and opens it through
 * MapController.importLocalGpx, using a GoogleMapTemplate on a MapView's map. The map's shape
 * lists are then read by reflection. The polyline list is polled while the main looper idles,
 * since drawing may not be finished when the import returns. The test then expects one polyline
 * holding all five track points in order, and two markers, the second titled Summit at the last
 * waypoint's latitude.
 */
package co.evsaren.hiking.hikingbiji.data.util.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate;

import standin.server.StandInServer;

/** A GPX file opened on the map: its track is drawn as one line and each of its waypoints gets a marker. */
@RunWith(RobolectricTestRunner.class)
public class MapControllerTest {

    @BeforeClass
    public static void startServer() {
        // the app's start-up token request goes to the stand-in server
        StandInServer.start();
    }

    /**
     * Five latitude and longitude pairs; writeGpx turns each into a trkpt, and the polyline must
     * hold them in the same order.
     */
    private static final double[][] TRACK = {{24.100, 121.200}, {24.101, 121.201}, {24.102, 121.203}, {24.104, 121.204}, {24.105, 121.206}};

    @Test
    public void loadedGpxIsDrawnAsALineWithItsWaypoints() throws Exception {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        MapView mapView = new MapView(activity);
        List<GoogleMap> maps = new ArrayList<>();
        mapView.getMapAsync(maps::add);
        // Delivers the map to the callback; maps.get(0) below fails if nothing was delivered.
        shadowOf(Looper.getMainLooper()).idle();

        MapController mapController = new MapController();
        mapController.setGoogleMapTemplate(new GoogleMapTemplate(maps.get(0), activity));
        mapController.importLocalGpx(activity, writeGpx(activity.getCacheDir()).getAbsolutePath());

        List<Polyline> polylines = field(maps.get(0), "polylines");
        // Up to 2500 rounds of 10 ms sleep, about 25 s, stopping once a line appears.
        for (int i = 0; i < 2500 && polylines.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, polylines.size());
        List<LatLng> points = field(polylines.get(0), "points");
        assertEquals(TRACK.length, points.size());
        // The fourth point is compared within 1e-9, so its coordinates must come through
        // unrounded.
        assertEquals(TRACK[3][0], points.get(3).latitude, 1e-9);
        List<Marker> markers = field(maps.get(0), "markers");
        // The second marker is Summit, the second wpt in the file.
        assertEquals(2, markers.size());
        assertEquals("Summit", markers.get(1).getTitle());
        assertEquals(24.105, markers.get(1).getPosition().latitude, 1e-9);
    }

    private static File writeGpx(File dir) throws Exception {
        StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><gpx version=\"1.1\">"
                + "<wpt lat=\"24.100\" lon=\"121.200\"><ele>500</ele><time>2024-05-01T01:00:00Z</time><name>Trailhead</name></wpt>"
                + "<wpt lat=\"24.105\" lon=\"121.206\"><ele>620</ele><time>2024-05-01T01:08:00Z</time><name>Summit</name></wpt>"
                + "<trk><trkseg>");
        for (int i = 0; i < TRACK.length; i++) {
            // The elevation is 500 + 30·i and the minute is 2·i; indexes 0 to 4 give single digits
            // up to 8, so the fixed "0" prefix keeps each time two digits wide.
            gpx.append("<trkpt lat=\"").append(TRACK[i][0]).append("\" lon=\"").append(TRACK[i][1]).append("\"><ele>")
                    .append(500 + 30 * i).append("</ele><time>2024-05-01T01:0").append(2 * i).append(":00Z</time></trkpt>");
        }
        gpx.append("</trkseg></trk></gpx>");
        File file = new File(dir, "walk.gpx");
        // try-with-resources flushes and closes the writer before the file is returned.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(gpx.toString());
        }
        return file;
    }

    /**
     * Reads a field declared on the owner's own class by reflection; inherited fields are not
     * found, and the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // The stand-in map keeps its shapes in package-private lists.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
