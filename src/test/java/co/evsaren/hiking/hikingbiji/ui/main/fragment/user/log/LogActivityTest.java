/*
 * Reaches LogActivity through the hidden row of the me tab. The test writes a log line, taps the
 * avatar ten times, opens row 8, and checks that the Intent names LogActivity. It then builds that
 * activity, matches the first row to the log file, shares it through the sheet's share item and
 * deletes it through the delete item. Each action opens the row's dialog again, since
 * ShadowDialog.getLatestDialog returns the most recent one.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.log;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The hidden log row (ten taps on the avatar) opens the log list, where a log file can be shared and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Fails with a clear assertion rather than a later NullPointerException when no activity was
     * started.
     */
    private static Intent started(FragmentActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void aLogFileIsListedSharedAndDeleted() throws Exception {
        signedIn();
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment me = UserTrackTestSupport.meTabFor(main);
        LogUtil.d("trail walked");   // the app writes today's log file
        // listFiles gives no fixed order, so the row check below relies on this being the only
        // file in the log directory.
        File log = new File(LogUtil.INSTANCE.getLOG_PATH()).listFiles()[0];

        // Each tap goes through clickRow, which idles the looper, so the taps are counted one by
        // one.
        for (int i = 0; i < 10; i++) {
            UserTrackTestSupport.clickRowFor(me, 0, R.id.circleImageView_badge_badgeImage1);
        }
        // Once the hidden row is shown, position 8 is the log row.
        UserTrackTestSupport.clickRowFor(me, 8, R.id.constraintLayout_userfunction_functionClickFrame);
        Intent open = started(main[0]);
        assertEquals(LogActivity.class.getName(), open.getComponent().getClassName());

        // Built from the recorded Intent, since Robolectric does not launch it.
        LogActivity logs = Robolectric.buildActivity(LogActivity.class, open).setup().get();
        RecyclerView list = logs.findViewById(R.id.recyclerView_log_content);
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(0) != null));
        TextView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_log_filename);
        assertEquals(log.getName(), row.getText().toString());

        row.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.textView_logShare).performClick();
        // Sharing goes through a chooser; the ACTION_SEND Intent sits inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(logs).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream's Uri ends with the log file's name.
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString().endsWith(log.getName()));

        // The first dialog was used for sharing, so the row is tapped again for a new one.
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_logDelete).performClick();
        // The file is gone as soon as the click returns, while the list's update is waited for
        // below.
        assertFalse(log.exists());
        assertTrue(await(() -> list.getAdapter().getItemCount() == 0));
    }
}
