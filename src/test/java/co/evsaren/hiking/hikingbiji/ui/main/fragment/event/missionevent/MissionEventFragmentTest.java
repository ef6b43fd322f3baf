/*
 * Shows MissionEventFragment for the EID user through MissionTestSupport and finds rows in its
 * recycler view by title. One test checks which missions are listed and the password gate on a
 * locked one: a rejected password toasts and starts nothing, and an accepted one opens
 * MissionActivity with the mission's id. The other test fires a pull-to-refresh through the
 * SwipeRefreshLayout's listener, then detaches and reattaches the fragment and checks the list
 * comes back.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent;

import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.row;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.rows;
import static co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionTestSupport;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The mission list of the event tab. application = Application:
 * MissionTestSupport.appStart calls Realm.init as HikingBijiApplication would.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionEventFragmentTest {
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void openMissionsShownAndALockedOneOpensOnlyWithItsPassword() throws Exception {
        appStart(MissionTestSupport.EID);
        MissionEventFragment tab = show(new MissionEventFragment());
        // The list loads asynchronously, so the test waits until the row titled 溪谷健行 is bound.
        assertTrue(await(() -> row(tab.recyclerViewEventmission, R.id.textView_minisitelist_title, "溪谷健行") != null));
        // rows counts the rows that have a title view, here 3.
        assertEquals(3, rows(tab.recyclerViewEventmission, R.id.textView_minisitelist_title)); // the 2020 one has ended
        assertEquals("2024-01-01 ~ 2099-12-31", ((android.widget.TextView) row(tab.recyclerViewEventmission,
                R.id.textView_minisitelist_title, "溪谷健行").findViewById(R.id.textView_minisite_date)).getText().toString());

        // The tap goes to the row's frame view, not to its title.
        row(tab.recyclerViewEventmission, R.id.textView_minisitelist_title, "湖畔環線")
                .findViewById(R.id.constraintLayout_minisitelist_frame).performClick();
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edittext_dialogEditText)).setText("lake2025");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the password check's result reach the toast before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tab.getString(R.string.error_password), ShadowToast.getTextOfLatestToast());
        // Null means the rejected password started no activity.
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());

        Thread.sleep(1100); // the row takes one tap a second
        row(tab.recyclerViewEventmission, R.id.textView_minisitelist_title, "湖畔環線")
                .findViewById(R.id.constraintLayout_minisitelist_frame).performClick();
        // The old dialog is still the latest until the tap opens another, so the wait compares
        // identity with it instead of checking for non-null.
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) again.findViewById(R.id.edittext_dialogEditText)).setText("lake2026");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MissionActivity.class.getName(), opened.getComponent().getClassName());
        // The mission id travels as a string extra; 102 is the one expected for 湖畔環線.
        assertEquals("102", opened.getStringExtra("mission_id"));
    }

    @Test
    public void aRefreshedListIsStillShownWhenTheTabComesBack() throws Exception {
        appStart(MissionTestSupport.EID);
        MissionEventFragment tab = show(new MissionEventFragment());
        assertTrue(await(() -> rows(tab.recyclerViewEventmission, R.id.textView_minisitelist_title) == 3));
        // the user pulls the list down; the answer comes in a new adapter
        RecyclerView.Adapter<?> before = tab.recyclerViewEventmission.getAdapter();
        // mListener is the private field where SwipeRefreshLayout keeps its OnRefreshListener.
        // Reading it by reflection lets the test call onRefresh without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.swipeRefreshLayoutEventmission)).onRefresh();
        // The adapter is compared by identity with the one saved before the refresh.
        assertTrue(await(() -> tab.recyclerViewEventmission.getAdapter() != before));
        // leaves the tab and comes back: the view is made again and the list reloaded
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
        // Waiting for 3 rows again shows that the recreated view loaded its own list.
        assertTrue(await(() -> rows(tab.recyclerViewEventmission, R.id.textView_minisitelist_title) == 3));
    }
}
