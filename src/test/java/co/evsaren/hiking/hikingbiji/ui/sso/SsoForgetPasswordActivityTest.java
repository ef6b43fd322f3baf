/*
 * Covers the forgotten-password screen reached from the sign-in screen's account form. A request
 * naming an account together with a phone number that does not belong to it must fail with a toast
 * and leave the screen open. A request with the account's recorded e-mail must close the screen.
 * The new password is found in what the server prints to System.out, and signing in with it must
 * store the SSO id and show the bind dialog.
 */
package co.evsaren.hiking.hikingbiji.ui.sso;

import static co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivityTest.launch;
import static co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivityTest.screen;
import static co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import co.evsaren.hiking.hikingbiji.R;

import co.evsaren.hiking.hikingbiji.ManifestProviders;


import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Forgotten password: the account with a phone number that is not its own is refused; with the e-mail on record
 * a new password is sent (the stand-in server logs it) and signs in. The real HikingBijiApplication runs (it starts Realm).
 */
@RunWith(RobolectricTestRunner.class)
public class SsoForgetPasswordActivityTest {
    /**
     * Kept so the test can count the AccountCheck requests the server received.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Before
    public void setUp() {
        // Android creates the manifest's content providers (Facebook's SDK start among them) before any activity
        ManifestProviders.start();
    }

    @Test
    public void newPasswordGoesOnlyToTheAccountsOwnAddressAndSignsIn() {
        Activity login = launch();
        // The account form is opened first, because the forget-password link is reached from it.
        login.findViewById(R.id.LinearLayout_login_button).performClick();
        // Runs the queued UI work of that click before the link is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.link_forget_password).performClick();
        // The intent the link started is taken from the login shadow and used to build the
        // forgot-password screen.
        Activity forget = Robolectric.buildActivity(screen("ui.sso.SsoForgetPasswordActivity"),
                shadowOf(login).getNextStartedActivity()).setup().get();

        ((TextView) forget.findViewById(R.id.textinput_account)).setText("newcomer");
        ((TextView) forget.findViewById(R.id.textinput_phone_number)).setText("0900000000");
        forget.findViewById(R.id.button_sso_send).performClick();
        // The wait ends once send is enabled again; only then are the toast and the open screen
        // checked.
        waitUntil(() -> forget.findViewById(R.id.button_sso_send).isEnabled());
        assertEquals("發生錯誤：帳號資料不符", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());

        // The server prints the new password to System.out, so output is captured here and
        // restored in finally even if the wait times out.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before the regex runs.
        System.setOut(new PrintStream(log, true));
        try {
            // Switched before the e-mail field is filled and send is pressed again.
            forget.findViewById(R.id.textview_switch).performClick();
            ((TextView) forget.findViewById(R.id.textinput_email)).setText("newcomer@example.com");
            forget.findViewById(R.id.button_sso_send).performClick();
            waitUntil(forget::isFinishing);
        } finally {
            System.setOut(out);
        }
        // Captures the password as the run of non-whitespace after the colon.
        Matcher m = Pattern.compile("new password for newcomer sent to newcomer@example.com: (\\S+)").matcher(log.toString());
        assertTrue(m.find());

        Activity again = launch();
        again.findViewById(R.id.LinearLayout_login_button).performClick();
        ((TextView) again.findViewById(R.id.textinput_login_account)).setText("newcomer");
        ((TextView) again.findViewById(R.id.textinput_login_password)).setText(m.group(1));
        // Counted before the click, so an increase proves that a new AccountCheck request was made
        // by this sign-in.
        int checks = server.received("sso/SubSystem/AccountCheck").size();
        again.findViewById(R.id.button_sso_login).performClick();
        // signed in: the SSO id is stored and, as this account has no hiking account yet, the bind dialog shows
        waitUntil(() -> server.received("sso/SubSystem/AccountCheck").size() > checks
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The stored SSOID must equal the id the server gives this account; an empty default means
        // nothing was stored.
        assertEquals("a3e6d2f1-0b7c-4e59-9a18-6f4d2c8b0e73", ApplicationProvider.getApplicationContext()
                .getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).getString("SSOID", ""));
    }
}
