/*
 * Checks the record-setting screen: tapping its first preference opens a choice dialog, and
 * picking the second choice writes 1 as the int LocationUpdatesServiceRecordMode in the
 * LocationUpdatesServiceRecord shared preferences.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecordSettingActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void choosingHighAccuracyWritesTheRecordModeTheServiceReads() {
        ActivityController<RecordSettingActivity> controller =
                Robolectric.buildActivity(RecordSettingActivity.class).setup();
        RecordSettingActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The preference fragment is found by the container id it was added to.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.constraintLayout_recordSetting_content);
        RecyclerView list = fragment.getListView();
        list.measure(0, 0);
        // Laying out the list gives it view holders; without this
        // findViewHolderForAdapterPosition(0) returns null.
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // Clicks the dialog's second row with position 1 and id 1.
        items.performItemClick(items.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        int mode = activity.getSharedPreferences("LocationUpdatesServiceRecord", Context.MODE_PRIVATE)
                .getInt("LocationUpdatesServiceRecordMode", -1);
        assertEquals(1, mode);
    }
}
