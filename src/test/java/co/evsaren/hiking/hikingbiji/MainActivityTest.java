/*
 * Robolectric tests of the main tab shell. Each test calls MainShellTestSupport.appStart first,
 * where an empty EID means signed out, and then builds MainActivity by name. One StandInServer
 * serves the whole class. Its request log is cleared before each test, and after each test its
 * main_app_version record is set back to "286", so the tests that raise it to "287" to force the
 * upgrade path don't affect the others. UI steps wait through await, which pumps the main looper
 * until a condition holds.
 */
package co.evsaren.hiking.hikingbiji;

import static co.evsaren.hiking.hikingbiji.MainShellTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.MainShellTestSupport.await;
import static co.evsaren.hiking.hikingbiji.MainShellTestSupport.main;
import static co.evsaren.hiking.hikingbiji.MainShellTestSupport.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * The main shell, from MainActivity as the sign-in screen opens it, on the real HikingBijiApplication.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Static so every test in the class shares the one server.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Retrofit answers an enqueued call on the main thread only on an Android VM, which it knows by this name
        System.setProperty("java.vm.name", "Dalvik");
        server = StandInServer.start();
    }

    @Before
    public void freshRequests() {
        server.received.clear(); // the server outlives a test class: only this test's requests count
    }

    @After
    public void serverVersionBack() {
        // Runs even when a test's assertion fails, so the banner test always sees the unraised
        // version.
        version("286");
    }

    /**
     * Changes the first JSON object of the server's main_app_version collection in place rather
     * than replacing it.
     */
    private static void version(String v) {
        ((JsonObject) server.collection("main_app_version").get(0)).addProperty("version", v);
    }

    @Test
    public void signedOutSeesFiveTabsAndTheSignInPromptOnRecordAndMe() throws Exception {
        // Signed out, with the app guide marked as seen.
        appStart("", true);
        FragmentActivity main = main(new Intent()).get();
        TabLayout tabs = main.findViewById(R.id.tabLayout_main_bottomBar);
        assertEquals(5, tabs.getTabCount());
        // Expected fragment per bottom-bar position, relative to the package; while signed out,
        // positions 2 and 4 both show NotLoginFragment.
        String[] screens = {"ui.main.fragment.home.HomeFragment2", "ui.main.fragment.event.missionevent.MissionEventFragment",
                "ui.main.fragment.NotLoginFragment", "ui.main.fragment.trail.TrailMainFragment", "ui.main.fragment.NotLoginFragment"};
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            // Copies the loop counter into an effectively final local so the lambda can capture
            // it.
            int position = i;
            // The fragment for a position may not exist right after select(), so the test waits
            // until it exists and is resumed before reading its class.
            assertTrue(await(() -> tab(main, position) != null && tab(main, position).isResumed()));
            assertEquals("co.evsaren.hiking.hikingbiji." + screens[i], tab(main, i).getClass().getName());
        }
    }

    @Test
    public void signedInSeesRecordAndMe() throws Exception {
        appStart("E7c1f0a9b3d5e8f21", true);
        FragmentActivity main = main(new Intent()).get();
        // Signed in, positions 2 and 4 hold RecordFragment and UserFragment instead of
        // NotLoginFragment.
        assertEquals("co.evsaren.hiking.hikingbiji.ui.main.fragment.record.RecordFragment", tab(main, 2).getClass().getName());
        assertEquals("co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserFragment", tab(main, 4).getClass().getName());
    }

    @Test
    public void aGpxHandedBackToTheTrailTabOpensItOnTheRecordTab() throws Exception {
        appStart("E7c1f0a9b3d5e8f21", true);
        FragmentActivity main = main(new Intent()).get();
        TabLayout tabs = main.findViewById(R.id.tabLayout_main_bottomBar);
        tabs.getTabAt(3).select();
        // A one-element array lets the lambda store the RecyclerView it finds for the lines that
        // follow.
        RecyclerView[] list = new RecyclerView[1];
        // Waits until the list is attached and holds more than two items, so position 1 exists.
        assertTrue(await(() -> (list[0] = main.findViewById(R.id.recyclerView_trail_trailList)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 2));
        // RecyclerView hands out view holders only for laid-out rows; without a layout pass,
        // findViewHolderForAdapterPosition(1) would return null.
        HomeTrailTesting.layOut(list[0]);
        list[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.constraintLayout_traillist_itemLine).performClick();
        // Robolectric records the started activity instead of running it, so the test takes the
        // intent and answers it below.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentActivity",
                detail.getComponent().getClassName());

        // the trail page's "load GPX" answers with the web GPX (RETURN_TYPE 23611)
        shadowOf(main).receiveResult(detail, android.app.Activity.RESULT_OK,
                new Intent().putExtra("RETURN_TYPE", 23611).putExtra("GPX_URL_WEB", server.base + "gpx/101.gpx"));
        // The handed-back GPX must switch the bottom bar to position 2, the record tab.
        assertTrue(await(() -> tabs.getSelectedTabPosition() == 2));
    }

    @Test
    public void deepLinkAuthenticationSignsInAndRestarts() throws Exception {
        Context app = appStart("", true);
        FragmentActivity main = main(new Intent(Intent.ACTION_VIEW,
                Uri.parse("hikingbiji://main?screen=authentication&token=web-login-7f3a"))).get();
        // The sign-in result shows up as a non-empty EID in BijiNoteUserLoginInfo.
        assertTrue(await(() -> !app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
                .getString("EID", "").isEmpty()));
        // Must be the same EID the signed-in tests start with.
        assertEquals("E7c1f0a9b3d5e8f21", app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).getString("EID", ""));
        // "Restarts" means a new MainActivity is started and this instance is finishing.
        assertEquals(MainShellTestSupport.MAIN, shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerServerVersionForcesTheUpgradeDialog() throws Exception {
        // Raises the server's version above the app's to force the upgrade path; the @After hook
        // lowers it again.
        version("287");
        appStart("E7c1f0a9b3d5e8f21", true);
        FragmentActivity main = main(new Intent()).get();
        // getLatestDialog can be any dialog, so its message is checked next.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.notification_version_new_upgrade),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // no C1 popup banner asked for (the trail tab asks for its E1 banners)
        assertTrue(server.received("api/getBannerInfo").stream().noneMatch(r -> "C1".equals(r.field("unit"))));
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void upgradeWithOnlyAnUnfinishedRecordingGoesToTheStore() throws Exception {
        version("287");
        appStart("E7c1f0a9b3d5e8f21", true);
        FragmentActivity main = main(new Intent()).get();
        String upgrade = main.getString(R.string.notification_version_new_upgrade);
        // dialogSaying is used because other dialogs may be showing at the same time.
        assertTrue(await(() -> dialogSaying(upgrade) != null));
        // a recording is under way when the upgrade is confirmed
        Realm realm = Realm.getDefaultInstance();
        // Loaded by name as a raw Class, hence the unchecked and rawtypes suppression;
        // "rec-upgrade" is the new row's primary key.
        Class record = Class.forName("co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity");
        realm.executeTransaction(r -> r.createObject(record, "rec-upgrade"));
        // The upgrade is confirmed while that recording row exists.
        dialogSaying(upgrade).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        boolean toStore = false;
        // Drains every started intent; any one with a market: URI counts, so activities started
        // before it don't hide it.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            toStore |= i.getData() != null && "market".equals(i.getData().getScheme());
        }
        realm.executeTransaction(r -> r.where(record).equalTo("id", "rec-upgrade").findAll().deleteAllFromRealm()); // the store outlives a test
        realm.close();
        // Asserted only after the cleanup, so a failure doesn't leave the row in the shared Realm.
        assertTrue(toStore);
    }

    @Test
    public void sameServerVersionShowsTheBannerPopup() throws Exception {
        // Server and app versions are equal here, so instead of the upgrade dialog the C1 banner
        // popup is expected.
        appStart("E7c1f0a9b3d5e8f21", true);
        main(new Intent());
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The popup is recognised by its imageView_adc1_container view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.imageView_adc1_container));
        assertTrue(server.received("api/getBannerInfo").stream().anyMatch(r -> "C1".equals(r.field("unit"))));
    }

    /** The shown dialog whose message is the given string, or null. */
    private static AlertDialog dialogSaying(String message) {
        // Only dialogs still showing count, whatever the shown-dialog list holds.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(android.R.id.message);
            // contentEquals compares the String with the view's CharSequence text without
            // converting it first.
            if (d.isShowing() && d instanceof AlertDialog && m != null && message.contentEquals(m.getText())) return (AlertDialog) d;
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int unfinishedRecords() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where((Class) Class.forName("co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity"))
                    .equalTo("isCompleted", false).findAll().size();
        } finally {
            realm.close();
        }
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void unfinishedRecordingIsOfferedAndCanBeDeleted() throws Exception {
        appStart("E7c1f0a9b3d5e8f21", true);
        Realm realm = Realm.getDefaultInstance();
        Class record = Class.forName("co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity");
        // The row, with only its id set, exists before MainActivity starts, so the start-up check
        // sees it.
        realm.executeTransaction(r -> r.createObject(record, "rec-unfinished"));
        realm.close();

        FragmentActivity main = main(new Intent()).get();
        String offer = main.getString(R.string.notification_record_continue_confirm);
        assertTrue(await(() -> dialogSaying(offer) != null));
        // Declining the continue offer leads to a delete confirmation; confirming that must remove
        // the row.
        dialogSaying(offer).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        String delete = main.getString(R.string.notification_record_delete);
        assertTrue(await(() -> dialogSaying(delete) != null));
        dialogSaying(delete).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The BooleanSupplier can't throw checked exceptions, so a failure is rethrown unchecked.
        assertTrue(await(() -> {
            try {
                return unfinishedRecords() == 0;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    @Test
    public void backTwiceExits() throws Exception {
        appStart("", true);
        FragmentActivity main = main(new Intent()).get();
        // The first back press only shows the click_again_to_exit toast; the second finishes the
        // activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
