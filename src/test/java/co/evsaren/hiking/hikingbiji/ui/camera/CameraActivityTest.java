/*
 * Runs CameraActivity against a Realm holding one record in progress. It checks that a photo taken
 * and confirmed is added to that record with the position from the intent and is returned as the
 * result path. setUp writes the record before each test and tearDown deletes the whole default
 * Realm, so every case begins with exactly one record. Taking and saving the picture finish off
 * the main thread, so waitFor polls and idles the main looper between checks. A second case checks
 * that the camera still opens when the offline mission folder named in the intent does not exist.
 */
package co.evsaren.hiking.hikingbiji.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.PhotoInfo;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;

import io.realm.Realm;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before any activity is built.
        StandInServer.start();
    }

    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // A record in progress, as the record tab starts it.
        Realm realm = Realm.getDefaultInstance();
        // "recording" is given to createObject as the primary-key value. The photo test reads this
        // record back with findAll().first().
        realm.executeTransaction(r -> r.createObject(RecordGpxEntity.class, "recording"));
        realm.close();
    }

    @After
    public void tearDown() {
        // deleteRealm only succeeds once every instance is closed, which is why each test closes
        // the Realm it opened.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    @Test
    public void photoTakenDuringARecordIsStoredWithItsPosition() throws Exception {
        // The RECORD photo type plus a lat and lng pair, which is the position expected on the
        // stored photo.
        Intent intent = new Intent(context, CameraActivity.class)
                .putExtra("photo_type", CameraActivity.RECORD)
                .putExtra("photo_lat", 25.1705)
                .putExtra("photo_lng", 121.5473);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();

        camera.findViewById(R.id.imageView_camera_tackPicture).performClick();
        // The save view shows straight after the shutter click, before the picture is ready.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.constraintLayout_camera_saveView).getVisibility());
        // The "saving" progress dialog stays up until the picture is shown.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Confirming writes the photo into the record and finishes the activity with its path as
        // the result.
        camera.findViewById(R.id.textView_camera_confirmSave).performClick();
        waitFor(camera::isFinishing);

        Realm realm = Realm.getDefaultInstance();
        RecordGpxEntity record = realm.where(RecordGpxEntity.class).findAll().first();
        assertEquals(1, record.getPhotoInfos().size());
        PhotoInfo photo = record.getPhotoInfos().first();
        // The coordinates are stored as strings in the same digits as the extras.
        assertEquals("25.1705", photo.getLat());
        assertEquals("121.5473", photo.getLng());
        assertTrue(new File(photo.getPath()).isFile());
        assertEquals(photo.getPath(), shadowOf(camera).getResultIntent().getStringExtra("photo_path"));
        realm.close();
    }

    @Test
    public void anOfflineMissionWhoseFolderIsMissingStillOpensTheCamera() {
        // The MISSION_RESOURCE/12/Gone/34 folders are never created, so this path points into a
        // directory that does not exist.
        String path = new File(context.getFilesDir(), "MISSION_RESOURCE/12/Gone/34/trail.gpx").getAbsolutePath();
        Intent intent = new Intent(context, CameraActivity.class)
                .putExtra("photo_type", CameraActivity.RECORD)
                .putExtra("offline_mission_path", path);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();

        // A visible camera view means setup carried on despite the missing folder.
        assertEquals(View.VISIBLE, camera.findViewById(R.id.constraintLayout_camera_cameraView).getVisibility());
    }

    /**
     * Polls up to 500 times with 50 ms sleeps, about 25 s in all, and idles the main looper each
     * round so posted callbacks run. The final assert fails if the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
