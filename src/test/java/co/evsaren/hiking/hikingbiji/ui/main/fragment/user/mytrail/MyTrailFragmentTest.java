/*
 * Seeds two trails and two collect marks on the server, one mark for the signed-in user's eid and
 * one for another account. It then opens the collected-trails row of the me tab and checks that
 * only the user's trail is listed. The static helpers write JSON objects straight into the
 * server's "trails" and "marks" collections before the screen loads.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrail;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The collected-trails row lists the trails the user collected (the server's "marks"), newest first, and
 * nobody else's.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTrailFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    /**
     * Adds one trail to the server's "trails" collection. Only the id and name vary between calls,
     * and only the name is asserted.
     */
    private static void trail(String id, String name) {
        JsonObject t = new JsonObject();
        t.addProperty("trail_id", id);
        t.addProperty("trail_name", name);
        t.addProperty("trail_img", "");
        t.addProperty("mileage", "2 km");
        t.addProperty("time_spent", "1 h");
        server.collection("trails").add(t);
    }

    /**
     * Adds a collect mark linking a trail id to an account eid. The mark with another eid is the
     * one the list must leave out.
     */
    private static void collect(String id, String eid) {
        JsonObject m = new JsonObject();
        m.addProperty("kind", "trail");
        m.addProperty("id", id);
        m.addProperty("eid", eid);
        m.addProperty("mark", "collect");
        server.collection("marks").add(m);
    }

    @Test
    public void collectedTrailsOfTheUserAreListed() throws Exception {
        signedIn();
        trail("9101", "Cloud Ridge");
        trail("9102", "River Bend");
        collect("9101", UserTrackTestSupport.EID);
        collect("9102", "someone-else");

        Fragment me = UserTrackTestSupport.meTabFor(new FragmentActivity[1]);
        // Row index 3 of the me tab's function list is the collected-trails entry this test
        // expects.
        UserTrackTestSupport.clickRowFor(me, 3, R.id.constraintLayout_userfunction_functionClickFrame);
        assertTrue(await(() -> UserTrackTestSupport.shownIn(me) != null && UserTrackTestSupport.shownIn(me).getView() != null));
        RecyclerView list = UserTrackTestSupport.shownIn(me).getView().findViewById(R.id.recyclerView_mytrail_list);
        // one trail row (the load-more footer is not an item of the list)
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_myevent_title) != null));
        // Position 0 must hold Cloud Ridge, the trail collected with the user's eid.
        assertEquals("Cloud Ridge", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.textView_myevent_title)).getText().toString());
        // A count of 2 means River Bend, collected by someone-else, produced no row.
        assertEquals(2, list.getAdapter().getItemCount()); // the row and the footer
    }
}
