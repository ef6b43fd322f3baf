/*
 * Tests the me tab of MainActivity and the account pages opened from it, using
 * UserTrackTestSupport's helpers. hiker01 reads the account stored in StandInServer's accounts
 * collection, so checks compare the screen with stored data. Both edit tests start from
 * nameTypedOnTheEditPage, which goes from the account row to the edit button to the edit page and
 * types a name. One test saves and expects the stored name and the edit page closing. The other
 * makes getUserInfo answer 500 for the save and restores the route in finally.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.clickRow;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.meTab;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.shown;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The me page, and the account page that edits the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {
    /**
     * Kept from start() so tests can read collections and recorded requests and can swap routes.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    /**
     * Looked up by EID on every call, so it reflects edits the server has stored since the last
     * call.
     */
    private static JsonObject hiker01() {
        for (JsonElement e : server.collection("accounts")) {
            if (UserTrackTestSupport.EID.equals(e.getAsJsonObject().get("eid").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no seeded account");
    }

    @Test
    public void mePageShowsTheSignedInUsersName() throws Exception {
        signedIn();
        // Only the returned fragment is used; the activity slot is discarded.
        Fragment me = meTab(new FragmentActivity[1]);
        String name = hiker01().get("name").getAsString();
        // The name can arrive after the view exists, so each pass looks the TextView up again and
        // compares its text.
        assertTrue(await(() -> {
            TextView nameText = me.getView().findViewById(R.id.textView_me_myName);
            return nameText != null && name.contentEquals(nameText.getText());
        }));
    }

    @Test
    public void accountPageShowsTheGenderAsAWord() throws Exception {
        signedIn();
        Fragment me = meTab(new FragmentActivity[1]);
        // Position 6 of the me list is the account row.
        clickRow(me, 6, R.id.constraintLayout_userfunction_functionClickFrame); // account row
        // shown must return a fragment and that fragment must have a view before the list is
        // looked up.
        assertTrue(await(() -> shown(me) != null && shown(me).getView() != null));
        RecyclerView rows = shown(me).getView().findViewById(R.id.recyclerVIew_userinfo_userInfoList);
        // hiker01's gender is "1", which the edit page marks as male
        assertTrue(await(() -> !co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.withText(rows, me.getString(R.string.us_gender_male)).isEmpty()));
    }

    @Test
    public void editedNameIsStoredOnTheServerAndShownAgain() throws Exception {
        // The edit page is a child of the account fragment, which is reached through
        // getParentFragment.
        Fragment edit = nameTypedOnTheEditPage("Ridge Walker");
        Fragment account = edit.getParentFragment();
        edit.getView().findViewById(R.id.buton_edituserinfo_saveSetting).performClick();

        // The stored account is polled until the save request has been handled.
        assertTrue(await(() -> "Ridge Walker".equals(hiker01().get("name").getAsString())));
        assertEquals(1, server.received("api/modifyUserInfo").size());
        // the presenter fetches the profile again and the account screen goes back to showing it
        assertTrue(await(() -> account.getChildFragmentManager().findFragmentByTag("EDIT_USER_INFO_FRAGMENT") == null));
    }

    @Test
    public void aFailedProfileReloadAfterAnEditLeavesTheAppRunning() throws Exception {
        Fragment edit = nameTypedOnTheEditPage("Summit Seeker");

        // the edit is stored, but the profile fetched after it answers with a server error
        StandInServer.Route userInfo = server.routeOf("api/getUserInfo");
        // The count before the save, so the wait below detects the new reload request.
        int asked = server.received("api/getUserInfo").size();
        // Until restored, every getUserInfo request gets status 500 with the body "{}".
        server.route("api/getUserInfo", req -> new StandInServer.Reply(500, "application/json", "{}".getBytes()));
        try {
            edit.getView().findViewById(R.id.buton_edituserinfo_saveSetting).performClick();
            assertTrue(await(() -> server.received("api/getUserInfo").size() > asked));
            int[] passes = {0};
            // A fixed pause: the counter first exceeds 10 on the 11th check, about 1.1 s of looper
            // time, so the 500 answer is handled before the test goes on.
            await(() -> ++passes[0] > 10);
        } finally {
            // Restored in finally, so later tests in this class get normal profiles even if an
            // assertion above fails.
            server.route("api/getUserInfo", userInfo);
        }
        // The name is stored even though the reload after it failed.
        assertEquals("Summit Seeker", hiker01().get("name").getAsString());
    }

    /** Signed in, the me tab's account row, its edit button: the edit page with its name field set to name. */
    private Fragment nameTypedOnTheEditPage(String name) throws Exception {
        // Signs in here because this class has no @Before.
        signedIn();
        Fragment me = meTab(new FragmentActivity[1]);
        clickRow(me, 6, R.id.constraintLayout_userfunction_functionClickFrame); // account row
        assertTrue(await(() -> shown(me) != null && shown(me).getView() != null));
        Fragment account = shown(me);
        account.getView().findViewById(R.id.constraintLayout_account_editButton).performClick();
        Fragment[] edit = new Fragment[1];
        // The assignment inside the lambda keeps the found fragment in edit[0] for use after the
        // wait.
        assertTrue(await(() -> (edit[0] = account.getChildFragmentManager().findFragmentByTag("EDIT_USER_INFO_FRAGMENT")) != null
                && edit[0].getView() != null));
        RecyclerView rows = edit[0].getView().findViewById(R.id.recyclerView_edituserinfo_editUserInfoList);
        // The rows bind only after the profile loads; position 0 holds the name field.
        assertTrue(await(() -> rows.findViewHolderForAdapterPosition(0) != null));
        ((EditText) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.editText_edituserinfo_type1_editUserName)).setText(name);
        return edit[0];
    }
}
