package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

/**
 * T1: the trail tab lists the seeded trails 15 at a time. The plain Application stands in for
 * HikingBijiApplication until it compiles (its Hilt component is not in the build yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrailMainFragmentTest {
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void user() {
        signedIn();
    }

    @Test
    public void trailTabListsSeededTrailsAPageAtATime() throws Exception {
        Fragment tab = host("co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.TrailMainFragment");
        View root = tab.getView();
        await(() -> rows(root, R.id.recyclerView_trail_trailList) > 1);
        layOut(root);
        // banner row + 15 trails + footer
        assertEquals(17, rows(root, R.id.recyclerView_trail_trailList));
        assertTrue(StandInServer.get().received("api/getTrailList").size() >= 1);
    }
}
