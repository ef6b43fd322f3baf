/*
 * Seeds a finished Realm record that has three stored fixes but no name, no GPX file and no
 * figures. It then drives the app from the my-tracks list, through the upload failure dialog, into
 * TrackRepairActivity. The repair screen asks for a name in one dialog, confirms in a second and
 * then finishes. The test reopens Realm and checks the rebuilt name, time, climb, distance and GPX
 * file. A second test opens the repair screen for an id that has no record. Both tests call
 * signedIn() first and use the server started once for the class.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.trackrepair;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.TrailEntity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.MyTrackTabFragmentTest;

import io.realm.Realm;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * A record that cannot be uploaded (it lost its name, its GPX file was never written and its figures are
 * empty) is offered for repair by my tracks; the repair asks for a name, rebuilds the GPX file and the figures
 * from the stored fixes and stores the record again.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackRepairActivityTest {
    @BeforeClass
    public static void startServer() {
        // Started once for the whole class; the return value is not kept because these tests never
        // seed or inspect the server.
        StandInServer.start();
    }

    @Test
    public void brokenRecordIsRepairedAndStored() throws Exception {
        signedIn();
        Realm realm = Realm.getDefaultInstance();
        // The record is created with the primary key "rec-broken", so the query by "id" at the end
        // finds the same object. Its name, file path and totals are left unset, which is what
        // makes it broken.
        realm.executeTransaction(r -> {
            RecordGpxEntity e = r.createObject(RecordGpxEntity.class, "rec-broken");
            e.setCompleted(true);
            e.setCreateDate("2026-10-04 07:00:00");
            TrailEntity trail = new TrailEntity();
            trail.setId("T001");
            trail.setName("Ridge trail");
            e.getTrails().add(trail);
            // Each fix steps 0.01 degree north, 40 m up and 600000 ms later. That gives 100, 140
            // and 180 m at 0, 600 and 1200 s, the source of the 1200 s time and 80 m climb
            // asserted below.
            for (int i = 0; i < 3; i++) {
                GpxLocation l = new GpxLocation();
                l.setLat(25.03 + i * 0.01);
                l.setLng(121.56);
                l.setAltitude(100 + i * 40);
                l.setTime(1790000000000L + i * 600000L);
                e.getGpxLocations().add(l);
            }
        });
        // Closed here; the check at the end opens a new instance and refreshes it to see what the
        // repair wrote.
        realm.close();

        // A one-element array, so myTracks can hand back the host activity that shadowOf(main[0])
        // reads below.
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment tracks = MyTrackTabFragmentTest.myTracks(main);
        // The unnamed record shows as a row with an empty title, which is also how the next line
        // finds its upload button.
        assertTrue(await(() -> MyTrackTabFragmentTest.titles(tracks).contains("")));
        MyTrackTabFragmentTest.rowView(tracks, "", R.id.imageView_mytrackcontent_upload).performClick();
        // "upload failed: repair it?"
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait's result is not asserted; if nothing started, the next line returns null and
        // the component check fails.
        await(() -> shadowOf(main[0]).peekNextStartedActivity() != null);
        Intent repair = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(TrackRepairActivity.class.getName(), repair.getComponent().getClassName());

        // setup() runs create, start and resume with the intent taken from the list, so the name
        // dialog can open without further lifecycle calls.
        ActivityController<TrackRepairActivity> screen = Robolectric.buildActivity(TrackRepairActivity.class, repair).setup();
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog askName = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) askName.findViewById(R.id.edittext_dialogEditText)).setText("Morning ridge");
        askName.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for a showing dialog other than the name dialog; it is the confirmation whose
        // positive button finishes the screen.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != askName && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // repaired
        assertTrue(await(() -> screen.get().isFinishing()));

        realm = Realm.getDefaultInstance();
        // refresh() brings this instance up to date with the writes the repair made before the
        // query runs.
        realm.refresh();
        RecordGpxEntity stored = realm.where(RecordGpxEntity.class).equalTo("id", "rec-broken").findFirst();
        assertEquals("Morning ridge", stored.getGpxName());
        assertEquals("1200", stored.getTotalTime());
        assertEquals(80.0, Double.parseDouble(stored.getTotalUpAltitude()), 0.01);
        // Each 0.01 degree of latitude is about 1110 m, so two steps give about 2220 m; the 30 m
        // margin absorbs the exact distance formula.
        assertEquals(2220, Double.parseDouble(stored.getTotalDistance()), 30); // two steps of 0.01 degree of latitude
        File gpx = new File(stored.getGpxFilePath());
        assertTrue(gpx.exists());
        // Splitting on "<trkpt" and subtracting one counts the track points, which should be one
        // per stored fix, so 3.
        assertEquals(3, new String(Files.readAllBytes(gpx.toPath())).split("<trkpt").length - 1);
        realm.close();
    }

    @Test
    public void unknownRecordClosesTheScreen() throws Exception {
        signedIn();
        Intent intent = new Intent().putExtra("id", "rec-none");
        ActivityController<TrackRepairActivity> screen = Robolectric.buildActivity(TrackRepairActivity.class, intent).setup();
        // No await is needed: for an unknown id the screen is already finishing when setup()
        // returns.
        assertTrue(screen.get().isFinishing());
    }
}
