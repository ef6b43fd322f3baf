/*
 * Drives the whole sign-up path across three screens against a StandInServer shared by the class.
 * The sign-in screen opens the register screen, and its next button starts the validation screen.
 * The six-digit code the server prints to standard output is typed into the validation boxes.
 * After registration, the bind reminder's button yields a browser intent whose URL is fetched
 * without following redirects, and the Location of the 302 reply reaches MainActivity as a VIEW
 * intent. Each screen is built from the Intent the previous one recorded, so the steps must run in
 * this order.
 */
package co.evsaren.hiking.hikingbiji.ui.sso;

import static co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivityTest.launch;
import static co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivityTest.screen;
import static co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import co.evsaren.hiking.hikingbiji.ManifestProviders;
import co.evsaren.hiking.hikingbiji.R;


import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * Sign up from the sign-in screen with a verification code the stand-in server logged; the new account then
 * signs in, is bound to a hiking account on the SSO service's bind page and reaches MainActivity signed in. The real HikingBijiApplication runs (it starts Realm); the screens are named by class name (see
 * SsoLoginActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SsoRegisterPanoActivityTest {
    /**
     * Started once for the class; the assertions read its received-request log and its collections
     * directly.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Before
    public void setUp() {
        // Runs before each test, so ManifestProviders is started before any screen is launched.
        ManifestProviders.start();
    }

    @Test
    public void registerWithTheSentCodeSignInAndBindThroughTheBindPage() throws Exception {
        // launch, screen and waitUntil come from SsoLoginActivityTest; the main looper is idled
        // after the first click so work it posts runs before the register link is clicked.
        Activity login = launch();
        login.findViewById(R.id.LinearLayout_login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.link_register).performClick();

        // Robolectric only records started activities, so the intent the register link started is
        // built into an activity here, by class name.
        Activity register = Robolectric.buildActivity(screen("ui.sso.SsoRegisterPanoActivity"), shadowOf(login).getNextStartedActivity()).setup().get();
        ((TextView) register.findViewById(R.id.textinput_username)).setText("Ridge Walker");
        ((TextView) register.findViewById(R.id.textinput_phone_number)).setText("0922333444");
        ((TextView) register.findViewById(R.id.textinput_account)).setText("ridgewalker");
        ((TextView) register.findViewById(R.id.textinput_password)).setText("summit99");
        ((TextView) register.findViewById(R.id.textinput_password_repeat)).setText("summit99");
        ((CheckBox) register.findViewById(R.id.checkbox_h2u_privacy)).setChecked(true);
        // The next screen is started asynchronously, so its intent is polled for instead of read
        // right away.
        register.findViewById(R.id.button_sso_next).performClick();

        // A one-element array lets the lambda store the intent it finds, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(register).getNextStartedActivity()) != null);
        Activity validation = Robolectric.buildActivity(screen("ui.sso.SsoValidationActivity"), next[0]).setup().get();

        // the server logs the code it "sends" by SMS
        PrintStream out = System.out;
        // System.out is swapped for an autoflushing stream into this buffer so the printed code
        // can be read; the finally block restores the original stream even if the wait or the
        // match fails.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        String code;
        try {
            validation.findViewById(R.id.button_send_code).performClick();
            // Only the line for this phone number matches, and the group captures exactly six
            // digits, one per code box.
            Pattern sms = Pattern.compile("SMS verification code for 0922333444: (\\d{6})");
            waitUntil(() -> sms.matcher(log.toString()).find());
            // The lambda's matcher is not kept, so the buffer is matched again; find must run
            // before group(1).
            Matcher m = sms.matcher(log.toString());
            m.find();
            code = m.group(1);
        } finally {
            System.setOut(out);
        }
        int[] boxes = {R.id.edittext_code1, R.id.edittext_code2, R.id.edittext_code3, R.id.edittext_code4,
                R.id.edittext_code5, R.id.edittext_code6};
        // One character per box: a code 482913 puts 4 in the first box and 3 in the sixth.
        for (int i = 0; i < 6; i++) ((TextView) validation.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        validation.findViewById(R.id.button_sso_validation).performClick();

        // registered, then signed in with the new account: its SSO id is stored and the bind reminder shows
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Exactly one Register request is expected, so a repeated submit fails here.
        assertEquals(1, server.received("sso/ApplicationUser/Register").size());
        SharedPreferences prefs = ApplicationProvider.getApplicationContext()
                .getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        // The SSO id the app stored after signing in with the new account.
        String ssoId = prefs.getString("SSOID", "");
        // The serialized account must hold ssoId immediately followed by account, so both the id
        // and the key order matter.
        assertTrue(server.collection("accounts").toString().contains("\"ssoId\":\"" + ssoId + "\",\"account\":\"ridgewalker\""));

        // the reminder opens the bind page in the browser; the browser's part: load it and hand its answer (a link
        // back into the app) to the app
        ShadowDialog.getLatestDialog().findViewById(R.id.button_next).performClick();
        // The reminder starts the browser from the validation screen, so the intent is read from
        // that activity's shadow.
        Intent browse = shadowOf(validation).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        HttpURLConnection page = (HttpURLConnection) new URL(browse.getDataString()).openConnection();
        // Redirects are not followed so the 302 and its Location header, the link back into the
        // app, stay readable.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        // MainActivity receives that link as VIEW data, as the browser would hand it over.
        Activity main = Robolectric.buildActivity(screen("MainActivity"),
                new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")))).setup().get();

        // signed in with the hiking account the page bound to the new SSO account; MainActivity starts again
        Intent[] restart = new Intent[1];
        // Other intents may be started first; polling continues until one names MainActivity.
        waitUntil(() -> (restart[0] = shadowOf(main).getNextStartedActivity()) != null
                && restart[0].getComponent().getClassName().endsWith(".MainActivity"));
        assertTrue(!prefs.getString("EID", "").isEmpty());
        // The stored EID must also appear in a server account, which shows the bind page linked
        // the two accounts.
        assertTrue(server.collection("accounts").toString().contains("\"eid\":\"" + prefs.getString("EID", "") + "\""));
    }
}
