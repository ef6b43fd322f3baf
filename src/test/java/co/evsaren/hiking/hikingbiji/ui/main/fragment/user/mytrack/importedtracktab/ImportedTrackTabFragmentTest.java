package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.importedtracktab;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * K3: the downloaded-track button lists the GPX files in DOWNLOADED_GPX by title, and the search keeps the matching
 * ones.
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
        File dir = new File(app.getExternalFilesDir("HIKING_BIJI"), "DOWNLOADED_GPX");
        dir.mkdirs();
        for (String name : new String[]{"Harbor walk", "Ridge loop"}) {
            Files.write(new File(dir, name + ".gpx").toPath(), "<gpx/>".getBytes(StandardCharsets.UTF_8));
        }
        Fragment me = UserTrackTestSupport.meTabFor(new FragmentActivity[1]);
        UserTrackTestSupport.clickRowFor(me, 1, R.id.constraintLayout_mainfuncation_downloadedTrack);
        assertTrue(await(() -> UserTrackTestSupport.shownIn(me) != null && UserTrackTestSupport.shownIn(me).getView() != null));
        Fragment imported = UserTrackTestSupport.shownIn(me);
        RecyclerView list = imported.getView().findViewById(R.id.recyclerView_mytrackContentTab);
        assertTrue(await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));

        ((EditText) imported.getView().findViewById(R.id.editText_mytrackContentTab_filter)).setText("Ridge");
        imported.getView().findViewById(R.id.imageView_mytrackContentTab_search).performClick();
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        assertEquals("Ridge loop", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.textView_title)).getText().toString());
    }
}
