/*
 * Opens the mission list for part 10 of mission 101 with the extras it reads, then checks the list
 * against the StandInServer started once for the class. Trails load asynchronously, so the test
 * first waits for one trail row and then expects the others to be there. Each trail row holds its
 * own nested list of treasures.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionlist;

import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.EID;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * The trails of one mission part, each with its jewels. application = Application:
 * appStart calls Realm.init as HikingBijiApplication would.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionListActivityTest {
    @BeforeClass
    public static void startServer() {
        // Started once, before any activity makes requests. The returned instance is not kept
        // because this class never inspects what the server received.
        StandInServer.start();
    }

    @Test
    public void partShowsItsTrailsWithTheirJewels() throws Exception {
        // appStart(EID) supplies the context for the intent. The four extras give the mission id,
        // the part id, the title shown and the mission type.
        Intent intent = new Intent(appStart(EID), MissionListActivity.class).putExtra("mission_id", "101")
                .putExtra("part_id", "10").putExtra("mission_title", "雙峰").putExtra("mission_type", "normal");
        // setup() runs the activity through create, start and resume, so its data load has begun
        // when the list is looked up.
        MissionListActivity part = Robolectric.buildActivity(MissionListActivity.class, intent).setup().get();
        RecyclerView list = part.findViewById(R.id.recyclerView_missionlist);
        // Rows appear only after the part's trails are fetched, so await polls until a row whose
        // trail name matches is bound.
        assertTrue(await(() -> row(list, R.id.textView_missionlist_trailName, "南稜") != null));
        // Once one row is bound, the whole fetched list has been handed to the adapter, so this
        // lookup needs no wait.
        View north = row(list, R.id.textView_missionlist_trailName, "北稜");
        assertNotNull(north);
        // The treasure list sits inside the trail's row, so it is found from that row and not from
        // the activity.
        RecyclerView jewels = north.findViewById(R.id.recyclerView_missionlist_treasure);
        assertEquals(2, jewels.getAdapter().getItemCount()); // a red and a blue treasure on the trail
    }
}
