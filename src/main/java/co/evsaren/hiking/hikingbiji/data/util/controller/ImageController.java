/*
 * Static helpers for camera photos and map icons, with no state shared between calls except
 * constants. A photo starts in dispatchTakePictureIntent, which makes an empty file through
 * createImageFile and returns its path for the caller to keep. Once the camera has written the
 * file, rotateImageIfRequired(Context, ...) can rewrite it upright and scaled, using
 * getExifDegrees and scaleBitmap. createPhotoMarker reads the same file with subsampling and
 * frames an upright centre crop. The two vector helpers share drawableToBitmap, which draws a
 * drawable at its intrinsic size before it is wrapped as a Google Maps BitmapDescriptor.
 */
package co.evsaren.hiking.hikingbiji.data.util.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Photo helpers: EXIF rotation, scaling, temp photo files, the camera intent, a view's picture, the framed
 * thumbnail used as a photo marker on maps, and map icons from vector drawables.
 */
public class ImageController {

    /**
     * Request code passed to startActivityForResult, so the caller can match the camera result in
     * onActivityResult.
     */
    public static final int REQUEST_TAKE_PHOTO = 1013;

    /**
     * Default marker side in pixels, used when createPhotoMarker gets a null width or height.
     */
    private static final int PHOTO_MARKER_SIZE = 120;
    /**
     * Width in pixels of the white frame on each side, so the photo inside is 120 - 2 * 6 = 108 px
     * square by default.
     */
    private static final int PHOTO_MARKER_BORDER = 6;

    /**
     * Maps the EXIF orientation tag to a clockwise angle. Only the three plain rotations count:
     * mirrored or transposed orientations, a missing tag and an unreadable file all give 0.
     */
    private static int getExifDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * True only for 90, 180 or 270 degrees, so a mirrored photo counts as not rotated.
     */
    public static boolean checkImageisRotated(String path) {
        return getExifDegrees(path) != 0;
    }

    /** The bitmap turned upright as the photo's EXIF orientation says. */
    public static Bitmap rotateImageIfRequired(Bitmap bitmap, String path) {
        int degrees = getExifDegrees(path);
        // A null bitmap or an upright photo is returned as the same object, and no new bitmap is
        // made.
        if (degrees == 0 || bitmap == null) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees the result has width and height swapped; for example, 4000x3000
        // with ROTATE_90 becomes 3000x4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rewrites the photo file upright (and scaled by ratio) when it is rotated or scaled; the EXIF
     * orientation of the new file is normal. Returns the bitmap written, or null when the file is unchanged.
     */
    public static Bitmap rotateImageIfRequired(Context context, String path, Float ratio) {
        boolean rotated = checkImageisRotated(path);
        // Nothing needs rewriting when the photo is upright and the ratio is null or exactly 1, so
        // the file is left alone.
        if (!rotated && (ratio == null || ratio == 1F)) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        bitmap = rotateImageIfRequired(bitmap, path);
        // Scaling runs after rotation, so the ratio applies to the upright dimensions.
        if (ratio != null && ratio != 1F) bitmap = scaleBitmap(bitmap, ratio);
        // The JPEG is written back to the same path at quality 100. Any I/O error returns null,
        // the same value as the unchanged case.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Each side is rounded and kept at least 1 px. For example, 4000x3000 at 0.25 becomes
     * 1000x750, and a side that rounds to 0 becomes 1.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, Float ratio) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * ratio));
        int height = Math.max(1, Math.round(bitmap.getHeight() * ratio));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A new empty JPEG file in the app's pictures directory. */
    public static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to internal storage when external storage is unavailable.
        if (storageDir == null) storageDir = context.getFilesDir();
        if (!storageDir.exists()) storageDir.mkdirs();
        // createTempFile adds its own unique part to the name, so two calls in the same second
        // still get different files.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }

    /**
     * Opens the camera to take a photo into a new file (result code REQUEST_TAKE_PHOTO) and returns the
     * file's path, or null when no file could be made.
     */
    public static String dispatchTakePictureIntent(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile;
        try {
            photoFile = createImageFile(activity);
        } catch (IOException e) {
            return null;
        }
        // The authority must match a FileProvider declared with that name, or getUriForFile
        // throws.
        Uri photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        // The path is returned right after the camera starts, while the file is still empty; it
        // holds the photo only once the result arrives.
        return photoFile.getAbsolutePath();
    }

    /** What the view shows, drawn into a bitmap of its size. */
    public static Bitmap getBitmapFromView(View view) {
        // Each side is kept at least 1 px, because Bitmap.createBitmap rejects a zero size, such
        // as a view that has not been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) background.draw(canvas);
        else canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The photo as a map marker: a square thumbnail (width x height, default 120 px) in a white frame,
     * upright as its EXIF says.
     */
    public static Bitmap createPhotoMarker(Context context, String path, Integer width, Integer height) {
        int w = width != null ? width : PHOTO_MARKER_SIZE;
        int h = height != null ? height : PHOTO_MARKER_SIZE;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= w && bounds.outHeight / (sample * 2) >= h) sample *= 2;
        options.inSampleSize = sample;
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        Bitmap marker = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(marker);
        // When the photo can't be decoded, the marker is a plain white square.
        canvas.drawColor(Color.WHITE);
        if (photo != null) {
            // Rotation happens before cropping, so the centre crop is taken from the upright
            // image.
            photo = rotateImageIfRequired(photo, path);
            int side = Math.min(photo.getWidth(), photo.getHeight());
            Bitmap square = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2,
                    (photo.getHeight() - side) / 2, side, side);
            // The square crop is stretched to w - 12 by h - 12, so a width different from the
            // height distorts the photo.
            Bitmap inner = Bitmap.createScaledBitmap(square, w - 2 * PHOTO_MARKER_BORDER,
                    h - 2 * PHOTO_MARKER_BORDER, true);
            canvas.drawBitmap(inner, PHOTO_MARKER_BORDER, PHOTO_MARKER_BORDER, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return marker;
    }

    public static BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        return BitmapDescriptorFactory.fromBitmap(drawableToBitmap(ContextCompat.getDrawable(context, vectorResId)));
    }

    public static BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId, int colorResId) {
        // mutate() gives this drawable its own state, so the tint does not change other uses of
        // the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, vectorResId).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorResId));
        return BitmapDescriptorFactory.fromBitmap(drawableToBitmap(drawable));
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        // getIntrinsicWidth and getIntrinsicHeight return -1 for a drawable without a size, and
        // this is raised to 1 px.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable draws within its bounds, so the bounds must be set to the bitmap size before
        // draw.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
