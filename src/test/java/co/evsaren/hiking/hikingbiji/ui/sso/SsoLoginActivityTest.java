/*
 * Tests the launcher sign-in screen against the server: account sign-in followed by the permission
 * flow and MainActivity, a wrong password, guest entry, a start while already signed in, and the
 * LINE button. Screens are found by class name through screen(), and activities are built with
 * Robolectric. Asynchronous results are awaited by waitUntil, which alternates main-looper idling
 * with short sleeps. Sign-in state is read from the "BijiNoteUserLoginInfo" preferences, and the
 * forgot-password test reuses launch, screen and waitUntil.
 */
package co.evsaren.hiking.hikingbiji.ui.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.fragment.app.FragmentActivity;

import androidx.test.core.app.ApplicationProvider;

import co.evsaren.hiking.hikingbiji.ManifestProviders;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;

import com.google.android.material.tabs.TabLayout;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;


import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Sign-in screen against the stand-in server: account sign-in, remember account, guest, signed-in start, and the social buttons.
 * The real HikingBijiApplication runs (it starts Realm). The screens are named by class name.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginActivityTest {
    /**
     * Package prefix joined to the short names given to screen() and to the expected component
     * class names.
     */
    static final String PACKAGE = "co.evsaren.hiking.hikingbiji.";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Before
    public void setUp() {
        // Runs before every test, so each launch has the manifest providers already started.
        ManifestProviders.start();
    }

    @Test
    public void signInWithSeededAccountAsksForPermissionsAndReachesTheRunningMainScreen() {
        Activity activity = launch();
        activity.findViewById(R.id.LinearLayout_login_button).performClick();
        ((TextView) activity.findViewById(R.id.textinput_login_account)).setText("hiker01");
        ((TextView) activity.findViewById(R.id.textinput_login_password)).setText("trail1234");
        ((CheckBox) activity.findViewById(R.id.checkbox_remember_account)).setChecked(true);
        // Remember account is checked before signing in, which the end of this test relies on.
        activity.findViewById(R.id.button_sso_login).performClick();

        // signed in: the app asks for its permissions first, and the user grants them all
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Null shows that nothing is started while the permission dialog is open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The permissions the positive button requested, together with their request code.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // the system's permission screen opens (its intent is taken here) and answers
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // the location among them (the trail page's GPX preview shows the user's position)
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        // The permissions are granted in the shadow application and the callback is also delivered
        // by hand, because nothing here answers the request on its own.
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // One PERMISSION_GRANTED per requested permission, matching the array lengths the callback
        // expects.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // MainActivity is expected only after the permission result has been delivered.
        Intent main = waitForStarted(activity);
        assertEquals(PACKAGE + "MainActivity", main.getComponent().getClassName());
        SharedPreferences login = prefs();
        // The account's EID and user id must both have been stored by the sign-in.
        assertEquals("E7c1f0a9b3d5e8f21", login.getString("EID", ""));
        assertEquals("1001", login.getString("USERID", ""));
        // no push token stored: MainActivity asks Firebase for one (which fails here, as on a phone offline) and runs on
        FragmentActivity shell = Robolectric.buildActivity(screen("MainActivity").asSubclass(FragmentActivity.class), main).setup().get();
        // Waiting for api/getUserInfo to arrive shows that MainActivity's start-up calls have run.
        waitUntil(() -> !server.received("api/getUserInfo").isEmpty());
        // Five tabs and a RESUMED state show that the main screen finished starting.
        assertEquals(5, ((TabLayout) shell.findViewById(R.id.tabLayout_main_bottomBar)).getTabCount());
        assertEquals(Lifecycle.State.RESUMED, shell.getLifecycle().getCurrentState());

        // signed out again (EID cleared): the remembered account is filled in
        login.edit().putString("EID", "").commit();
        Activity again = launch();
        assertEquals("hiker01", ((TextView) again.findViewById(R.id.textinput_login_account)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.checkbox_remember_account)).isChecked());
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorAndStaysSignedOut() {
        Activity activity = launch();
        activity.findViewById(R.id.LinearLayout_login_button).performClick();
        ((TextView) activity.findViewById(R.id.textinput_login_account)).setText("hiker01");
        ((TextView) activity.findViewById(R.id.textinput_login_password)).setText("wrong-password");
        // The account is right but the password is wrong.
        activity.findViewById(R.id.button_sso_login).performClick();

        // Polled until the failure toast appears, since the answer arrives on another thread.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登入錯誤 帳號或密碼錯誤", ShadowToast.getTextOfLatestToast());
        // The login button must be usable again after the failed attempt.
        assertTrue(activity.findViewById(R.id.button_sso_login).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty EID means no sign-in was stored.
        assertEquals("", prefs().getString("EID", ""));
    }

    @Test
    public void skipOpensMainAsGuest() {
        Activity activity = launch();
        // Skip goes to MainActivity without signing in, so EID stays empty.
        activity.findViewById(R.id.textview_skip_first).performClick();

        assertEquals(PACKAGE + "MainActivity", waitForStarted(activity).getComponent().getClassName());
        assertEquals("", prefs().getString("EID", ""));
    }

    @Test
    public void signedInStartShowsTheLogoThenAsksForPermissionsBeforeMain() {
        // A stored EID with FIRST_OPEN false makes the launch show the logo instead of the sign-in
        // form.
        prefs().edit().putString("EID", "E7c1f0a9b3d5e8f21").putBoolean("FIRST_OPEN", false).commit();
        Activity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.constraintLayout_login_logo).getVisibility());
        // after the logo's three seconds: no permissions yet, so the permission dialog and no MainActivity
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once every permission from DeviceChecker.getPermissionList is granted, a fresh launch is
        // expected to go straight on to MainActivity.
        shadowOf(activity.getApplication()).grantPermissions(DeviceChecker.getPermissionList().toArray(new String[0]));
        Activity granted = launch();
        assertEquals(PACKAGE + "MainActivity", waitForStarted(granted).getComponent().getClassName());
    }

    @Test
    public void lineButtonReachesSocialLoginOnlyWithASignInResult() {
        Activity activity = launch();
        activity.findViewById(R.id.LinearLayout_login_button).performClick();
        // Without this idle, the LINE click below would arrive in the same frame as the earlier
        // click.
        idle(); // ButterKnife takes one click a frame
        // Counted before, so only SocialLogin calls caused by this test are compared.
        int before = server.received("sso/SocialMaps/SocialLogin").size();

        activity.findViewById(R.id.image_sso_login_line).performClick();
        // The intent from getNextStartedActivityForResult is passed back to receiveResult so the
        // result reaches the matching request.
        Intent lineLogin = shadowOf(activity).getNextStartedActivityForResult().intent;
        // LINE's screen closes without a result: cancelled, nothing sent
        shadowOf(activity).receiveResult(lineLogin, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(before, server.received("sso/SocialMaps/SocialLogin").size());
        assertEquals("LINE Login Canceled by user.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.image_sso_login_line).performClick();
        lineLogin = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A successful LINE result with a profile whose user id the sign-up extras must repeat.
        Intent result = new Intent().putExtra(LineLoginApi.EXTRA_LOGIN_RESULT,
                new LineLoginResult(LineApiResponseCode.SUCCESS, new LineProfile("U4f7e2b", "Line Hiker"), null));
        // Clears earlier started intents, so waitForStarted returns the sign-up screen and not a
        // leftover.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).receiveResult(lineLogin, Activity.RESULT_OK, result);

        // an unknown LINE user: SocialLogin answers 404 and the social sign-up opens
        Intent register = waitForStarted(activity);
        assertEquals(PACKAGE + "ui.sso.SsoRegisterSocialActivity", register.getComponent().getClassName());
        assertEquals("Line", register.getStringExtra("socialType"));
        assertEquals("U4f7e2b", register.getStringExtra("socialUserId"));
        // Exactly one SocialLogin call, made by the successful result only, not by the cancelled
        // one.
        assertEquals(before + 1, server.received("sso/SocialMaps/SocialLogin").size());
    }

    /** The launcher screen, started as the app icon starts it. */
    static Activity launch() {
        // Built through screen(), so the launcher class is found by name at run time.
        return Robolectric.buildActivity(screen("ui.sso.SsoLoginActivity"), new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    /**
     * Resolves a class name under PACKAGE to an Activity class, or fails with an AssertionError
     * naming the missing screen.
     */
    static Class<? extends Activity> screen(String name) {
        try {
            return Class.forName(PACKAGE + name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not in the build", e);
        }
    }

    /**
     * The same preference file the app writes EID, USERID and the remembered account to.
     */
    private static SharedPreferences prefs() {
        return ApplicationProvider.getApplicationContext().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
    }

    /**
     * The one-slot array lets the condition lambda keep the intent it popped, since each
     * getNextStartedActivity call removes that intent.
     */
    private static Intent waitForStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network calls answer on other threads). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idling before each check lets callbacks posted by network threads run, so the
            // condition can see their effects.
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep is turned into an assertion failure instead of continuing
                // the poll.
                throw new AssertionError(e);
            }
        }
    }
}
