/*
 * Follows a waypoint from the Realm recording to its map marker and back again. The test opens an
 * unfinished record and inserts a waypoint through RecordGpxDao. It then builds a
 * GoogleMapTemplate on a MapView's map and adds a marker for a separate copy of that waypoint.
 * Clicking the marker opens a dialog that shows the coordinates and the name. Editing the name and
 * pressing the positive button must retitle the marker and update the stored waypoint; the test
 * waits for this by polling the marker title while idling the main looper.
 */
package co.evsaren.hiking.hikingbiji.data.util.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint;
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate;
import io.realm.Realm;
import standin.server.StandInServer;

/** A waypoint of the recording renamed from its marker on the map: the stored waypoint and the marker take the name. */
@RunWith(RobolectricTestRunner.class)
public class WaypointDialogTest {

    @BeforeClass
    public static void startServer() {
        // the app's start-up token request goes to the stand-in server
        StandInServer.start();
    }

    @Test
    public void tappedWaypointIsRenamedInTheRecordAndOnTheMap() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        RecordGpxDao dao = new RecordGpxDao(realm);
        // An unfinished record, the one getUnCompletedEntity reads back below.
        realm.executeTransaction(r -> r.createObject(RecordGpxEntity.class, dao.getNewPrimaryKey()));
        // as the record screen adds a waypoint: stored in the recording, and a marker of its own copy
        dao.insertWaypoint(waypoint());

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before any dialog view is inflated.
        activity.setTheme(R.style.AppTheme);
        List<GoogleMap> maps = new ArrayList<>();
        // The map arrives through a callback; idling the looper below puts it into the list.
        new MapView(activity).getMapAsync(maps::add);
        shadowOf(Looper.getMainLooper()).idle();
        GoogleMapTemplate template = new GoogleMapTemplate(maps.get(0), activity);
        // A second instance built by waypoint(), not the one that was stored.
        template.addLocationMarker(waypoint());
        List<Marker> markers = field(maps.get(0), "markers");
        Marker marker = markers.get(0);

        // true means the template consumed the click.
        assertTrue(template.onMarkerClick(activity, marker));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Shown as "lat, lng" from the waypoint's strings.
        assertEquals("24.1005, 121.2031", ((TextView) dialog.findViewById(R.id.textView_waypoint_latLngContext)).getText().toString());
        EditText name = dialog.findViewById(R.id.textInputEditText_waypoint_context);
        assertEquals("Spring", name.getText().toString());
        name.setText("Cold spring");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Up to 1000 rounds of 20 ms real sleep and 20 ms looper time, about 20 s, ending as soon
        // as the marker shows the new name.
        for (int i = 0; i < 1000 && !"Cold spring".equals(marker.getTitle()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals("Cold spring", marker.getTitle());
        // Refreshed so this instance sees the rename the dialog committed.
        realm.refresh();
        // Still one waypoint: the rename replaced the name and added no point.
        assertEquals(1, dao.getUnCompletedEntity().getGpxWayPoints().size());
        assertEquals("Cold spring", dao.getUnCompletedEntity().getGpxWayPoints().get(0).getName());
        realm.close();
    }

    /**
     * Returns a new object on each call; the test uses one for the record and one for the marker.
     */
    private static WayPoint waypoint() {
        WayPoint point = new WayPoint();
        point.setLat("24.1005");
        point.setLng("121.2031");
        point.setName("Spring");
        return point;
    }

    /**
     * Reads a field declared on the owner's own class by reflection; inherited fields are not
     * found, and the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        // The stand-in map keeps its markers in a package-private list.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
