/*
 * Writes an offline mission pack and a map file into the directories MissionResourceController
 * reports, then opens the me tab's offline-mission page. The first test checks the pack's row, the
 * option that starts it, and its deletion. The second checks that the download-map button starts
 * BackgroundDownloadService. The server is started for the app's own requests, but these tests
 * never read it.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.bkgdDlServ.BackgroundDownloadService;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordActivityKt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/**
 * An offline mission pack on disk (laid out as the download service writes it:
 * MISSION_RESOURCE/missionId/title/type/mtId/trailId/trailTitle) is listed, starts its mission record, and is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMissionFragmentTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Builds mission 101's pack under the mission root at
     * 101/Twin+Peaks/normal/9001/501/Summit+Path, with an info JSON, a cover and a GPX, and
     * returns the trail folder. mkdirs returns false when the folder already exists, so the
     * assertTrue fails unless the pack is absent before the test.
     */
    private static File pack(Context app) throws Exception {
        File trail = new File(MissionResourceController.getMissionRootDirectory(app), "101/Twin+Peaks/normal/9001/501/Summit+Path");
        assertTrue(trail.mkdirs());
        // The info JSON carries the same mission id, 101, as the folder path.
        Files.write(new File(trail, "MissionInfo.text").toPath(),
                "{\"mission_id\":\"101\",\"title\":\"Twin Peaks\",\"bdate\":1704067200,\"edate\":4102444800}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(trail, "trail_cover.jpg").toPath(), new byte[]{1});
        Files.write(new File(trail, "501.gpx").toPath(), "<gpx/>".getBytes(StandardCharsets.UTF_8));
        // the offline vector map the missions run on
        Files.write(new File(MissionResourceController.getOfflineVectorMapDirectoryPath(app), "MOI_OSM_Taiwan_TOPO_Rudy_20261214.map").toPath(), new byte[]{1});
        return trail;
    }

    /** The me tab's offline-mission row, opened: the MyMissionFragment it shows. */
    private static Fragment offlineMissionPage(FragmentActivity[] main) throws Exception {
        // Opens the me tab and clicks its offline-mission row, waiting until a MyMissionFragment
        // with a view is shown. main[0] receives the hosting activity.
        Fragment me = UserTrackTestSupport.meTabFor(main);
        UserTrackTestSupport.clickRowFor(me, 1, R.id.constraintLayout_mainfuncation_offlineMission);
        assertTrue(await(() -> UserTrackTestSupport.shownIn(me) instanceof MyMissionFragment
                && UserTrackTestSupport.shownIn(me).getView() != null));
        return UserTrackTestSupport.shownIn(me);
    }

    @Test
    public void aPackOnDiskIsListedStartedAndDeleted() throws Exception {
        Context app = signedIn();
        File trail = pack(app);
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment offlineMissions = offlineMissionPage(main);
        RecyclerView list = offlineMissions.getView().findViewById(R.id.recyclerView_mymission_list);
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(0) != null));
        // One pack makes one row. The row's trail label is the last path segment with '+' read as
        // a space, so Summit+Path shows as "Summit Path".
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Summit Path", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.textView_mymission_trail)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contraintLayout_mymission_frame).performClick();
        // Clicking the row frame opens a list of options, and item 0 starts the mission.
        AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(options).clickOnItem(0);   // start the mission
        Intent start = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(MissionRecordActivityKt.class.getName(), start.getComponent().getClassName());
        // The started intent carries, under offline_mission_path, the trail folder's absolute
        // path, the same one pack returned.
        assertEquals(trail.getAbsolutePath(), start.getStringExtra("offline_mission_path"));

        // The delete icon asks for confirmation. After the positive button the folder is removed
        // from disk and the list empties; both are awaited because either may lag behind the
        // click.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_mymission_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> !trail.exists()));
        assertTrue(await(() -> list.getAdapter().getItemCount() == 0));
    }

    @Test
    public void theDownloadMapButtonStartsTheVectorMapDownload() throws Exception {
        signedIn();
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment offlineMissions = offlineMissionPage(main);
        offlineMissions.getView().findViewById(R.id.button_mymission_downloadMap).performClick();
        Intent[] download = new Intent[1];
        // The assignment inside the lambda keeps the service intent that ended the wait.
        // getNextStartedService consumes it, so a second call would return the next one.
        assertTrue(await(() -> (download[0] = shadowOf(main[0]).getNextStartedService()) != null));
        assertEquals(BackgroundDownloadService.class.getName(), download[0].getComponent().getClassName());
        // The button is expected to put download_code 0 and an eight-character map_version on the
        // intent.
        assertEquals(0, download[0].getIntExtra("download_code", -1));
        assertEquals(8, download[0].getStringExtra("map_version").length());
    }
}
