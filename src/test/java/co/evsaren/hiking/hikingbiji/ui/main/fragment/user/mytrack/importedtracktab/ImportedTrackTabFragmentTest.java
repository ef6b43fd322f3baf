/*
 * Checks two paths from the me tab's downloaded-track row. The first writes two GPX files into
 * HIKING_BIJI/DOWNLOADED_GPX under the external files dir, sees both listed, then sees the search
 * keep only the one whose title matches. The second follows the list's add button to
 * MyTrackFragment and switches to its second tab. It checks that each entry of that tab's add
 * dialog starts the expected activity for result, then builds the track picker from the first one.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.importedtracktab;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.MyTrackFragment;
import co.evsaren.hiking.hikingbiji.ui.track.bijitrackpicker.BijiTrackPickerActivity;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/**
 * The downloaded-track button lists the GPX files in DOWNLOADED_GPX by title, and the search keeps the matching
 * ones. Its add leads to the two-tab track screen, whose downloaded tab's add offers download (the public-track
 * picker) or import (the document chooser).
 */
@RunWith(RobolectricTestRunner.class)
public class ImportedTrackTabFragmentTest {
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void downloadedGpxFilesAreListedAndSearched() throws Exception {
        Context app = signedIn();
        // The result of mkdirs is ignored here, so the folder may already exist from another test.
        File dir = new File(app.getExternalFilesDir("HIKING_BIJI"), "DOWNLOADED_GPX");
        dir.mkdirs();
        for (String name : new String[]{"Harbor walk", "Ridge loop"}) {
            // The title shown is the file name without .gpx, which the search and the row check
            // below rely on.
            Files.write(new File(dir, name + ".gpx").toPath(), "<gpx/>".getBytes(StandardCharsets.UTF_8));
        }
        Fragment me = UserTrackTestSupport.meTabFor(new FragmentActivity[1]);
        UserTrackTestSupport.clickRowFor(me, 1, R.id.constraintLayout_mainfuncation_downloadedTrack);
        assertTrue(await(() -> UserTrackTestSupport.shownIn(me) != null && UserTrackTestSupport.shownIn(me).getView() != null));
        Fragment imported = UserTrackTestSupport.shownIn(me);
        RecyclerView list = imported.getView().findViewById(R.id.recyclerView_mytrackContentTab);
        // The adapter is awaited as well, because it may be set after the view exists.
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));

        ((EditText) imported.getView().findViewById(R.id.editText_mytrackContentTab_filter)).setText("Ridge");
        // The filter text takes effect only when the search icon is clicked.
        imported.getView().findViewById(R.id.imageView_mytrackContentTab_search).performClick();
        // Only "Ridge loop" contains "Ridge", so exactly one row remains.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Ridge loop", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.textView_title)).getText().toString());
    }

    @Test
    public void addOnTheDownloadedTabOffersDownloadAndImport() throws Exception {
        signedIn();
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment me = UserTrackTestSupport.meTabFor(main);
        UserTrackTestSupport.clickRowFor(me, 1, R.id.constraintLayout_mainfuncation_downloadedTrack);
        assertTrue(await(() -> UserTrackTestSupport.shownIn(me) != null && UserTrackTestSupport.shownIn(me).getView() != null));
        // This add button belongs to the downloaded list opened from the me row; pressing it
        // replaces the page with the two-tab MyTrackFragment.
        UserTrackTestSupport.shownIn(me).getView().findViewById(R.id.constraintLayout_mytrackContentTab_addButton).performClick();
        Fragment[] tracks = new Fragment[1];
        assertTrue(await(() -> (tracks[0] = UserTrackTestSupport.shownIn(me)) instanceof MyTrackFragment && tracks[0].getView() != null));
        ((TabLayout) tracks[0].getView().findViewById(R.id.tabLayout_mytrack)).getTabAt(1).view.performClick();
        // The tab's own view is clicked, as a user would. Page 1 is then found by its switcher tag
        // and must be resumed before its button is pressed, since the dialog is opened from that
        // fragment.
        Fragment[] downloaded = new Fragment[1];
        assertTrue(await(() -> (downloaded[0] = tracks[0].getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager_mytrack_container + ":1")) != null && downloaded[0].isResumed()));

        IntentForResult[] started = new IntentForResult[2];
        // Each pass reopens the dialog because choosing an item closes it.
        // getNextStartedActivityForResult consumes what it returns, so the second pass reads the
        // second start.
        for (int item = 0; item < 2; item++) {
            downloaded[0].getView().findViewById(R.id.constraintLayout_mytrackContentTab_addButton).performClick();
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            // The dialog has two entries: item 0 is download and item 1 is import.
            assertEquals(2, dialog.getListView().getAdapter().getCount());
            shadowOf(dialog).clickOnItem(item);
            started[item] = shadowOf(main[0]).getNextStartedActivityForResult();
        }
        // The request codes are pinned as the fragment uses them, 1009 for the picker and 1006 for
        // the document chooser, so a change there fails here.
        assertEquals(1009, started[0].requestCode);
        assertEquals(BijiTrackPickerActivity.class.getName(), started[0].intent.getComponent().getClassName());
        assertEquals(1006, started[1].requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, started[1].intent.getAction());
        // The picker is built from the captured intent and must load at least one public track
        // from the server.
        BijiTrackPickerActivity picker = Robolectric.buildActivity(BijiTrackPickerActivity.class, started[0].intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView_bijiTrackPicker_list);
        assertTrue(await(() -> list.getAdapter() != null && picker.getBijiTrackPickerAdapter()._getItemCount() > 0));
    }
}
