/*
 * Drives the later-report screen end to end. The test marks the active network as offering
 * internet and writes an 8 by 8 JPEG with EXIF GPS tags into the cache, which the nested Gallery
 * provider serves under AUTHORITY. The trail, category and photo pickers are answered by
 * delivering results to the intents the screen started. The confirm button then sends the report,
 * and the server's reports collection is polled for it. A second test hands over a URI naming a
 * file that does not exist and checks that the wait dialog closes and the add-photo frame shows.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import co.evsaren.hiking.hikingbiji.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.server.StandInServer;

/** A later report made from a gallery photo takes the photo's EXIF position and reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class DelayResponseActivityTest {
    /**
     * Started once for the class; the first test reads its reports collection.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @Test
    public void galleryPhotoReportCarriesItsExifPosition() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The user's EID, stored where the screen's login preferences are read.
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit().putString("EID", "E7c1f0a9b3d5e8f21").commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // The active network is given the internet capability so the app sees the device as
        // online.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        File photo = new File(app.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // compress writes a real JPEG so ExifInterface can add tags to it; the pixels do not
            // matter.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        // Degrees, minutes and seconds as rationals: 24 + 9/60 + 36.72/3600 = 24 + 0.15 + 0.0102 =
        // 24.1602.
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "24/1,9/1,3672/100");     // 24.1602 N
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        // 121 + 37/60 + 13.08/3600 = 121 + 0.61667 + 0.00363, about 121.6203.
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "121/1,37/1,1308/100");  // 121.6203 E
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        // saveAttributes rewrites the file; without it the tags would stay only in this object.
        exif.saveAttributes();

        // Registered before the screen opens so the content URI handed back later resolves to
        // Gallery.
        Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
        Activity report = Robolectric.buildActivity(DelayResponseActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(report);
        report.findViewById(R.id.constraintLayout_delayResponse_trail).performClick();
        // receiveResult answers the pending picker intent as if the picker had returned; trail 102
        // is checked on the stored report.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("trail_id", "102").putExtra("trail_title", "河谷步道"));
        report.findViewById(R.id.constraintLayout_delayResponse_category).performClick();
        // Category type 3, with empty icon, background and marker values.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("type_id", "3")
                .putExtra("response_category", "水源").putExtra("response_icon_url", "").putExtra("response_background", "")
                .putExtra("response_marker_url", ""));
        report.findViewById(R.id.constraintLayout_delayResponse_photoFrame).performClick();
        Intent pick = shadow.getNextStartedActivity();
        // The photo frame must open the document picker; the reply is a Gallery URI named after
        // the cache file.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://" + Gallery.AUTHORITY + "/" + photo.getName())));
        // Waits until the photos list holds an item, so the picked photo has been read before the
        // report is confirmed.
        for (int i = 0; i < 1000 && ((androidx.recyclerview.widget.RecyclerView) report.findViewById(R.id.recyclerView_delayResponse_photos)).getAdapter().getItemCount() == 0; i++) { // the copied photo is shown
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((EditText) report.findViewById(R.id.editText_delayResponse_describe)).setText("Spring at the rest stop flows again");
        report.findViewById(R.id.button_delayResponse_confirm).performClick();

        JsonObject stored = null;
        // Polls up to 1000 times, 25 ms apart, matching the report by its description.
        for (int i = 0; i < 1000 && stored == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // Holding the collection's monitor keeps the server from adding a report while it is
            // iterated.
            synchronized (server.collection("reports")) { // the server adds reports under this lock
                for (JsonElement e : server.collection("reports")) {
                    if (e.getAsJsonObject().get("content").getAsString().equals("Spring at the rest stop flows again")) stored = e.getAsJsonObject();
                }
            }
        }
        assertEquals("102", stored.get("trail_id").getAsString());
        assertEquals(1, stored.getAsJsonArray("photos").size());
        // lat and lng arrive as strings; parsed, they must lie within 1e-4 of the EXIF values
        // worked out above.
        assertEquals(24.1602, Double.parseDouble(stored.get("lat").getAsString()), 1e-4);
        assertEquals(121.6203, Double.parseDouble(stored.get("lng").getAsString()), 1e-4);
    }

    /** A picked photo that can no longer be read (gone from the gallery) closes the wait dialog and shows the add-photo frame again. */
    @Test
    public void unreadablePhotoLeavesTheFormUsable() throws Exception {
        // This test sets up no network and no photo file.
        Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
        Activity report = Robolectric.buildActivity(DelayResponseActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(report);
        report.findViewById(R.id.constraintLayout_delayResponse_photoFrame).performClick();
        // No file named removed.jpg is in the cache, so opening it fails.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + Gallery.AUTHORITY + "/removed.jpg")));
        // The wait dialog is already showing when the result has been delivered.
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        // Up to 200 rounds of 25 ms for the dialog to close.
        for (int i = 0; i < 200 && wait.isShowing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(wait.isShowing());
        assertEquals(View.VISIBLE, report.findViewById(R.id.imageView_delayResponse_addPhoto).getVisibility());
    }

    /** The gallery's document provider: hands out the photos of the app's cache by name, as a picker's content URI does. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * The authority of the content URIs both tests build.
         */
        static final String AUTHORITY = "test.gallery";

        private File file(Uri uri) {
            return new File(getContext().getCacheDir(), uri.getLastPathSegment());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets one row of display name and size; File.length() is 0 for a missing
            // file, so a row exists even then.
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.OpenableColumns.DISPLAY_NAME,
                    android.provider.OpenableColumns.SIZE});
            c.addRow(new Object[]{uri.getLastPathSegment(), file(uri).length()});
            return c;
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the file read-only; for a missing file this throws FileNotFoundException,
            // which is how the unreadable-photo test's read fails.
            return android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // The provider only serves files: insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
