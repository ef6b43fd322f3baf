/*
 * These Robolectric tests drive the trail tab (TrailMainFragment) against the StandInServer. The
 * first test counts adapter rows as one banner, the trails and one footer: 17 rows after the first
 * page and 22 after swiping to the end. It then collects trail 101 and filters by keyword down to
 * 3 rows. The second test checks that the clear button empties an unapplied keyword. The third
 * test routes RxJava's computation scheduler to a TestScheduler and wraps only FlowableInterval
 * subscribers, counting subscriptions and ticks. It then removes TrailFragment before advancing
 * virtual time and expects that no tick reaches the subscriber.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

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
        // 1 + 15 + 1 = 17 rows: the banner row, one page of 15 trails and the footer.
        await(() -> rows(root, R.id.recyclerView_trail_trailList) == 1 + 15 + 1); // banner, a page, footer
        // Passes if any banner request carried the unit field "E1".
        assertTrue(StandInServer.get().received("api/getBannerInfo").stream().anyMatch(r -> "E1".equals(r.field("unit"))));

        RecyclerView list = root.findViewById(R.id.recyclerView_trail_trailList);
        // Scrolling to the end loads the next page; reaching 20 trails means it added the
        // remaining 5.
        swipeToEnd(list);
        await(() -> rows(root, R.id.recyclerView_trail_trailList) == 1 + 20 + 1);

        layOut(root);
        // The baseline is checked first, so the wait below proves that the click changed the
        // stored mark.
        assertFalse(marked("trail", "101", "collect"));
        // Position 1 is used because position 0 is the banner row; the test expects this first
        // trail row to be trail 101.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.constraintLayout_traillist_clickFrame).performClick();
        await(() -> marked("trail", "101", "collect"));

        ((EditText) root.findViewById(R.id.textInputEditText_trailFilter_keyword)).setText("象山");
        root.findViewById(R.id.materialButton_trailList_doFilter).performClick();
        // 1 + 1 + 1 = 3 rows: the banner, the single trail that matches the keyword, and the
        // footer.
        await(() -> rows(root, R.id.recyclerView_trail_trailList) == 1 + 1 + 1);
        assertTrue(StandInServer.get().received("api/getTrailList").stream().anyMatch(r -> "象山".equals(r.field("keyword"))));
    }

    @Test
    public void clearEmptiesTheKeywordBeforeAnyFilter() throws Exception {
        Fragment tab = host("co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.TrailMainFragment");
        View root = tab.getView();
        // Waits for the first page so the clear button is not racing the initial load.
        await(() -> rows(root, R.id.recyclerView_trail_trailList) == 1 + 15 + 1);

        // the user types a keyword, then changes their mind and clears without filtering first
        EditText keyword = root.findViewById(R.id.textInputEditText_trailFilter_keyword);
        keyword.setText("象山");
        root.findViewById(R.id.materialButton_trailList_clearFilter).performClick();
        // The keyword must be empty even though no filter was applied before the clear.
        assertEquals("", keyword.getText().toString());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aTrailPageLeftBeforeTheDetailOpensStopsWaiting() throws Exception {
        // counts each second that the list waits to open the trail's detail page, on a clock the test moves
        TestScheduler clock = new TestScheduler();
        AtomicInteger subscribed = new AtomicInteger();
        AtomicInteger ticks = new AtomicInteger();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The hook wraps only subscriptions to FlowableInterval, matched by simple class name;
        // every other flowable gets its own subscriber unchanged.
        RxJavaPlugins.setOnFlowableSubscribe((flowable, subscriber) -> {
            if (!flowable.getClass().getSimpleName().equals("FlowableInterval")) return subscriber;
            // A subscription to the interval is the test's sign that the trail's details have
            // arrived.
            subscribed.incrementAndGet();
            Subscriber downstream = (Subscriber) subscriber;
            return new FlowableSubscriber<Object>() {
                public void onSubscribe(Subscription s) { downstream.onSubscribe(s); }
                // Counts each tick before passing it downstream.
                public void onNext(Object t) { ticks.incrementAndGet(); downstream.onNext(t); }
                public void onError(Throwable t) { downstream.onError(t); }
                public void onComplete() { downstream.onComplete(); }
            };
        });
        try {
            // TrailFragment is loaded by name through reflection and built with its no-argument
            // constructor.
            Fragment trail = (Fragment) Class.forName("co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.TrailFragment")
                    .getDeclaredConstructor().newInstance();
            Bundle args = new Bundle();
            args.putString("trail_id", "101");
            trail.setArguments(args);
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.setTheme(R.style.AppTheme);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, trail).commitNow();
            // Waits until exactly one interval has been subscribed.
            await(() -> subscribed.get() == 1); // the trail's details came back

            // the user leaves the list before the detail page opens
            activity.getSupportFragmentManager().beginTransaction().remove(trail).commitNow();
            // If the interval were still subscribed, five virtual seconds would let ticks through;
            // a count of 0 shows that removing the fragment cancelled it.
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            assertEquals(0, ticks.get());
        } finally {
            // Both hooks are cleared in finally, so later tests get RxJava's default behaviour
            // even if an assertion fails.
            RxJavaPlugins.setOnFlowableSubscribe(null);
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
