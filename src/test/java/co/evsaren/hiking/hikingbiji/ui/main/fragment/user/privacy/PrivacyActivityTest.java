/*
 * Taps the privacy row of the me tab and checks it starts PrivacyActivity. It then builds that
 * activity from the same intent, checks its statement text is not empty and checks that the back
 * button finishes it.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.privacy;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The privacy row opens the privacy statement, and its back button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, though nothing here asserts on it.
        StandInServer.start();
    }

    @Test
    public void thePrivacyRowOpensThePrivacyStatement() throws Exception {
        signedIn();
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment me = UserTrackTestSupport.meTabFor(main);
        // Row index 7 of the me tab's function list is the privacy entry.
        UserTrackTestSupport.clickRowFor(me, 7, R.id.constraintLayout_userfunction_functionClickFrame);
        // Read without waiting, because the click starts the activity before it returns.
        Intent open = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), open.getComponent().getClassName());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, open).setup().get();
        assertFalse(((TextView) privacy.findViewById(R.id.textView_privacy_content)).getText().toString().isEmpty());
        privacy.findViewById(R.id.imageView_privacy_back).performClick();
        // Checked right after the click, so finish() must run inside the click handler.
        assertTrue(privacy.isFinishing());
    }
}
