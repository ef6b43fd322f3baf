/*
 * Seeds two tracks: one of the signed-in user with two photos, and one of another eid with three.
 * It then opens the me tab's photo row and checks that the grid lists only the user's two photos,
 * by their server URLs.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myphoto;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The photo button shows the photos of the user's uploaded tracks, and nobody else's.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPhotoFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    /**
     * Adds a track with the given number of photo entries. Every entry has the same data string,
     * since only the count and the track id are used.
     */
    private static void track(String id, String eid, int photos) {
        JsonObject t = new JsonObject();
        t.addProperty("tg_id", id);
        t.addProperty("eid", eid);
        t.addProperty("title", "Track " + id);
        JsonArray list = new JsonArray();
        for (int i = 0; i < photos; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("data", "AAAA");
            list.add(p);
        }
        t.add("photos", list);
        server.collection("tracks").add(t);
    }

    @Test
    public void thePhotosOfTheUsersTracksAreShown() throws Exception {
        signedIn();
        track("7701", UserTrackTestSupport.EID, 2);
        track("7702", "someone-else", 3);

        Fragment me = UserTrackTestSupport.meTabFor(new FragmentActivity[1]);
        UserTrackTestSupport.clickRowFor(me, 1, R.id.constraintLayout_mainfuncation_photo);
        assertTrue(await(() -> UserTrackTestSupport.shownIn(me) instanceof MyPhotoFragment
                && UserTrackTestSupport.shownIn(me).getView() != null));
        GridView grid = UserTrackTestSupport.shownIn(me).getView().findViewById(R.id.gridView_myphoto);
        assertTrue(await(() -> grid.getAdapter() != null));
        // The count is 2, not 5: the three photos of the other eid's track must be left out.
        assertEquals(2, grid.getAdapter().getCount());
        // Item 0 is the server base, then track/photo/, then the track id and the photo's index
        // joined by an underscore, here 7701 and 0.
        assertEquals(server.base + "track/photo/7701_0", grid.getAdapter().getItem(0));
    }
}
