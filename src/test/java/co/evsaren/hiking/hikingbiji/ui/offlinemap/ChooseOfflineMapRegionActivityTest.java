/*
 * Opens the region chooser for a named track on map type 1 and taps two points on its map to mark
 * corners. Confirming opens the settings screen with that name. Turning on zoom level 12 changes
 * the size estimate. Confirming the settings returns the corners and zoom flags, which the test
 * feeds back to the chooser so it finishes with the map's name.
 */
package co.evsaren.hiking.hikingbiji.ui.offlinemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/**
 * A region is chosen on the map, its zoom levels and name set, and the settings come back to
 * the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseOfflineMapRegionActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once before the screens run. The instance is not kept because no request is
        // inspected.
        StandInServer.start();
    }

    /**
     * Dispatches a press and release 50 ms apart at the same point, which the map reads as a tap.
     * The looper is then idled so the tap's posted handlers run.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoCornersAndAZoomLevelComeBackAsTheRegionToDownload() {
        Activity choose = Robolectric.buildActivity(ChooseOfflineMapRegionActivity.class,
                new Intent().putExtra("GPX_NAME", "Cloud Peak").putExtra("MAP_TYPE", 1)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The map is the first child of the constraint layout, since it has no id of its own to
        // look up.
        View map = ((ViewGroup) choose.findViewById(R.id.constraintLayout)).getChildAt(0);
        // The two taps sit 20 px in from opposite corners, marking the region's two corners.
        tap(map, 20, 20);
        tap(map, map.getWidth() - 20, map.getHeight() - 20);
        choose.findViewById(R.id.button_chooseOfflineMapRegion_confirm).performClick();

        ShadowActivity shadowChoose = shadowOf(choose);
        // Confirming hands the region to the settings screen as a started activity, not as a
        // result.
        Intent started = shadowChoose.getNextStartedActivity();
        assertEquals(OfflineMapSettingActivity.class.getName(), started.getComponent().getClassName());

        Activity setting = Robolectric.buildActivity(OfflineMapSettingActivity.class, started).setup().get();
        TextView estimate = setting.findViewById(R.id.textView_offlineMapSetting_estimateSize);
        assertEquals("Cloud Peak", ((TextView) setting.findViewById(R.id.textText_offlineMapSetting_mapName)).getText().toString());
        String before = estimate.getText().toString();
        CheckBox zoom12 = setting.findViewById(R.id.checkbox_offlineMapSetting_zoomLevel12);
        zoom12.performClick();
        // Ticking zoom 12 adds its tiles to the count, so the estimate text must change.
        assertFalse(before.equals(estimate.getText().toString()));   // the chosen tiles count
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click debounce lets the next click through
        setting.findViewById(R.id.Button_offlineMapSetting_confirm).performClick();

        ShadowActivity shadowSetting = shadowOf(setting);
        assertEquals(Activity.RESULT_OK, shadowSetting.getResultCode());
        Intent result = shadowSetting.getResultIntent();
        // Two points come back, one per tapped corner.
        assertEquals(2, result.getParcelableArrayListExtra("LAT_LNG_LIST").size());
        // The zoom flags are indexed by zoom level, so index 12 is the ticked box and 11 stays
        // off.
        assertTrue(result.getBooleanArrayExtra("ZOOM_LEVEL_LIST")[12]);
        assertFalse(result.getBooleanArrayExtra("ZOOM_LEVEL_LIST")[11]);

        // Hands the settings result back to the chooser, which then finishes with the map's name
        // as its own result.
        shadowChoose.receiveResult(started, Activity.RESULT_OK, result);
        assertTrue(choose.isFinishing());
        assertEquals("Cloud Peak", shadowChoose.getResultIntent().getStringExtra("OFFLINE_MAP_NAME"));
    }
}
