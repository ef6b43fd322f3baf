/*
 * Walks the default list of TrailMainFragment in one test: the first page loads, a swipe loads the
 * rest, tapping a row collects trail 101, and a keyword narrows the list. Each step waits on a row
 * count or on a mark held by StandInServer. Later steps rely on the list state left by earlier
 * ones, so their order matters.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The trail tab asks for the E1 banners and lists the seeded trails 15 at a time, a swipe to the end adds the
 * rest, a keyword narrows the list, and collecting a trail is stored for the user.
 */
@RunWith(RobolectricTestRunner.class)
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
    public void trailTabPagesSearchesAndCollects() throws Exception {
        Fragment tab = host("co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.TrailMainFragment");
        View root = tab.getView();
        await(() -> rows(root, R.id.recyclerView_trail_trailList) == 1 + 15 + 1); // banner, a page, footer
        assertTrue(StandInServer.get().received("api/getBannerInfo").stream().anyMatch(r -> "E1".equals(r.field("unit"))));

        RecyclerView list = root.findViewById(R.id.recyclerView_trail_trailList);
        // The simulated swipe reaches the list's scroll listeners, which ask for the next page.
        swipeToEnd(list);
        // 22 = banner + 15 + 5 more trails + footer.
        await(() -> rows(root, R.id.recyclerView_trail_trailList) == 1 + 20 + 1);

        // Laid out again after rows were added, so that position 1 has a bound view holder.
        layOut(root);
        // Checked before the tap, so the wait below shows that the tap stored the mark.
        assertFalse(marked("trail", "101", "collect"));
        // Position 1 is the first trail after the banner row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.constraintLayout_traillist_clickFrame).performClick();
        await(() -> marked("trail", "101", "collect"));

        ((EditText) root.findViewById(R.id.textInputEditText_trailFilter_keyword)).setText("象山");
        root.findViewById(R.id.materialButton_trailList_doFilter).performClick();
        // 3 = banner + the single matching trail + footer.
        await(() -> rows(root, R.id.recyclerView_trail_trailList) == 1 + 1 + 1);
        // anyMatch is used because the earlier page requests carried no keyword.
        assertTrue(StandInServer.get().received("api/getTrailList").stream().anyMatch(r -> "象山".equals(r.field("keyword"))));
    }
}
