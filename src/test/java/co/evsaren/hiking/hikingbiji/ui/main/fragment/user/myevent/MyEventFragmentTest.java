/*
 * Adds event marks to the server's marks collection, commits MyEventFragment into the me tab's
 * child container directly, and checks that only the signed-in user's collected event is listed.
 * Opening that row shows MyEventContentFragment, whose web view loads the event page.
 * Un-collecting there removes the mark on the server, and going back reloads the list without the
 * event. collected() reads the same collection the server changes, holding its lock while it does.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent.myeventcontent.MyEventContentFragment;

import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The saved-events page (opened in the me tab's container, as the me page opens its other pages; no row of the
 * me page opens it) lists the events the user collected, and a row opens the event's page; an event un-collected
 * there leaves the list on the way back.
 */
@RunWith(RobolectricTestRunner.class)
public class MyEventFragmentTest {
    /**
     * Read through collection() both to seed marks and to see whether the app removed one.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    /**
     * Adds one collect mark for an event. eid decides whose mark it is, so a mark for another eid
     * must not appear in the user's list.
     */
    private static void collect(String id, String eid) {
        JsonObject m = new JsonObject();
        m.addProperty("kind", "event");
        m.addProperty("id", id);
        m.addProperty("eid", eid);
        m.addProperty("mark", "collect");
        server.collection("marks").add(m);
    }

    /**
     * True while any event mark with this id belongs to UserTrackTestSupport.EID; the mark field
     * itself is not compared.
     */
    private static boolean collected(String id) {
        com.google.gson.JsonArray marks = server.collection("marks");
        synchronized (marks) { // the server's threads change the marks under this lock
            for (com.google.gson.JsonElement e : marks) {
                JsonObject m = e.getAsJsonObject();
                if ("event".equals(m.get("kind").getAsString()) && id.equals(m.get("id").getAsString())
                        && UserTrackTestSupport.EID.equals(m.get("eid").getAsString())) return true;
            }
        }
        return false;
    }

    @Test
    public void collectedEventsAreListedAndOpenTheirPage() throws Exception {
        signedIn();
        collect("402", UserTrackTestSupport.EID);
        // The mark of another eid checks that the list is filtered by user: even with it, the
        // expected count stays 1.
        collect("403", "someone-else");

        FragmentActivity[] main = new FragmentActivity[1];
        Fragment me = UserTrackTestSupport.meTabFor(main);
        // addToBackStack lets the onBackPressed at the end return to this list, which then
        // reloads.
        me.getChildFragmentManager().beginTransaction().addToBackStack(null)
                .replace(R.id.constraintLayout_user_fragmentContainer, new MyEventFragment()).commit();
        assertTrue(await(() -> UserTrackTestSupport.shownIn(me) instanceof MyEventFragment
                && UserTrackTestSupport.shownIn(me).getView() != null));
        MyEventFragment events = (MyEventFragment) UserTrackTestSupport.shownIn(me);
        RecyclerView list = events.getView().findViewById(R.id.recyclerView_myevent_list);
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_myevent_title) != null));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The title and time come from the server's data for event 402, the only event the user
        // collected.
        assertEquals("健行日 2", ((TextView) row.findViewById(R.id.textView_myevent_title)).getText().toString());
        assertEquals("2026-12-02", ((TextView) row.findViewById(R.id.textView_myevent_time)).getText().toString());
        assertEquals(1, events.getMyEventAdapter()._getItemCount());

        row.findViewById(R.id.constraintLayout_mytraillist_itemLine).performClick();
        // The content fragment is looked up in me's child manager under the events page's
        // container id.
        assertTrue(await(() -> me.getChildFragmentManager().findFragmentById(R.id.contraintLayout_myevent_fragmentContainer)
                instanceof MyEventContentFragment));
        // webView_myeventcontent and isCollect are static fields of MyEventContentFragment, so
        // they are read here without a reference to the fragment.
        WebView page = MyEventContentFragment.webView_myeventcontent;
        assertTrue(await(() -> shadowOf(page).getLastLoadedUrl() != null));
        // The URL is the server base plus the event query with id 402, which shows the row opened
        // the event it displayed.
        assertEquals(server.base + "web/index.php?q=event&act=detail&id=402&limited=app", shadowOf(page).getLastLoadedUrl());

        View content = me.getChildFragmentManager().findFragmentById(R.id.contraintLayout_myevent_fragmentContainer).getView();
        content.findViewById(R.id.fab_myeventcontent_mainFab).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click debounce lets the next click through
        content.findViewById(R.id.fab_myeventcontent_collect).performClick();
        // the server has dropped the mark and the page has its answer (the user sees the un-collected icon)
        assertTrue(await(() -> !collected("402") && !MyEventContentFragment.isCollect));
        main[0].onBackPressed();
        // The count reaching 0 shows the list asked the server again when it came back into view,
        // after the mark had been removed there.
        assertTrue(await(() -> events.getMyEventAdapter()._getItemCount() == 0));
    }
}
