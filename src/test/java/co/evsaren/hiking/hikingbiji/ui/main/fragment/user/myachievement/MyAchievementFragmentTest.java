/*
 * Drives the me tab into the achievements page after adding two earned treasures of mission 101,
 * trail 501 for the signed-in user to the server's earned_treasures collection. The first test
 * reads the badge list on pager page 1 and follows its row into BadgeDetailActivity. The second
 * selects page 2 and opens CreateCertificateActivity from a certificate row, then fills in the
 * name and a picked photo and confirms; it checks the server's certificates collection and the
 * CertificateDetailActivity that gets started. The third opens CreateCertificateActivity straight
 * from an intent with nothing entered. Activities started by the app are read back through
 * Robolectric shadows, then built from the captured intent.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.badge.badgedetail.BadgeDetailActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.certificatedetail.CertificateDetailActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.createcertificate.CreateCertificateActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Once the user has every treasure of a mission trail, its badge is listed and opens its detail, and its
 * certificate can be made (a name and a photo) and is then shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAchievementFragmentTest {
    /**
     * Shared by every test of the class. Its collections are changed directly to seed data, and
     * read to check what the app sent.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    /** hiker01 found both treasures of 雙峰 (mission 101, trail 501). */
    private static void twinPeaksDone() {
        // Adds one earned_treasures row per treasure id, each tied to UserTrackTestSupport.EID, so
        // the user holds both treasures of the trail and a badge and a certificate for it are
        // expected afterwards. Rows are only added and never removed, so each call adds two more.
        for (String tp : new String[]{"t5011", "t5012"}) {
            JsonObject e = new JsonObject();
            e.addProperty("eid", UserTrackTestSupport.EID);
            e.addProperty("mission_id", "101");
            e.addProperty("trail_id", "501");
            e.addProperty("tp_id", tp);
            server.collection("earned_treasures").add(e);
        }
    }

    /**
     * Signs in, seeds the treasures, opens the me tab and clicks its achievements row, then waits
     * until the page shown in the me tab is a MyAchievementFragment with a view. main is a
     * one-slot array that meTabFor fills with the hosting activity; the tests read that activity
     * later through main[0].
     */
    private static Fragment achievements(FragmentActivity[] main) throws Exception {
        signedIn();
        twinPeaksDone();
        Fragment me = UserTrackTestSupport.meTabFor(main);
        UserTrackTestSupport.clickRowFor(me, 1, R.id.constraintLayout_mainfuncation_achievement);
        assertTrue(await(() -> UserTrackTestSupport.shownIn(me) instanceof MyAchievementFragment
                && UserTrackTestSupport.shownIn(me).getView() != null));
        return UserTrackTestSupport.shownIn(me);
    }

    /**
     * Looks up a pager page by the tag FragmentPagerAdapter gives its fragments:
     * "android:switcher:", the pager id, ":" and the position. It returns null until that page has
     * been created, which is why callers wait on it.
     */
    private static Fragment page(Fragment achievements, int position) {
        return achievements.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager_achievement_container + ":" + position);
    }

    @Test
    public void anEarnedBadgeIsListedAndOpensItsDetail() throws Exception {
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment achievements = achievements(main);
        // Page 1 holds the badges. Its view is awaited as well, because the fragment can be found
        // before its view exists.
        assertTrue(await(() -> page(achievements, 1) != null && page(achievements, 1).getView() != null));
        RecyclerView badges = page(achievements, 1).getView().findViewById(R.id.recyclerView_badge);
        assertTrue(await(() -> badges.findViewHolderForAdapterPosition(0) != null));
        // Exactly one badge is expected: the two seeded treasures belong to one trail, so they
        // make a single badge rather than one per treasure.
        assertEquals(1, badges.getAdapter().getItemCount());
        assertEquals("雙峰", ((TextView) badges.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.textView_badge_title)).getText().toString());

        badges.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts the detail through the hosting activity, so the intent is taken from
        // main[0]'s shadow. Building the activity from that same intent keeps whatever extras the
        // list put in.
        Intent open = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(BadgeDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(BadgeDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.textView_badgedetail_badgeTitle);
        // The title is awaited because the detail fills it after its own load; the content line is
        // read only once the title is there.
        assertTrue(await(() -> "雙峰".contentEquals(title.getText())));
        assertEquals("取得「雙峰」的全部寶物",
                ((TextView) detail.findViewById(R.id.textView_badgedetail_badgeContent)).getText().toString());
    }

    @Test
    public void anEarnedCertificateIsMadeAndShown() throws Exception {
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment achievements = achievements(main);
        ((TabLayout) achievements.getView().findViewById(R.id.tabLayout_achievement)).getTabAt(2).select();
        // Selecting tab 2 makes the pager create the certificate page, which the same switcher-tag
        // lookup then finds.
        assertTrue(await(() -> page(achievements, 2) != null && page(achievements, 2).getView() != null));
        RecyclerView certificates = page(achievements, 2).getView().findViewById(R.id.recyclerView_certificate);
        assertTrue(await(() -> certificates.findViewHolderForAdapterPosition(0) != null));
        // The click target is the row's image, not the row itself, and it leads to
        // CreateCertificateActivity.
        certificates.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView_certificate).performClick();
        Intent open = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(CreateCertificateActivity.class.getName(), open.getComponent().getClassName());

        CreateCertificateActivity create = Robolectric.buildActivity(CreateCertificateActivity.class, open).setup().get();
        RecyclerView fields = create.findViewById(R.id.recyclerView_create_certificate);
        // Row 0 is the name input and row 1 the photo picker. Waiting for row 1 makes sure both
        // are bound before either is used.
        assertTrue(await(() -> fields.findViewHolderForAdapterPosition(1) != null));
        ((EditText) fields.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.editText_create_certificate_input)).setText("Ridge Walker");
        fields.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_create_certificate_input).performClick();
        // The create activity launches the chooser itself, so its own shadow holds the
        // ACTION_OPEN_DOCUMENT intent.
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // A three-byte file in the app cache serves as the chosen photo, and its content is never
        // checked. FileProvider.getUriForFile needs the authority (package name plus ".provider")
        // to match a provider the app declares, and throws IllegalArgumentException otherwise.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "summit.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Uri picked = FileProvider.getUriForFile(create, create.getPackageName() + ".provider", photo);
        // receiveResult hands the content URI back as if the chooser returned RESULT_OK for the
        // request the activity started.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        TextView chosen = fields.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textView_create_certificate_input);
        // The row shows the picked file's name, so "summit.jpg" here is the name given to the file
        // above.
        assertTrue(await(() -> "summit.jpg".contentEquals(chosen.getText())));

        // The confirm button asks first, and the positive button of the latest dialog accepts. The
        // activity finishing is taken as the sign that the certificate was sent.
        create.findViewById(R.id.button_create_certificate_confirm).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(create::isFinishing));
        JsonObject made = null;
        // The loop keeps the last element, the newest certificate, because the collection is
        // shared by every test of the class.
        for (JsonElement e : server.collection("certificates")) made = e.getAsJsonObject();
        assertNotNull(made);
        assertEquals("Ridge Walker", made.get("name").getAsString());
        // photos is a count: one picked image gives 1.
        assertEquals(1, made.get("photos").getAsInt());

        // The detail is started by the create activity, so its shadow, not main[0]'s, holds the
        // intent.
        Intent shown = shadowOf(create).getNextStartedActivity();
        assertEquals(CertificateDetailActivity.class.getName(), shown.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(CertificateDetailActivity.class, shown).setup().get();
        TextView content = detail.findViewById(R.id.textView_certificate_detail_certificateContent);
        // The content begins with the name typed into row 0, followed by text the detail fills in
        // after loading, so only the start is compared.
        assertTrue(await(() -> content.getText().toString().startsWith("為 Ridge Walker 製作於")));
    }

    @Test
    public void aCertificateWithAnEmptyFieldAsksForItAndLeavesTheScreenUsable() throws Exception {
        signedIn();
        // The activity is opened straight from an intent that carries only CERT_ID, so no
        // treasures are seeded and the achievements list is never shown.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CreateCertificateActivity.class)
                .putExtra(CreateCertificateActivity.CERT_ID, "c101");
        CreateCertificateActivity create = Robolectric.buildActivity(CreateCertificateActivity.class, open).setup().get();
        RecyclerView fields = create.findViewById(R.id.recyclerView_create_certificate);
        assertTrue(await(() -> fields.findViewHolderForAdapterPosition(1) != null));

        // nothing entered: the user is asked for the data and no "please wait" dialog is left over the screen
        create.findViewById(R.id.button_create_certificate_confirm).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The result is ignored. The call is made only for what await does before it returns, so
        // that the toast and dialog below are read afterwards.
        await(() -> true);
        assertEquals("請輸入資料", ShadowToast.getTextOfLatestToast());
        // getLatestDialog is the last dialog shown, so a progress dialog opened after the confirm
        // dialog is the one checked here.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
