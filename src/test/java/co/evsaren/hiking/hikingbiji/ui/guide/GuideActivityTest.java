/*
 * Checks the image guides in three places: GuideActivity opened with a GuideType extra, the guide
 * the main screen starts on first launch, and the mission guide dialog, which appears on the first
 * mission page and not again. The guide class and MainActivity are loaded by name with
 * Class.forName and built from intents. appStart sets up the Facebook init provider before each
 * test. The page counts asserted are three for type 3, six for type 1 and five for the mission
 * guide.
 */
package co.evsaren.hiking.hikingbiji.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The image guides, on the real HikingBijiApplication (the server starts before it, as its start-up calls it).
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private static final String GUIDE = "co.evsaren.hiking.hikingbiji.ui.guide.GuideActivity";

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void appStart() {
        // setupContentProvider creates the provider and runs its onCreate, so it is in place
        // before any activity is built.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class);
    }

    private static Activity guide(int type) throws Exception {
        // The GuideType extra picks which guide is shown.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), GUIDE).putExtra("GuideType", type);
        return Robolectric.buildActivity(Class.forName(GUIDE).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void recordGuideShowsItsThreePagesAndSignInForGuests() throws Exception {
        Activity guide = guide(3);
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.viewPager_activity_guide)).getAdapter().getCount());
        LinearLayout dots = guide.findViewById(R.id.linearLayout_activity_guide_points);
        // There is one dot per page.
        assertEquals(3, dots.getChildCount());
        // the shown page's dot looks unlike the others'
        assertNotSame(dots.getChildAt(0).getBackground().getCurrent().getConstantState(),
                dots.getChildAt(1).getBackground().getCurrent().getConstantState());
        // Guests see the sign-in frame in the record guide.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.constraintLayout_fragment_guide_loginFrame).getVisibility());
    }

    @Test
    public void firstStartOfTheMainScreenOpensTheAppGuide() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes the EID preference synchronously, so it is stored before MainActivity is
        // built.
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit().putString("EID", "").commit();
        Activity main = Robolectric.buildActivity(Class.forName("co.evsaren.hiking.hikingbiji.MainActivity")
                .asSubclass(Activity.class)).setup().get();
        // The first intent the main screen starts must be the guide's.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GUIDE, started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("GuideType", 0));
        // The started intent is replayed to build the guide, which for type 1 holds six pages.
        assertEquals(6, ((ViewPager) Robolectric.buildActivity(Class.forName(GUIDE).asSubclass(Activity.class), started)
                .setup().get().findViewById(R.id.viewPager_activity_guide)).getAdapter().getCount());
    }

    @Test
    public void firstMissionPageShowsTheMissionGuideOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionActivity.class).putExtra("mission_id", "101");
        // setup runs the full lifecycle for mission 101, and the guide dialog is shown during it.
        Robolectric.buildActivity(MissionActivity.class, intent).setup();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertEquals(5, ((ViewPager) guide.findViewById(R.id.viewPager_guide)).getAdapter().getCount());
        // One dot per page, as in the activity guide.
        assertEquals(5, ((LinearLayout) guide.findViewById(R.id.linearLayout_guide_points)).getChildCount());

        // Clears the latest dialog so the null check below sees only what the second launch shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(MissionActivity.class, intent).setup();
        // A second launch of the same mission screen shows no guide, so the first showing is
        // remembered across activities.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
