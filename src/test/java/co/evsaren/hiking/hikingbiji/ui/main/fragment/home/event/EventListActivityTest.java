/*
 * Follows one user path across screens. MainShellTestSupport starts the app for EID and the main
 * shell, the test waits for the start-up sync to store the event filter, and then it follows the
 * home page's event link into the list activity it starts. On the list it checks banners and
 * banner analytics, paging, collecting and filtering, and it reads the last getEventList request.
 * Last, it opens an event's page by class name and collects the event from its buttons. Progress
 * is judged by row counts and by the requests StandInServer received.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.MainShellTestSupport;
import co.evsaren.hiking.hikingbiji.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * From the main shell's start (its on-start sync stores the event filter), the home page's more: link opens the
 * event list; it shows the E1 banners (a tap is counted) and the seeded events a page at a time, a swipe adds the
 * rest, a row's collect is stored, the filter offers the seeded types and places and narrows the list, and an
 * event's page collects it too.
 */
@RunWith(RobolectricTestRunner.class)
public class EventListActivityTest {
    @BeforeClass
    public static void server() {
        // Retrofit answers an enqueued call on the main thread only on an Android VM, which it knows by this name
        System.setProperty("java.vm.name", "Dalvik");
        StandInServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eventsPageFilterAndCollect() throws Exception {
        Context app = MainShellTestSupport.appStart(EID, true);
        FragmentActivity main = MainShellTestSupport.main(new Intent()).get();
        // The version key in BijiNoteOfflineDataStamp shows the filter is stored, and the filter
        // screen later offers its types and places.
        await(() -> app.getSharedPreferences("BijiNoteOfflineDataStamp", Context.MODE_PRIVATE).contains("event_filter_version"));
        WebView web = MainShellTestSupport.tab(main, 0).getView().findViewById(R.id.webView_home2);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(page(web), "more://app?type=event"));
        Intent open = shadowOf(main).getNextStartedActivity();
        // The list is built from the started intent itself, so any extras it carries reach the
        // activity.
        Activity list = Robolectric.buildActivity((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).setup().get();
        View root = list.getWindow().getDecorView();
        // 17 rows: the banner row, 15 events and the footer.
        await(() -> rows(root, R.id.recyclerView_eventList) == 1 + 15 + 1); // banners, a page, footer
        assertTrue(StandInServer.get().received("api/getBannerInfo").stream().anyMatch(r -> "E1".equals(r.field("unit"))));
        com.jude.rollviewpager.RollPagerView banner = root.findViewById(R.id.viewPager_eventlistad_ad);
        ((co.evsaren.hiking.hikingbiji.data.util.ad.AdBannerAdapter) banner.getViewPager().getAdapter()).images.get(0).performClick();
        // Tapping the first banner sends its id e1-001 with type click.
        await(() -> StandInServer.get().received("api/recordBannerAnalytics").stream()
                .anyMatch(r -> "e1-001".equals(r.field("banner_id")) && "click".equals(r.field("type"))));

        RecyclerView events = root.findViewById(R.id.recyclerView_eventList);
        swipeToEnd(events);
        // 19 rows after the swipe means 17 events, so the second page added 2.
        await(() -> rows(root, R.id.recyclerView_eventList) == 1 + 17 + 1);

        // layOut forces binding, so adapter position 1, the first event under the banner row, has
        // a view holder to tap.
        layOut(events);
        events.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.constraintLayout_myevent_collectFrame).performClick();
        // marked waits until event 401 carries the collect mark.
        await(() -> marked("event", "401", "collect"));

        root.findViewById(R.id.imageView_eventList_filter).performClick();
        View choices = root.findViewById(R.id.recyclerView_eventFilter);
        layOut(choices); // all four sections bind, as when the user scrolls through them
        ((EditText) root.findViewById(R.id.textInputEditText_eventFilter_keyword)).setText("講座");
        sleep(java.time.Duration.ofMillis(300)); // the text reaches the view model through the binding on the next frame
        ((View) withText(choices, "講座").get(0).getParent().getParent()).performClick(); // a type
        ((View) withText(choices, "臺中市").get(0).getParent().getParent()).performClick(); // a place at home
        root.findViewById(R.id.materialButton_eventList_doFilter).performClick();
        // 6 rows: the banner row, the 4 matching events and the footer.
        await(() -> rows(root, R.id.recyclerView_eventList) == 1 + 4 + 1); // the 4 talks in 臺中市
        // The last getEventList request received is the one the filter sent.
        StandInServer.Request asked = StandInServer.get().received("api/getEventList").get(StandInServer.get().received("api/getEventList").size() - 1);
        // The three fields are joined with spaces: type e1, location 臺中市 and keyword 講座.
        assertEquals("e1 臺中市 講座", asked.field("type") + " " + asked.field("location") + " " + asked.field("keyword"));

        // Event 402 is opened directly by name and id, not from a list row.
        Intent content = new Intent().setClassName(app, "co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent.EventContentActivity")
                .putExtra("event_id", "402");
        Activity event = Robolectric.buildActivity((Class<Activity>) Class.forName(content.getComponent().getClassName()), content).setup().get();
        await(() -> StandInServer.get().received("api/getEventInfo").size() > 0);
        await(() -> event.findViewById(R.id.fab_eventContent_mainFab).hasOnClickListeners()); // the page has the server's answer: its buttons are wired
        // The main button opens the button menu, which holds the collect button tapped next.
        event.findViewById(R.id.fab_eventContent_mainFab).performClick();
        event.findViewById(R.id.fab_eventContent_collect).performClick();
        await(() -> marked("event", "402", "collect"));
    }
}
