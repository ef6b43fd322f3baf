/*
 * Creates a tile directory for a region named Cloud Peak, opens the offline map entry of the me
 * tab, and checks the list shows that region after two headers and the vector map. It then taps
 * add and checks that the region chooser starts for a result. It feeds back a region as the
 * chooser's result and checks that the fragment starts BackgroundDownloadService with that
 * region's name, corners and zoom levels. The host activity comes back through a one-element array
 * so its shadow can report started activities and services.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.offlinemap;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.bkgdDlServ.BackgroundDownloadService;
import co.evsaren.hiking.hikingbiji.data.util.controller.GoogleMapOfflineFileController;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;
import co.evsaren.hiking.hikingbiji.ui.offlinemap.ChooseOfflineMapRegionActivity;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/**
 * The offline map button lists the stored tile regions; adding a region opens the region chooser, and the
 * region it hands back starts downloading.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Started once per class; nothing in this test seeds it.
        StandInServer.start();
    }

    @Test
    public void storedRegionsAreListedAndAnAddedRegionStartsDownloading() throws Exception {
        signedIn();
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment me = UserTrackTestSupport.meTabFor(main);
        // mkdirs() is true only when it created the directory, so this also fails if the directory
        // already existed. Creating it is all the seeding the list needs to show Cloud Peak.
        assertTrue(GoogleMapOfflineFileController.getTileFile("Cloud Peak", 1, 2, 12, 1).getParentFile().mkdirs());

        UserTrackTestSupport.clickRowFor(me, 1, R.id.constraintLayout_mainfuncation_offlineMap);
        assertTrue(await(() -> UserTrackTestSupport.shownIn(me) instanceof OfflineMapFragment
                && UserTrackTestSupport.shownIn(me).getView() != null));
        Fragment offline = UserTrackTestSupport.shownIn(me);
        RecyclerView list = offline.getView().findViewById(R.id.recyclerView_offlineMap);
        // Waits until position 3, the last of the four items counted next, is bound.
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(3) != null));
        assertEquals(4, list.getAdapter().getItemCount());   // two headers, the vector map and the stored region
        assertEquals("Cloud Peak", ((TextView) list.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.textView_offlinemap_mapName)).getText().toString());
        assertEquals("osm", ((TextView) list.findViewHolderForAdapterPosition(3).itemView   // its map type by name
                .findViewById(R.id.textView_offlinemap_content)).getText().toString());

        offline.getView().findViewById(R.id.imageView_offlineMap_add).performClick();
        // Read right after the click with no wait, so the add button must start the chooser
        // synchronously.
        ShadowActivity.IntentForResult choose = shadowOf(main[0]).getNextStartedActivityForResult();
        assertEquals(ChooseOfflineMapRegionActivity.class.getName(), choose.intent.getComponent().getClassName());
        // 1007 is the request code the result below is delivered under.
        assertEquals(1007, choose.requestCode);

        ArrayList<LatLng> corners = new ArrayList<>();
        corners.add(new LatLng(25.0, 121.5));
        corners.add(new LatLng(25.1, 121.6));
        // One flag per zoom level from 0 to 19; only level 12 is chosen.
        boolean[] zooms = new boolean[20];
        zooms[12] = true;
        Intent region = new Intent().putParcelableArrayListExtra("LAT_LNG_LIST", corners)
                .putExtra("OFFLINE_MAP_NAME", "River Bend").putExtra("ZOOM_LEVEL_LIST", zooms).putExtra("MAP_TYPE", 1);
        // receiveResult delivers the result to the activity, matched on the chooser's intent,
        // which is how the fragment receives the region.
        shadowOf(main[0]).receiveResult(choose.intent, Activity.RESULT_OK, region);

        Intent[] download = new Intent[1];
        // The assignment inside the lambda goes through an array because a lambda can only capture
        // effectively final locals.
        assertTrue(await(() -> (download[0] = shadowOf(main[0]).getNextStartedService()) != null));
        assertEquals(BackgroundDownloadService.class.getName(), download[0].getComponent().getClassName());
        assertEquals(2, download[0].getIntExtra("download_code", -1));
        assertEquals("River Bend", download[0].getStringExtra("OFFLINE_MAP_NAME"));
        // Both corners put in the result must be passed on to the service.
        assertEquals(2, download[0].getParcelableArrayListExtra("LAT_LNG_LIST").size());
        assertNotNull(download[0].getBooleanArrayExtra("ZOOM_LEVEL_LIST"));
    }
}
