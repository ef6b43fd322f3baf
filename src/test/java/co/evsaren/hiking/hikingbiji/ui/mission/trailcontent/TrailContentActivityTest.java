/*
 * These Robolectric tests follow a mission trail from its mission page, using the StandInServer
 * for web pages, resources and files. The main test taps a "trail:" link in MissionActivity's
 * WebView and checks the extras of the TrailContentActivity it opens, along with the URL that page
 * loads. It reads the private presenter field of BaseActivity to wait until the mission resources
 * have loaded. The download button must start BackgroundDownloadService with the right extras; the
 * test then runs that service itself and checks the pack files it writes. The start button must
 * open MissionRecordActivityKt with the right extras. Two smaller tests call TrailContentPresenter
 * directly: one downloads resources where one URL is missing, and one inserts a treasure that has
 * no image.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.trailcontent;

import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.EID;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.fetch;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.link;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.tapLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.bkgdDlServ.BackgroundDownloadService;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordActivityKt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * A mission trail opened from the trail: link of its mission page; its download starts the offline pack service
 * (which downloads the pack) and its start button the mission recording, each with the extras they read. application = Application:
 * appStart calls Realm.init as HikingBijiApplication would.
 */
@RunWith(RobolectricTestRunner.class)
public class TrailContentActivityTest {
    /**
     * Shared by every test; server.base is the prefix of each expected URL.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Test
    public void trailLinkOpensTheTrailWhoseButtonsStartTheDownloadAndTheRecording() throws Exception {
        // appStart(EID) prepares the app for that user and returns its Context.
        Intent intent = new Intent(appStart(EID), MissionActivity.class).putExtra("mission_id", "101");
        MissionActivity mission = Robolectric.buildActivity(MissionActivity.class, intent).setup().get();
        WebView missionWeb = mission.findViewById(R.id.webView_mission);
        // fetch loads the mission page's HTML, link picks out a "trail:" link from it, and tapLink
        // must report that the WebView handled the tap.
        assertTrue(tapLink(missionWeb, link(fetch(shadowOf(missionWeb).getLastLoadedUrl()), "trail:")));
        Intent[] opened = new Intent[1];
        // The started intent is captured through a one-element array, because the lambda can only
        // assign into an effectively final holder.
        assertTrue(await(() -> (opened[0] = shadowOf(mission).getNextStartedActivity()) != null));
        assertEquals("501", opened[0].getStringExtra("trail_id"));
        assertEquals("北稜", opened[0].getStringExtra("trail_title"));
        assertEquals("9001", opened[0].getStringExtra("mt_id"));

        TrailContentActivity trail = Robolectric.buildActivity(TrailContentActivity.class, opened[0]).setup().get();
        WebView web = trail.findViewById(R.id.webView_trailcontent_container);
        // The expected URL is built from trail 501, mission 101 and the user's eid.
        assertEquals(server.base + "web/index.php?q=app&act=mission_trail&id=501&mission_id=101&eid=" + EID + "&limited=app",
                shadowOf(web).getLastLoadedUrl());
        java.lang.reflect.Field field = co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        TrailContentContract.Presenter presenter = (TrailContentContract.Presenter) field.get(trail);
        // The title check makes the wait last until the resources are filled in, not merely
        // present.
        assertTrue(await(() -> presenter.getMissionResources() != null && "雙峰".equals(presenter.getMissionResources().getTitle())));

        trail.linearLayoutTrailcontentDownload.performClick();
        confirm();
        Intent download = shadowOf(trail).getNextStartedService();
        assertEquals(BackgroundDownloadService.class.getName(), download.getComponent().getClassName());
        // The default of 0 makes the assertion fail if the extra is missing.
        assertEquals(1, download.getIntExtra("download_code", 0));
        assertEquals("101", download.getStringExtra(BackgroundDownloadService.MISSION_ID));
        // The directory name is trail id, a slash, then trail title: "501" + "/" + "北稜".
        assertEquals("501/北稜", download.getStringExtra(BackgroundDownloadService.GPX_DIRECTORY_NAME));
        assertEquals(2, ((GetMissionResources) download.getSerializableExtra(BackgroundDownloadService.MISSION_RESOURCES)).getTreasures().size());
        // the host starts the service: the pack, the trail's GPX and its two treasures, lands in the missions' folder
        Robolectric.buildService(BackgroundDownloadService.class, download).create().startCommand(0, 1);
        // The pack path is root/101/URL-encoded mission title/normal/9001/501/URL-encoded trail
        // title. That is mission id, mission title, mission type, mt_id, trail id and trail title,
        // with the two titles encoded as the service names its folders.
        File pack = new File(MissionResourceController.getMissionRootDirectory(trail), "101/" + java.net.URLEncoder.encode("雙峰", "UTF-8") + "/normal/9001/501/" + java.net.URLEncoder.encode("北稜", "UTF-8"));
        assertTrue(await(() -> new File(pack, "MissionInfo.text").isFile())); // written once all the rest is there
        // The GPX file is named missionId_trailId, here 101_501.gpx, and must contain at least one
        // track point.
        assertTrue(new String(Files.readAllBytes(new File(pack, "101_501.gpx").toPath()), StandardCharsets.UTF_8).contains("<trkpt"));
        // One file per treasure: two treasures give two entries.
        assertEquals(2, new File(pack, "treasure").list().length);

        trail.buttonTrailcontentStart.performClick();
        confirm();
        Intent record = shadowOf(trail).getNextStartedActivity();
        assertEquals(MissionRecordActivityKt.class.getName(), record.getComponent().getClassName());
        assertEquals("101", record.getStringExtra("mission_id"));
        assertEquals("501", record.getStringExtra("trail_id"));
        assertEquals("9001", record.getStringExtra("mt_id"));
        assertEquals("normal", record.getStringExtra("mission_type"));
        // The GPX URL is server base + missionfiles/gpx/ + 101_501.gpx, the same name as the
        // downloaded file.
        assertEquals(server.base + "missionfiles/gpx/101_501.gpx", record.getStringExtra("gpx_url"));
    }

    @Test
    public void aResourceThatCannotBeDownloadedIsSkippedAndTheRestStillDownload() throws Exception {
        File dir = new File(appStart(EID).getFilesDir(), "online");
        GetMissionResources resources = new GetMissionResources();
        // This URL has no file on the server, so its download fails.
        resources.setMapPinUrl(server.base + "missionfiles/gpx/999_999.gpx"); // not on the server
        resources.setCompleteTipUrl(server.base + "missionfiles/img/tip.png");
        TrailContentPresenter presenter = new TrailContentPresenter();
        // Two URLs are set, so the progress counts out of 2.
        presenter.executeDownloadFile(dir.getAbsolutePath(), resources);
        // The progress text ending in (1/2) shows that only the tip image was counted; the failed
        // download did not stop the other one.
        assertTrue(await(() -> new File(dir, "tip.png").isFile()
                && "讀取中...(1/2)".equals(presenter.getOnlineResourceDownloadingProgress().getValue())));
        assertFalse(new File(dir, "999_999.gpx").exists());
    }

    @Test
    public void aTreasureWithNoImageLeavesNoWriteOpenOnTheRealmThatTheScreenHolds() throws Exception {
        Context app = appStart(EID);
        // Opened on this thread before the presenter runs, like the Realm a screen holds while
        // treasures are written.
        Realm screenRealm = Realm.getDefaultInstance();
        GetMissionResources resources = new GetMissionResources();
        // A Treasure built with its default fields has no jewel image set.
        resources.setTreasures(Collections.singletonList(new Treasure())); // no jewel_img
        TrailContentPresenter presenter = new TrailContentPresenter();
        presenter.getMissionResources(app, "100", "500", 0);
        presenter.insertTreasureDatabase(new File(app.getFilesDir(), "treasure").getAbsolutePath(), resources);
        // If the insert had left a write transaction open on this thread's Realm, this instance
        // would report it.
        assertFalse(screenRealm.isInTransaction());
        screenRealm.close();
    }

    /**
     * Requires a dialog to be showing and presses its positive button. It then idles the main
     * looper so the work posted by the click runs before the caller reads the started intents.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
