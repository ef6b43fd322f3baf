/*
 * Ticks the name, locations and completed boxes of the fake track builder, presses OK, and checks
 * that exactly one completed RecordGpxEntity is written with the expected name and at least four
 * locations. The test polls until the activity is finishing, because the write happens off the
 * main thread, and only then reads the record back from the default Realm.
 */
package co.evsaren.hiking.hikingbiji.ui.faketrackbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FakeTrackBuilderActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void okStoresACompletedFakeRecordWithTheCheckedFields() throws Exception {
        FakeTrackBuilderActivity activity = Robolectric.buildActivity(FakeTrackBuilderActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.checkBox_fakeTrackBuilder_gpxName)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.checkBox_fakeTrackBuilder_gpxLocations)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.checkBox_fakeTrackBuilder_isCompleted)).setChecked(true);
        // The OK click only starts the write, so the record is not there yet when it returns.
        activity.findViewById(R.id.button_fakeTrackBuilder_ok).performClick();

        // The record is written on an IO coroutine, which finishes the activity when done.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());

        Realm realm = Realm.getDefaultInstance();
        RealmResults<RecordGpxEntity> records = realm.where(RecordGpxEntity.class).findAll();
        // Exactly one record means the OK click wrote a single entity.
        assertEquals(1, records.size());
        RecordGpxEntity record = records.first();
        // This is the name written when the name box is ticked.
        assertEquals("測試用軌跡", record.getGpxName());
        assertTrue(record.isCompleted());
        // Only a lower bound is checked, so the generated track can grow without breaking the
        // test.
        assertTrue(record.getGpxLocations().size() >= 4);
        realm.close();
    }
}
