/*
 * Opens MissionActivity for mission 101 under the seeded account's eid and checks the WebView URL
 * and the title filled in from the server. It also checks how the WebView client handles three
 * kinds of link. A more: link starts MissionListActivity with the part id and mission title, and a
 * link to the service URL reloads in place with the eid added. A certificate-list: link finishes
 * the screen with a result. The second test counts the mission resource requests the server
 * receives when a connectivity broadcast arrives just after start.
 */
package co.evsaren.hiking.hikingbiji.ui.mission;

import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.EID;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.fetch;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.link;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.mission.missionlist.MissionListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The mission page and its more:/certificate-list: links.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionActivityTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Kept in a field for its base URL and its record of received requests.
        server = StandInServer.start();
    }

    @Test
    public void missionPageShowsItsTitleAndItsLinksOpenThePartOrCloseForCertificates() throws Exception {
        Intent intent = new Intent(appStart(EID), MissionActivity.class).putExtra("mission_id", "101");
        MissionActivity mission = Robolectric.buildActivity(MissionActivity.class, intent).setup().get();
        WebView web = mission.findViewById(R.id.webView_mission);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL is the server base with fixed q, id and limited parameters, and the eid
        // stored by appStart appended last.
        assertEquals(server.base + "web/index.php?q=app&id=101&limited=app&eid=" + EID, url);
        assertTrue(await(() -> "雙峰".contentEquals(mission.textViewMissionTitle.getText())));

        // The links come from the page as the server serves it, so the test follows the served
        // markup.
        String page = fetch(url);
        // true means the client handled the link itself instead of letting the WebView load it.
        assertTrue(tapLink(web, link(page, "more:")));
        Intent[] opened = new Intent[1];
        assertTrue(await(() -> (opened[0] = shadowOf(mission).getNextStartedActivity()) != null));
        Intent part = opened[0];
        assertEquals(MissionListActivity.class.getName(), part.getComponent().getClassName());
        assertEquals("10", part.getStringExtra("part_id"));
        assertEquals("雙峰", part.getStringExtra("mission_title"));

        // a link to the app's own site (the service_url setting) loads in place, with the user's eid
        assertTrue(tapLink(web, server.base + "web/index.php?q=app&id=102&limited=app"));
        assertEquals(server.base + "web/index.php?q=app&id=102&limited=app&eid=" + EID, shadowOf(web).getLastLoadedUrl());

        assertTrue(tapLink(web, link(page, "certificate-list:")));
        assertTrue(mission.isFinishing());
        // The test pins the RETURN_TYPE value 236140 handed back in the result intent.
        assertEquals(236140, shadowOf(mission).getResultIntent().getIntExtra("RETURN_TYPE", 0));
    }

    @Test
    public void startWithANetworkLoadsTheMissionOnce() throws Exception {
        Intent intent = new Intent(appStart(EID), MissionActivity.class).putExtra("mission_id", "101");
        // Cleared before the activity is built, so the count below covers only this screen.
        server.received.clear();
        MissionActivity mission = Robolectric.buildActivity(MissionActivity.class, intent).setup().get();
        // on a device the connectivity broadcast (sticky) reaches the receiver as soon as it registers
        mission.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(await(() -> "雙峰".contentEquals(mission.textViewMissionTitle.getText())));
        // Gives any second request triggered by the broadcast time to reach the server before
        // counting.
        Thread.sleep(500);
        // Exactly one request means the load at start and the load on connectivity do not both
        // reach the server.
        assertEquals(1, server.received("api/getMissionResources").size());
    }
}
