/*
 * Follows an offline map from a track page to the list of downloaded maps. The track page's gpx
 * link opens the GPX preview, whose "by track" option opens the settings for the region. Their
 * result makes the preview open the offline map list, where the download runs in
 * BackgroundDownloadService, which the test runs itself, until a sticky EventBus event signals the
 * end. Two clicks on the stored map are then checked: one in a list opened from a map screen, and
 * one in the list the preview opened, whose result goes back to the preview.
 */
package co.evsaren.hiking.hikingbiji.ui.offlinemap;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.bkgdDlServ.BackgroundDownloadService;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.controller.GoogleMapOfflineFileController;
import co.evsaren.hiking.hikingbiji.ui.gpxpreview.GpxPreviewActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The GPX preview's "download by track" sets the region up (name, zoom level), the offline map list stores its
 * tiles and the chosen map goes back to the preview's caller; the map switch's "offline" row lists it from the device.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void trackRegionIsSetStoredListedAndChosen() throws Exception {
        Context app = signedIn();
        // The preview and offline map screens are started with fine location granted.
        shadowOf((Application) app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Intent trail = new Intent().setClassName(app, "co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentActivity")
                .putExtra("trail_id", "101").putExtra("trail_title", "象山步道").putExtra("is_collect", false);
        @SuppressWarnings("unchecked")
        Activity page = Robolectric.buildActivity((Class<Activity>) Class.forName(trail.getComponent().getClassName()), trail).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.webView_trailcontent_container);
        // Calling the WebView client directly with the gpx link is what the page does when the
        // link is tapped. It starts the preview.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "gpx://app?id=101");
        GpxPreviewActivity preview = Robolectric.buildActivity(GpxPreviewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The offline map button is used only once the track has loaded, which the enabled button
        // and the filled distance chart show.
        assertTrue(await(() -> preview.findViewById(R.id.button_gpxPreview_createOfflineMap).isEnabled()
                && ((com.github.mikephil.charting.charts.LineChart) preview.findViewById(R.id.lineChart_gpxPreview_distance)).getData() != null));

        preview.findViewById(R.id.button_gpxPreview_createOfflineMap).performClick();
        android.widget.ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's first option is built through its adapter and clicked as a list item.
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);   // by track
        ShadowActivity.IntentForResult set = shadowOf(preview).getNextStartedActivityForResult();
        Activity setting = Robolectric.buildActivity(OfflineMapSettingActivity.class, set.intent).setup().get();
        assertEquals("象山步道", ((TextView) setting.findViewById(R.id.textText_offlineMapSetting_mapName)).getText().toString());
        setting.findViewById(R.id.checkbox_offlineMapSetting_zoomLevel14).performClick();
        // The looper is idled between the two clicks so the second one is not swallowed by the
        // debounce.
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click debounce lets the next click through
        setting.findViewById(R.id.Button_offlineMapSetting_confirm).performClick();
        // The settings result is passed to the preview, which then opens the offline map list for
        // a result.
        shadowOf(preview).receiveResult(set.intent, Activity.RESULT_OK, shadowOf(setting).getResultIntent());

        ShadowActivity.IntentForResult list = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(1001, list.requestCode);
        OfflineMapActivity offline = Robolectric.buildActivity(OfflineMapActivity.class, list.intent).setup().get();
        offline.findViewById(R.id.button_offlineMap_downloadMap).performClick();
        // Robolectric only records the started service, so it is created and given its command
        // here.
        Robolectric.buildService(BackgroundDownloadService.class, shadowOf(offline).getNextStartedService()).create().startCommand(0, 1);
        // The download ends by posting a sticky StringEvent with this code, so the test polls for
        // it and not for files.
        assertTrue(await(() -> {
            StringEvent done = EventBus.getDefault().getStickyEvent(StringEvent.class);
            return done != null && done.getEventCode() == 236135;
        }));
        // Tiles are stored under the offline map root, in the map name, then 1, then zoom level
        // 14.
        File[] xs = new File(GoogleMapOfflineFileController.getOfflineMapRoot(), "象山步道/1/14").listFiles();
        // The first subfolder's first file must be non-empty, showing that a tile of the route was
        // downloaded at that zoom.
        assertTrue(xs != null && xs.length > 0 && xs[0].listFiles()[0].length() > 0);   // a tile of the route at zoom 14

        // the map switch's offline row, from a map screen (request 1002)
        OfflineMapActivity chooser = Robolectric.buildActivity(OfflineMapActivity.class,
                new Intent(app, OfflineMapActivity.class).putExtra("clickItemEvent", 0)).setup().get();
        RecyclerView rows = chooser.findViewById(R.id.recyclerView_offlineMap);
        // The single row is the map just downloaded, read from the device.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        // Without measure and layout, the RecyclerView creates no view holders, so position 0
        // would have none.
        rows.layout(0, 0, 1080, 2000);
        TextView row = (TextView) rows.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the map name followed by its map type in parentheses.
        assertEquals("象山步道 (osm)", row.getText().toString());
        row.performClick();
        assertTrue(chooser.isFinishing());
        assertEquals("象山步道", shadowOf(chooser).getResultIntent().getStringExtra("OFFLINE_MAP_FILE_NAME"));
        // The map type comes back as 1; the default of -1 shows when the extra is missing.
        assertEquals(1, shadowOf(chooser).getResultIntent().getIntExtra("MAP_TYPE", -1));

        // the same map chosen in the list the preview opened goes back to the preview's caller
        RecyclerView added = offline.findViewById(R.id.recyclerView_offlineMap);
        added.measure(0, 0);
        added.layout(0, 0, 1080, 2000);
        added.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The offline list's own result code and intent are passed to the preview. The preview
        // then finishes and hands the chosen map to its own caller.
        shadowOf(preview).receiveResult(list.intent, shadowOf(offline).getResultCode(), shadowOf(offline).getResultIntent());
        assertTrue(preview.isFinishing());
        assertEquals("象山步道", shadowOf(preview).getResultIntent().getStringExtra("OFFLINE_MAP_FILE_NAME"));
    }
}
