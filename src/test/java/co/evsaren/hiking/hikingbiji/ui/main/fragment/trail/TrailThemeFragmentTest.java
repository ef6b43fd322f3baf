/*
 * Tests the themes page: it selects page 1 of the trail pager, waits for the two themes, taps the
 * first and checks the Intent that tap starts. It then builds the started activity from that
 * Intent by class name, waits for the theme's trails and collects one. It checks both the stored
 * mark and that the theme id reached the getTrailFromTheme request.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The themes page lists the seeded themes; opening one lists that theme's trails and a trail can be collected
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class TrailThemeFragmentTest {
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void user() {
        signedIn();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void themeOpensItsTrails() throws Exception {
        Fragment tab = host("co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.TrailMainFragment");
        View root = tab.getView();
        ((ViewPager) root.findViewById(R.id.viewPager_mainmaintrail_container)).setCurrentItem(1);
        // Two rows: the themes list has no banner or footer.
        await(() -> rows(root, R.id.recyclerView_trailtheme) == 2);
        RecyclerView themes = root.findViewById(R.id.recyclerView_trailtheme);
        layOut(themes);
        themes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ConstraintLayout_trailtheme_mainFrame).performClick();
        // Robolectric records started activities instead of launching them; if nothing was started
        // this is null and the next line throws.
        Intent open = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("tp_id"));

        // The activity class comes from the Intent, so the test follows whatever screen the tap
        // chose, and setup() runs it to resumed with the same extras.
        Activity trails = Robolectric.buildActivity((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).setup().get();
        View list = trails.findViewById(R.id.recyclerView_trailList);
        await(() -> rows(list, R.id.recyclerView_trailList) == 5 + 1); // the theme's 5 trails, footer
        layOut(list);
        ((RecyclerView) list).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.constraintLayout_traillist_clickFrame).performClick();
        // This list has no banner, so position 1 is the theme's second trail, trail 104.
        await(() -> marked("trail", "104", "collect"));
        // Confirms that the id from the Intent extra reached the server's request, not only the
        // Intent.
        assertTrue(StandInServer.get().received("api/getTrailFromTheme").stream().anyMatch(r -> "1".equals(r.field("tp_id"))));
    }
}
