/*
 * Drives the rescue screen from a given position to the outgoing SMS intent. The activity is
 * started with a Location extra, its second page is shown, and the degrees-minutes-seconds text is
 * read. Choosing a rescue unit opens FireDepartListActivity, whose result is fed back to the
 * rescue screen. The package manager is then given an SMS handler so that the send button's
 * ACTION_SENDTO intent resolves. The test checks the intent's address and body.
 */
package co.evsaren.hiking.hikingbiji.ui.rescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

/** The rescue screen shows the (simulated) position in degrees-minutes-seconds and builds the SMS to the unit picked. */
@RunWith(RobolectricTestRunner.class)
public class RescueActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started for its side effect only; the returned server is not kept.
        StandInServer.start();
    }

    /**
     * Runs every task queued on the main looper, so clicks and page changes take effect before
     * views are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsToTheChosenUnitCarriesTheVictimAndThePosition() {
        // Sets latitude, longitude, accuracy and the current time on the fix passed as the
        // CURRENT_LOCATION extra.
        Location fix = new Location("gps");
        fix.setLatitude(23.4567);
        fix.setLongitude(120.9512);
        fix.setAccuracy(8f);
        fix.setTime(System.currentTimeMillis());
        Activity rescue = Robolectric.buildActivity(RescueActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RescueActivity.class).putExtra("CURRENT_LOCATION", fix)).setup().get();
        ((ViewPager) rescue.findViewById(R.id.viewPager_rescue_container)).setCurrentItem(1);
        idle();
        String dms = ((TextView) rescue.findViewById(R.id.textView_messageRescue_dms)).getText().toString();
        // Only the degree parts 23 and 120 are required, so the exact minutes and seconds
        // formatting is not pinned down.
        assertTrue(dms, dms.contains("23") && dms.contains("120"));

        ShadowActivity shadow = shadowOf(rescue);
        rescue.findViewById(R.id.cardView_messageRescue_RescueUnit).performClick();
        idle();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(FireDepartListActivity.class.getName(), pick.getComponent().getClassName());
        // The list screen is built from the very intent the rescue screen started.
        Activity list = Robolectric.buildActivity(FireDepartListActivity.class, pick).setup().get();
        RecyclerView units = list.findViewById(R.id.recyclerView_fireDepart);
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would be null.
        units.measure(0, 0);
        units.layout(0, 0, 480, 2000);
        units.getChildAt(0).performClick();
        // The click on the first unit sets the list's result, which is then delivered to the
        // rescue screen as RESULT_OK for the original request.
        Intent chosen = shadowOf(list).getResultIntent();
        shadow.receiveResult(pick, Activity.RESULT_OK, chosen);
        idle();
        String phone = ((TextView) rescue.findViewById(R.id.textView_messageRescue_rescueUnitPhone)).getText().toString();
        // Only checks that a phone number was filled in; its value is reused as the expected SMS
        // address.
        assertTrue(phone.length() > 0);

        // Registered so that the smsto intent for this number resolves to an activity; the shadow
        // package manager starts with no handler for it.
        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new android.content.pm.ActivityInfo();
        sms.activityInfo.packageName = "com.example.sms";
        sms.activityInfo.name = "Compose";
        shadowOf(rescue.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)), sms);
        ((EditText) rescue.findViewById(R.id.editText_messageRescue_name)).setText("Lin");
        ((EditText) rescue.findViewById(R.id.editText_messageRescue_trappedPeople)).setText("2");
        // The name and trapped-people fields are filled before this click, so the body built from
        // them can be checked.
        rescue.findViewById(R.id.materialButton_messageRescue_message).performClick();
        idle();

        Intent smsIntent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, smsIntent.getAction());
        assertEquals("smsto:" + phone, smsIntent.getDataString());
        String body = smsIntent.getStringExtra("sms_body");
        // The body must contain the entered name, the displayed position text, and ":2," for the
        // trapped-people count.
        assertTrue(body, body.contains("Lin") && body.contains(dms) && body.contains(":2,"));
    }
}
