/*
 * Drives the review list against the server that StandInServer.start() brings up once for the
 * class. The list activity, loaded by class name, fills its recycler view, and a tap on the first
 * card starts the review page with that review's id. The page is then built from the very intent
 * the list started and sends its clap and collect to the server. Every step waits through await,
 * so it runs only after the previous network answer has reached the UI. The signed-in user and
 * synced filters from the Before method must exist before the list is built.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The review list shows the seeded reviews; opening one, the user claps and collects it, and the server keeps
 * both for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewListActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void user() throws Exception {
        signedIn();
        filtersSynced();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void reviewIsClappedAndCollected() throws Exception {
        // Loaded by name and cast, so the test needs no compile-time reference to the activity
        // class; setup() takes it through create, start and resume.
        Activity list = Robolectric.buildActivity((Class<Activity>) Class.forName(
                "co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist.ReviewListActivity")).setup().get();
        View root = list.getWindow().getDecorView();
        await(() -> rows(root, R.id.recyclerView_reviewList) == 15 + 1);
        RecyclerView reviews = root.findViewById(R.id.recyclerView_reviewList);
        // Rows get view holders only after a layout pass; without it
        // findViewHolderForAdapterPosition(0) returns null.
        layOut(reviews);
        reviews.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.materialCardView_reviewList_item).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The id comes from the card at adapter position 0, so it fixes which seeded review sits
        // first.
        assertEquals("301", open.getStringExtra("review id"));

        // Building from the started intent's own component and extras makes the page see exactly
        // what the list sent.
        Activity review = Robolectric.buildActivity((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).setup().get();
        await(() -> StandInServer.get().received("api/getReviewInfo").size() > 0);
        await(() -> review.findViewById(R.id.fab_reviewContent_mainFab).hasOnClickListeners()); // the page has the server's answer: its buttons are wired
        review.findViewById(R.id.fab_reviewContent_mainFab).performClick();
        review.findViewById(R.id.fab_reviewContent_clap).performClick();
        await(() -> marked("review", "301", "clap"));
        review.findViewById(R.id.fab_reviewContent_collect).performClick();
        await(() -> marked("review", "301", "collect"));
    }
}
