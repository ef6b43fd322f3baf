/*
 * Opens the import activity as another app would, with ACTION_VIEW on a file URI. open() builds
 * the activity from the class named on the intent, then answers its permission requests, granting
 * only what the manifest declares. importAs() presses import, waits for the AlertDialog, types a
 * name into the dialog's first EditText and confirms, leaving callers to await the outcome. Both
 * tests use the GPX text: one breaks a waypoint, the other imports the same file twice under one
 * name.
 */
package co.evsaren.hiking.hikingbiji.ui.importGpx;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import co.evsaren.hiking.hikingbiji.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A .gpx handed in with ACTION_VIEW is previewed and imported under a name the user gives, which must be new.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportGpxActivityTest {
    /**
     * One track with two timed points that have elevations. There are no waypoints, so the broken
     * test inserts one before <trk>.
     */
    private static final String GPX = "<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><name>Loop</name><trkseg>"
            + "<trkpt lat=\"25.03\" lon=\"121.56\"><ele>100</ele><time>2026-10-03T08:00:00Z</time></trkpt>"
            + "<trkpt lat=\"25.04\" lon=\"121.57\"><ele>150</ele><time>2026-10-03T08:30:00Z</time></trkpt>"
            + "</trkseg></trk></gpx>";

    private static Activity open(Context app, File gpx) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(gpx), "application/gpx+xml");
        intent.setClassName(app, "co.evsaren.hiking.hikingbiji.ui.importGpx.ImportGpxActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // the user allows what the screen asks for; the device grants only what the app's manifest declares and
        // refuses the rest without asking
        List<String> declared = Arrays.asList(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // getLastRequestedPermission keeps returning the same request until the activity asks
        // again. Remembering the one answered ends the loop instead of answering it twice.
        ShadowActivity.PermissionsRequest answered = null;
        // At most three rounds, so a screen that asks again after every answer still lets open()
        // return.
        for (int round = 0; round < 3; round++) {
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            if (asked == null || asked == answered) break;
            int[] results = new int[asked.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                // For example, a request for two permissions where only the first is in the
                // manifest is answered {GRANTED, DENIED}.
                boolean granted = declared.contains(asked.requestedPermissions[i]);
                // Granting on the application shadow makes later permission checks agree with the
                // results passed to the activity.
                if (granted) shadowOf((Application) app).grantPermissions(asked.requestedPermissions[i]);
                results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
            answered = asked;
        }
        return activity;
    }

    private static void importAs(Activity activity, String name) throws InterruptedException {
        activity.findViewById(R.id.button_gpxImport_import).performClick();
        // The dialog may appear after the click returns, so await polls until the latest dialog is
        // a showing AlertDialog.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is found by walking the dialog's view tree, not by id.
        firstEditText(dialog.getWindow().getDecorView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search in child order. It returns the first EditText met, or null when the tree
     * has none.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aWaypointWithoutANumberShowsTheLoadError() throws Exception {
        Context app = signedIn();
        File gpx = new File(app.getFilesDir(), "broken.gpx");
        // An empty lat attribute gives the waypoint a latitude that is not a number.
        Files.write(gpx.toPath(), GPX.replace("<trk>", "<wpt lat=\"\" lon=\"121.56\"><name>Top</name></wpt><trk>")
                .getBytes(StandardCharsets.UTF_8));

        open(app, gpx);
        // Only the toast text is checked, so the activity that open() returns is not kept.
        assertTrue(await(() -> app.getString(R.string.error_occurred_load_gpx).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void handedInGpxIsImportedUnderANewName() throws Exception {
        Context app = signedIn();
        File gpx = new File(app.getCacheDir(), "shared.gpx");
        Files.write(gpx.toPath(), GPX.getBytes(StandardCharsets.UTF_8));
        // Imported tracks are stored as <name>.gpx in this folder, as the check on the first
        // import shows.
        File downloaded = new File(app.getExternalFilesDir("HIKING_BIJI"), "DOWNLOADED_GPX");

        Activity first = open(app, gpx);
        importAs(first, "Morning loop");
        // The first import ends by finishing the activity, so isFinishing is polled before looking
        // for the file.
        assertTrue(await(first::isFinishing));
        assertTrue(new File(downloaded, "Morning loop.gpx").isFile());

        // The same file is imported again under the same name while Morning loop.gpx still exists.
        Activity second = open(app, gpx);
        importAs(second, "Morning loop");
        // the name is taken: the dialog stays and says so
        assertEquals(app.getString(R.string.existed_name), ShadowToast.getTextOfLatestToast());
        // The activity is not finishing, so the rejected name left the import screen open.
        assertTrue(!second.isFinishing());
    }
}
