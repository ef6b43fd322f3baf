/*
 * Feeds three taps to a MapRangingController bound to a real GoogleMap. Its distance text is
 * compared with the rounded sum of legs measured by Location.distanceBetween. Marker and polyline
 * counts are then checked after previous() and after reset(), with the shapes counted by reading
 * the map's lists through field(). setGoogleMap is called before the first tap so every tap has a
 * map to draw on.
 */
package co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ranging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * Ranging on the map (the toolbox's measure tool): each tapped point gets a marker and the path so far a line; the
 * distance shown is the sum of the legs; "previous" takes back the last point and its leg; "delete" clears all.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRangingControllerTest {

    @BeforeClass
    public static void startServer() {
        // the app's start-up token request goes to the stand-in server
        StandInServer.start();
    }

    @Test
    public void distanceIsTheSumOfTheLegsAndPreviousTakesTheLastBack() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<GoogleMap> maps = new ArrayList<>();
        new MapView(activity).getMapAsync(maps::add);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = maps.get(0);
        // as the mission map starts ranging and hands it each tap
        MapRangingController ranging = new MapRangingController();
        ranging.setGoogleMap(map);
        // a to b goes north and east, about half a kilometre. b to c keeps the longitude and goes
        // 0.007 degrees north, about 0.8 km.
        LatLng a = new LatLng(24.100, 121.200), b = new LatLng(24.103, 121.204), c = new LatLng(24.110, 121.204);
        ranging.ranging(a);
        // A single point has no leg, so the total starts at 0 and prints as "0m".
        assertEquals("0m", ranging.getCurrentDistance());
        ranging.ranging(b);
        ranging.ranging(c);

        // The text is whole metres followed by "m", and the expected value rounds the summed legs
        // rather than each leg on its own.
        assertEquals(Math.round(leg(a, b) + leg(b, c)) + "m", ranging.getCurrentDistance());
        // There is one marker per point but one polyline per leg, hence three and two.
        assertEquals(3, ((List<?>) field(map, "markers")).size());
        assertEquals(2, ((List<?>) field(map, "polylines")).size());

        ranging.previous();
        // previous() drops c and the b to c leg, which leaves only the a to b total.
        assertEquals(Math.round(leg(a, b)) + "m", ranging.getCurrentDistance());
        assertEquals(2, ((List<?>) field(map, "markers")).size());
        assertEquals(1, ((List<?>) field(map, "polylines")).size());

        // reset() clears every point, marker and line, and the text goes back to "0m".
        ranging.reset();
        assertEquals("0m", ranging.getCurrentDistance());
        assertEquals(0, ((List<?>) field(map, "markers")).size());
        assertEquals(0, ((List<?>) field(map, "polylines")).size());
    }

    /**
     * Measures with the same Android distance call the expected text is built from; the result
     * comes back in metres in element 0.
     */
    private static float leg(LatLng from, LatLng to) {
        float[] metres = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, metres);
        return metres[0];
    }

    private static Object field(Object owner, String name) throws Exception {
        // The stand-in map keeps its shapes in package-private lists.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
