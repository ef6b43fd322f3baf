/*
 * Drives the base-map switch sheet against a real GoogleMap from a MapView and checks what each
 * row does to the map type, the maximum zoom and the tile overlays. Every row gets a freshly
 * opened sheet from open(). The map's overlay list is then read through field(), and tile fetches
 * are checked against what StandInServer recorded. Rows run in the order osm, jm1924, google,
 * offline, so each check also sees what the row before it left on the map.
 */
package co.evsaren.hiking.hikingbiji.data.util.map.google.mapswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate;
import co.evsaren.hiking.hikingbiji.ui.offlinemap.OfflineMapActivity;
import standin.server.StandInServer;

/**
 * The map screen's base-map switch: a row of the sheet puts that map on the screen's map (Google's own type, or an
 * online tile layer from the tile server with that map's zoom range, replacing the layer before it); "offline" asks
 * OfflineMapActivity for a stored region.
 */
@RunWith(RobolectricTestRunner.class)
public class MapSwitchDialogTest {
    /**
     * Kept for the class so received() can be asked which tile paths were requested.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Test
    public void rowsSwitchTheBaseMapAndOfflineAsksForARegion() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        List<GoogleMap> maps = new ArrayList<>();
        // getMapAsync hands the map over through the main looper, so idle() must run before
        // maps.get(0) has an element.
        new MapView(activity).getMapAsync(maps::add);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMap map = maps.get(0);
        GoogleMapTemplate template = new GoogleMapTemplate(map, activity);
        // Read only once, so the checks on layers after the later rows rely on the map keeping
        // this same list object.
        List<TileOverlay> layers = field(map, "tileOverlays");

        Dialog sheet = open(activity, template);
        sheet.findViewById(R.id.linearLayout_switchmap_osm).performClick();
        // A row click dismisses the sheet.
        assertFalse(sheet.isShowing());
        assertEquals(GoogleMap.MAP_TYPE_NONE, map.getMapType());
        assertEquals(19f, map.getMaxZoomLevel(), 0);
        assertEquals(1, layers.size());
        // TileProvider.getTile takes x, y and zoom, so (1, 2, 2) is fetched as zoom 2, column 1,
        // row 2, which is the path checked two lines below.
        Tile tile = ((TileProvider) field(layers.get(0), "tileProvider")).getTile(1, 2, 2);
        assertTrue(tile.data.length > 0);
        assertEquals(1, server.received("tiles/osm/2/1/2.png").size());

        open(activity, template).findViewById(R.id.linearLayout_switchmap_jm1924).performClick();
        // Still exactly one layer, so the jm1924 layer replaced the osm one instead of being
        // stacked on it.
        assertEquals(1, layers.size());
        assertEquals(16f, map.getMaxZoomLevel(), 0);
        ((TileProvider) field(layers.get(0), "tileProvider")).getTile(0, 0, 1);
        assertEquals(1, server.received("tiles/jm1924/1/0/0.png").size());

        // Google's own type takes the tile layer away and brings back the normal map type with a
        // maximum zoom of 21.
        open(activity, template).findViewById(R.id.linearLayout_switchmap_google).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertTrue(layers.isEmpty());
        assertEquals(21f, map.getMaxZoomLevel(), 0);

        open(activity, template).findViewById(R.id.linearLayout_switchmap_offline).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OfflineMapActivity.class.getName(), asked.intent.getComponent().getClassName());
        // These are the request code and the clickItemEvent value of 0 that the offline row is
        // expected to send.
        assertEquals(1002, asked.requestCode);
        assertEquals(0, asked.intent.getIntExtra("clickItemEvent", -1));
    }

    /** The sheet as the mission map's switch button opens it (no map-view switcher, no rows hidden). */
    private static Dialog open(AppCompatActivity activity, GoogleMapTemplate template) {
        // A new dialog is opened each time because a row click dismisses the previous one. idle()
        // lets show() finish before any row is looked up.
        Dialog sheet = MapSwitchDialog.createSwitchMapDialog(activity, null, template, new ArrayList<>());
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // The stand-in map keeps its layers in package-private fields.
        Field field = owner.getClass().getDeclaredField(name);
        // setAccessible gets the read past Java's access checks. The unchecked cast leaves the
        // type check to the caller's assignment, so a wrong T fails there with a
        // ClassCastException.
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
