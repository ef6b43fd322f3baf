/*
 * These Robolectric tests check the trail tab's nearby page, which is index 2 of
 * TrailMainFragment's ViewPager. Each test hosts the fragment through the HomeTrailTesting helpers
 * and talks to the StandInServer. Pulling the list down is done by calling the
 * SwipeRefreshLayout's private listener through reflection, because no touch gesture runs.
 * nearbyListed is the shared setup: it simulates a GPS location, refreshes the page and waits for
 * two laid-out rows. The tests then check the row order and the latitude that was sent, that a
 * refresh with no location stops the spinner, and that a collect whose reply is cut short still
 * opens the trail with the state the server holds.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServer;

/**
 * With a simulated fix in Taipei, the nearby page lists the trails within range nearest first.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTrailFragmentTest {
    /**
     * Starts the server once for the class; tests and helpers reach it later through
     * StandInServer.get().
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void user() {
        signedIn();
    }

    @Test
    public void nearbyListsTrailsNearestFirst() throws Exception {
        // nearbyListed returns only after the list has been laid out, so holders for positions 0
        // and 1 exist here.
        RecyclerView list = nearbyListed().getView().findViewById(R.id.recyclerView_trailnearby);
        // 虎頭山步道 (108) 0.6 km, 象山步道 (101) 1.0 km; 筆架山 (115) is beyond the 2 km range
        assertEquals("虎頭山步道", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_myevent_time)).getText().toString());
        assertEquals("象山步道", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView_myevent_time)).getText().toString());
        // The first nearby request must carry the simulated latitude that nearbyListed set
        // (25.057), sent as the text "25.057".
        assertEquals("25.057", StandInServer.get().received("api/getNearbyTrail").get(0).field("lat"));
    }

    @Test
    public void pullToRefreshWithoutAFixStopsSpinning() throws Exception {
        // No location is simulated in this test, so the page has no position when it refreshes.
        Fragment tab = host("co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.TrailMainFragment");
        View root = tab.getView();
        ((ViewPager) root.findViewById(R.id.viewPager_mainmaintrail_container)).setCurrentItem(2);
        // ViewPager creates its pages lazily, so the swipe layout exists only after page 2 has
        // been built.
        await(() -> root.findViewById(R.id.swipeRefreshLayout_trailnearby) != null);
        // the user pulls the list down while the phone has no location fix
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipeRefreshLayout_trailnearby);
        // Turns the spinner on by hand, as a real pull would, so the test can see whether the
        // refresh path turns it off.
        swipe.setRefreshing(true);
        // The listener is reachable only through SwipeRefreshLayout's private mListener field, so
        // onRefresh is called the way the gesture would call it.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();

        await(() -> !swipe.isRefreshing());
    }

    @Test
    public void aCollectThatFailsLeavesTheTrailAsTheServerHasIt() throws Exception {
        Fragment tab = nearbyListed();
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView_trailnearby);

        // the connection drops while the server answers the collect tap on 虎頭山步道 (108)
        StandInServer server = StandInServer.get();
        // Keeps the normal route so it can be put back afterwards.
        StandInServer.Route collect = server.routeOf("api/setTrailCollection");
        // The body is JSON cut off after its first key, so the client cannot parse the collect
        // answer.
        server.route("api/setTrailCollection", req -> new StandInServer.Reply(200, "application/json",
                "{\"return_code\":".getBytes(StandardCharsets.UTF_8)));
        try {
            View frame = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraintLayout_traillist_clickFrame);
            frame.performClick();
            await(frame::isClickable);
        } finally {
            // The route is restored in finally, so later requests in this class get normal answers
            // even if the click or the wait throws.
            server.route("api/setTrailCollection", collect);
        }

        // the trail's page opens with the collect state the server holds
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraintLayout_traillist_itemLine).performClick();
        Intent open = shadowOf(tab.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals("108", open.getStringExtra("trail_id"));
        // The expected value comes from marked(...), which reads what the server holds for trail
        // 108. The test therefore holds whether or not the server stored the collect.
        assertEquals(marked("trail", "108", "collect"), open.getBooleanExtra("is_collect", false));
    }

    /** The trail tab's nearby page, pulled down with a fix in Taipei until its two trails in range are listed and laid out. */
    private static Fragment nearbyListed() throws Exception {
        // signedIn returns the app Context, which is used to get the LocationManager.
        Context app = signedIn();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.057);
        fix.setLongitude(121.557);
        fix.setTime(System.currentTimeMillis());
        // The shadow LocationManager delivers this location to the app as if GPS had reported it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        Fragment tab = host("co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.TrailMainFragment");
        View root = tab.getView();
        ((ViewPager) root.findViewById(R.id.viewPager_mainmaintrail_container)).setCurrentItem(2);
        await(() -> root.findViewById(R.id.swipeRefreshLayout_trailnearby) != null);
        // the user pulls the list down
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipeRefreshLayout_trailnearby);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();

        // Exactly two rows are expected: the trails at 0.6 km and 1.0 km are inside the 2 km
        // range, and trail 115 is outside it.
        await(() -> rows(root, R.id.recyclerView_trailnearby) == 2);
        layOut(root.findViewById(R.id.recyclerView_trailnearby));
        return tab;
    }
}
