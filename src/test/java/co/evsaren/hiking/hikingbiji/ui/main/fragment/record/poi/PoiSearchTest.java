/*
 * Exercises offline POI search. setUp copies a POI database from test resources into the offline
 * vector map directory. The filter activity takes a typed keyword and starts the result activity,
 * which queries that file around the given location and returns the tapped POI. The second test
 * truncates the same file to zero bytes and checks that the result activity still dismisses its
 * progress dialog. Results load off the main thread, so both tests poll with short sleeps and idle
 * the main looper between checks.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiData;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiFilterActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.result.PoiResultActivity;

import com.google.android.material.textfield.TextInputEditText;

import io.realm.Realm;

import org.mapsforge.core.model.BoundingBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // The offline vector map's POI database, as the map download would leave it.
        File dir = new File(MissionResourceController.getOfflineVectorMapDirectoryPath(context));
        // REPLACE_EXISTING restores the full file before every test, including after the
        // empty-database test has truncated it.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("poi/record_test.poi")) {
            Files.copy(in, new File(dir, "record_test.poi").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Test
    public void keywordSearchListsTheMatchingPoisAndReturnsTheTappedOne() throws Exception {
        Location here = new Location("test");
        here.setLatitude(25.17);
        here.setLongitude(121.55);
        PoiFilterActivity filter = Robolectric.buildActivity(PoiFilterActivity.class,
                new Intent(context, PoiFilterActivity.class).putExtra("mapsforegeLocation", here)).setup().get();
        idle();
        // find walks the whole view tree depth first from the decor view, so the keyword goes into
        // the first text input in that order.
        find(filter.getWindow().getDecorView(), TextInputEditText.class).get(0).setText("Peak");
        filter.findViewById(R.id.materialButton_poiFilter_filter).performClick();
        idle();

        // The filter's click starts the result activity; its intent carries whatever search the
        // filter built.
        Intent search = shadowOf(filter).getNextStartedActivity();
        PoiResultActivity result = Robolectric.buildActivity(PoiResultActivity.class, search).setup().get();
        RecyclerView list = result.findViewById(R.id.recyclerView_poiResult);
        // Waits up to 500 × 50 ms = 25 s for the adapter, set once results arrive, idling the
        // looper so posted results are applied.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        list.measure(0, 0);
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + 1920); // tall enough for every row, under its title bar

        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.textView_poi_name)).getText().toString());
        }
        // The bundled file has four matches for "Peak"; the names list holds only laid-out rows,
        // and two of them are checked by name.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(names.contains("Qixing Peak"));
        assertTrue(names.contains("Jade Mountain Main Peak"));

        // The row is found by the index of its name among the laid-out children, which matches its
        // child position.
        list.getChildAt(names.indexOf("Qixing Peak")).findViewById(R.id.materialCardView_poi).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        PoiData chosen = (PoiData) shadowOf(result).getResultIntent().getSerializableExtra("selected_poi_data");
        assertEquals("Qixing Peak", chosen.getName());
        // The returned PoiData keeps the database's coordinates; the latitude is checked to 1e-6.
        assertEquals(25.1705, chosen.getLatitude(), 1e-6);
    }

    @Test
    public void emptyPoiDatabaseClosesTheProgressDialog() throws Exception {
        // the POI database's download broke off before any of it was written
        new FileOutputStream(new File(MissionResourceController.getOfflineVectorMapDirectoryPath(context), "record_test.poi")).close();
        Location here = new Location("test");
        here.setLatitude(25.17);
        here.setLongitude(121.55);
        // The extras are given directly, so the filter activity is skipped and the search covers a
        // box about the location.
        Intent search = new Intent(context, PoiResultActivity.class)
                .putExtra("mapsforegeLocation", here)
                .putExtra("boundingBox", new BoundingBox(25.1, 121.5, 25.2, 121.6))
                .putExtra("keyword", "Peak");

        Robolectric.buildActivity(PoiResultActivity.class, search).setup().get();
        // Right after setup, the latest dialog is the progress dialog that the result activity
        // shows while loading.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls up to 100 × 50 ms = 5 s, idling the main looper so a posted dismiss can run.
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(progress.isShowing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth first, with root itself checked first, so matches come in view-tree order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
