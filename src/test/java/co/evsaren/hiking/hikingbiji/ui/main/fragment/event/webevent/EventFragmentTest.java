/*
 * Shows EventFragment for user EID and waits for the event row 健行日 2. It then finds the nested
 * recommended-missions list among the outer list's children and taps the row's collect frame. The
 * saved server reference lets the test read the requests StandInServer received on
 * api/setEventCollection.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent;

import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.EID;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.row;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The web events list (events, recommended missions) and collecting an event. The event endpoints are
 * HomeEndpoints'.
 */
@RunWith(RobolectricTestRunner.class)
public class EventFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Test
    public void eventsAndRecommendedMissionsShownAndAnEventCollected() throws Exception {
        appStart(EID);
        EventFragment tab = show(new EventFragment());
        RecyclerView list = tab.recyclerViewEventEventList;
        assertTrue(await(() -> row(list, R.id.textView_myevent_time, "健行日 2") != null));
        RecyclerView missions = null; // the recommended missions row, under the banner row
        // findViewById returns null on children without the nested list, so the loop stops at the
        // first child that has it.
        for (int i = 0; i < list.getChildCount() && missions == null; i++)
            missions = list.getChildAt(i).findViewById(R.id.recyclerview_minisitelistframe);
        assertNotNull(missions);
        // The nested list's adapter holds three recommended missions.
        assertEquals(3, missions.getAdapter().getItemCount());

        row(list, R.id.textView_myevent_time, "健行日 2").findViewById(R.id.constraintLayout_myevent_collectFrame).performClick();
        // Exactly one request is expected, so a repeated send would fail the wait.
        assertTrue(await(() -> server.received("api/setEventCollection").size() == 1));
        // field reads a named field of the received request: the tapped row is event 402, sent
        // with the user's eid.
        assertEquals("402", server.received("api/setEventCollection").get(0).field("event_id"));
        assertEquals(EID, server.received("api/setEventCollection").get(0).field("eid"));
    }
}
