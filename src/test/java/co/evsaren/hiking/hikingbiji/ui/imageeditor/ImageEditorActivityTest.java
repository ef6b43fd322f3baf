/*
 * Drives ImageEditorActivity under Robolectric with one record's extras and checks that the share
 * frame shows the record's texts. It then presses confirm and follows the chooser intent down to
 * the image file the activity wrote. MediaStoreProvider is registered under MediaStore.AUTHORITY.
 * It answers the activity's insert with a numbered URI and its openFile with a cache file named by
 * that number, so the test can reach the same bytes through MediaStoreProvider.file and decode
 * them.
 */
package co.evsaren.hiking.hikingbiji.ui.imageeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.widget.TextView;

import co.evsaren.hiking.hikingbiji.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * The share image of a record. The editor is opened with the extras a record summary passes; confirm
 * writes the composed image to the media store and offers it to other apps.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void confirmWritesTheRecordImageAndSharesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The device's media store, which keeps each inserted image as a file.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The photo list is empty and the trail is an empty string, so the frame is composed from
        // the text extras alone, and every figure is passed as a string.
        Intent intent = new Intent(app, ImageEditorActivity.class)
                .putExtra(ImageEditorActivity.PHOTO_URIS, new ArrayList<String>())
                .putExtra(ImageEditorActivity.RECORD_TITLE, "Morning walk")
                .putExtra(ImageEditorActivity.RECORD_TRAIL, "")
                .putExtra(ImageEditorActivity.TOTAL_DISTANCE, "3.2")
                .putExtra(ImageEditorActivity.TOTAL_TIME, "01:05:00")
                .putExtra(ImageEditorActivity.TOTAL_UP, "210")
                .putExtra(ImageEditorActivity.TOTAL_DOWN, "180");
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById is called.
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
        // Running the work queued on the main looper lets anything the activity posted fill the
        // frame before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The share frame carries the record's title and figures.
        assertEquals("Morning walk", ((TextView) editor.findViewById(R.id.textView_modulesharephotomission_title)).getText().toString());
        assertEquals("3.2", ((TextView) editor.findViewById(R.id.textView_modulesharephotomission_totalDistance)).getText().toString());

        editor.findViewById(R.id.materialButton_imageEditor_confirm).performClick();
        // The write and the chooser start may be posted, so the looper is idled before looking for
        // the started intent.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity hands back and removes the earliest intent the shadow recorded.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The URI ends in the id that insert appended: 1 for the first image this provider stores.
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(image);
        // file() maps that id to the file openFile wrote, for example id 1 to media-1 in the cache
        // dir. decodeFile returns null when the bytes are not an image, which the next assert
        // catches.
        Bitmap written = BitmapFactory.decodeFile(MediaStoreProvider.file(app, image).getAbsolutePath());
        assertNotNull(written);
        assertTrue(written.getWidth() > 0 && written.getHeight() > 0);
    }

    /** Stand-in for the system media store: inserted images are rows numbered from 1, each kept as a cache file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Row counter of this provider instance. It starts at 1 and only grows.
         */
        private long next = 1;

        /**
         * openFile and the test both call this, so the URI's id alone ties the file written to the
         * file read back.
         */
        static File file(Context context, Uri uri) {
            return new File(context.getCacheDir(), "media-" + ContentUris.parseId(uri));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values are ignored. Each insert appends the next id to whichever URI the caller
            // inserted into.
            return ContentUris.withAppendedId(uri, next++);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = file(getContext(), uri);
            try {
                // createNewFile leaves an existing file alone. Its IOException is rethrown as
                // FileNotFoundException, the only checked exception openFile may declare.
                file.createNewFile();
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            // parseMode turns the caller's mode string, such as "w" or "rw", into the open flags.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Reports one row changed and keeps nothing.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as PNG, whatever was inserted.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
