package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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
 * H4: the event list shows the E1 banners (a tap is counted) and the seeded events a page at a time, a swipe adds the rest, a keyword
 * narrows it, a row's collect is stored, and an event's page collects it too.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {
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
    public void eventsPageSearchAndCollect() throws Exception {
        Context app = signedIn();
        Activity list = Robolectric.buildActivity((Class<Activity>) Class.forName(
                "co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.EventListActivity")).setup().get();
        View root = list.getWindow().getDecorView();
        await(() -> rows(root, R.id.recyclerView_eventList) == 1 + 15 + 1); // banners, a page, footer
        assertTrue(StandInServer.get().received("api/getBannerInfo").stream().anyMatch(r -> "E1".equals(r.field("unit"))));
        com.jude.rollviewpager.RollPagerView banner = root.findViewById(R.id.viewPager_eventlistad_ad);
        ((co.evsaren.hiking.hikingbiji.data.util.ad.AdBannerAdapter) banner.getViewPager().getAdapter()).images.get(0).performClick();
        await(() -> StandInServer.get().received("api/recordBannerAnalytics").stream()
                .anyMatch(r -> "e1-001".equals(r.field("banner_id")) && "click".equals(r.field("type"))));

        RecyclerView events = root.findViewById(R.id.recyclerView_eventList);
        swipeToEnd(events);
        await(() -> rows(root, R.id.recyclerView_eventList) == 1 + 17 + 1);

        layOut(events);
        events.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.constraintLayout_myevent_collectFrame).performClick();
        await(() -> marked("event", "401", "collect"));

        root.findViewById(R.id.imageView_eventList_filter).performClick();
        ((EditText) root.findViewById(R.id.textInputEditText_eventFilter_keyword)).setText("講座");
        sleep(java.time.Duration.ofMillis(300)); // the text reaches the view model through the binding on the next frame
        root.findViewById(R.id.materialButton_eventList_doFilter).performClick();
        await(() -> rows(root, R.id.recyclerView_eventList) == 1 + 9 + 1); // the 9 talks

        Intent open = new Intent().setClassName(app, "co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent.EventContentActivity")
                .putExtra("event_id", "402");
        Activity event = Robolectric.buildActivity((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).setup().get();
        await(() -> StandInServer.get().received("api/getEventInfo").size() > 0);
        await(() -> event.findViewById(R.id.fab_eventContent_mainFab).hasOnClickListeners()); // the page has the server's answer: its buttons are wired
        event.findViewById(R.id.fab_eventContent_mainFab).performClick();
        event.findViewById(R.id.fab_eventContent_collect).performClick();
        await(() -> marked("event", "402", "collect"));
    }
}
