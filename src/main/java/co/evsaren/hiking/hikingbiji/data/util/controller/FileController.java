/*
 * Manages the app's files: copying and moving files and folders, saving photos to the gallery and
 * to a private image folder, keeping a list of files to delete later, and helpers for download
 * sizes, query strings, HTML escaping and upload bodies. The path-based photo saves take one
 * timestamp and use it for both copies. The gallery copy goes through MediaStore with a pending
 * flag on Android Q and later, or into public DCIM below Q. The downscaled private copy is the one
 * whose path is returned. Deferred deletion shares one SharedPreferences file: the save methods
 * prepend paths, and deleteAllPendingDeleteFile deletes them and clears the file. Several methods
 * finish their work later on RxJava's io scheduler.
 */
package co.evsaren.hiking.hikingbiji.data.util.controller;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.PhotoInfo;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.internal.SyncObjectServerFacade;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds only static members; inputs arrive as arguments, and the photo-saving paths fetch the
 * application context through SyncObjectServerFacade.getApplicationContext() rather than from a
 * parameter.
 */
public class FileController {
    private static final String TAG = "FileController";

    /**
     * Folder name used both under the app's external files dir and in its private getDir area;
     * getExternalDir and getInternalDir build on it, and the TEMP paths nest under the private
     * one.
     */
    private static final String ROOT_DIRECTORY_PATH = "HIKING_BIJI";
    /**
     * Name of the SharedPreferences file holding the deferred-delete list;
     * deleteAllPendingDeleteFile calls clear() on this whole file, so any other key stored in it
     * is lost too.
     */
    private static final String PENDING_DELETE_FILE_PATH = "PendingDeleteFilePath";
    /**
     * Key inside that file; its value is a run of paths, each followed by ';', newest first.
     */
    private static final String FILE_PATHS = "filePaths";
    /**
     * Prefix for saved photo file names and also the DCIM subfolder the gallery copies go into.
     */
    public static final String PHOTO_NAME = "hikingBiji";
    /**
     * TEMP is the parent folder under the private root; TRAIL_REPORT and CREATE_CERTIFICATE are
     * subfolders of it, and only their paths are built in this class.
     */
    private static final String TEMP = "TEMP";
    private static final String TRAIL_REPORT = "TRAIL_REPORT";
    private static final String CREATE_CERTIFICATE = "CREATE_CERTIFICATE";

    /**
     * On API 29 (Q) and later the result is 0 without reading StatFs; on older versions it is
     * block size times available blocks, converted from bytes to MiB.
     */
    public static float megabytesAvailable(File f) {
        StatFs stat = new StatFs(f.getPath());
        long bytesAvailable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bytesAvailable = 0L;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } else {
            bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
        }
        // Float division keeps the fraction: 1,572,864 bytes gives 1.5.
        return bytesAvailable / (1024.f * 1024.f);
    }

    /**
     * Reports usable space of the app's external files dir in whole MiB; the integer division
     * drops the fraction before the float conversion, so 1,610,612,735 bytes gives 1535.0, not
     * 1535.99.
     */
    public static float megabytesAvailable(Context context) {
        long space = context.getExternalFilesDir(null).getUsableSpace();

        Log.d(TAG, "megabytesAvailable: " + (space/1024/1024));

        return space/1024/1024;
    }

    /**
     * Removes the private imageDir that saveToInternalByPath and the Q branch of
     * savePhotoToExtraStorage(Bitmap) write into, including the folder itself; a later getDir call
     * recreates it empty.
     */
    public static void clearPhotoDir(Context context) {
        File rootDir = new ContextWrapper(context).getDir("imageDir", Context.MODE_PRIVATE);
        deleteDir(rootDir);
    }

    /**
     * Depth-first delete: children go first because File.delete only removes an empty directory.
     * The result is true whenever dir existed, even if some delete failed, and false only when it
     * was absent; the individual delete results are not checked.
     */
    public static boolean deleteDir(File dir) {
        if (dir.exists()) {
            File[] allContents = dir.listFiles();
            for (int i = 0; i < allContents.length; i++) {
                if (allContents[i].isDirectory()) {
                    //如果當前目錄下面還有子目錄，則遞歸刪除
                    deleteDir(allContents[i]);
                } else {
                    allContents[i].delete();
                }
            }
            //將當前目較刪除
            dir.delete();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies file into dir under the same name and returns the copy's absolute path. A missing dir
     * is created; an existing file of that name is truncated and overwritten by the
     * FileOutputStream. Unlike the Uri overloads, the name is not passed through resolveInside.
     */
    public static String copyFile(File file, File dir) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File newFile = new File(dir, file.getName());
        if (!newFile.exists()) {
            newFile.createNewFile();
        }

        Log.d(TAG, "copyFile: file.path: " + file.getAbsolutePath());
        Log.d(TAG, "copyFile: dir.path: " + dir.getAbsolutePath());

        FileChannel destinationChannel = null;
        FileChannel sourceChannel = null;

        try {
            destinationChannel = new FileOutputStream(newFile).getChannel();
            sourceChannel = new FileInputStream(file).getChannel();

            // transferTo copies size() bytes from position 0 in one call; closing the already
            // closed channel again in finally has no effect.
            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
            sourceChannel.close();
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destinationChannel != null) {
                destinationChannel.close();
            }
        }

        return newFile.getAbsolutePath();
    }

    /**
     * Builds dir/name and rejects it unless its canonical path lies inside dir's canonical path.
     * The separator is appended before the prefix test, so a sibling such as /x/img2 does not pass
     * for /x/img. A name like ../a canonicalizes outside and throws IOException, and a name
     * resolving to dir itself ("" or ".") also fails, because dir's own path lacks the trailing
     * separator.
     */
    private static File resolveInside(File dir, String name) throws IOException {
        File file = new File(dir, name);
        String dirPath = dir.getCanonicalPath();
        if (!file.getCanonicalPath().startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * Copies the content behind a provider Uri into dir, naming the copy after the display name
     * DocumentFile reports. That name goes through resolveInside, so it cannot place the copy
     * outside dir. Returns the copy's absolute path.
     */
    public static String copyFile(Context context, Uri fileUri, File dir) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }

        DocumentFile document = DocumentFile.fromSingleUri(context, fileUri);
        File newFile = resolveInside(dir, document.getName());
        if (!newFile.exists()) {
            newFile.createNewFile();
        }

        Log.d(TAG, "copyFile: file.getName: " + document.getName());
        Log.d(TAG, "copyFile: dir.path: " + dir.getAbsolutePath());

        FileChannel destinationChannel = null;
        FileChannel sourceChannel = null;

        try {
            destinationChannel = new FileOutputStream(newFile).getChannel();
            ParcelFileDescriptor parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor(fileUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            sourceChannel = new FileInputStream(fileDescriptor).getChannel();

            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
            sourceChannel.close();
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destinationChannel != null) {
                destinationChannel.close();
            }
        }

        return newFile.getAbsolutePath();
    }

    /**
     * Same copy as copyFile(Context, Uri, File), then a fix for orientation. When ImageController
     * reports the image as rotated, the copy is decoded, rotated and rewritten in place as a
     * quality-100 JPEG, and the GPS position read beforehand is written back. Returns the copy's
     * absolute path whether or not it was rewritten.
     */
    public static String copyPhotoFile(Context context, Uri photoUri, File dir) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }

        DocumentFile document = DocumentFile.fromSingleUri(context, photoUri);
        File newFile = resolveInside(dir, document.getName());
        if (!newFile.exists()) {
            newFile.createNewFile();
        }

        Log.d(TAG, "copyFile: file.getName: " + document.getName());
        Log.d(TAG, "copyFile: dir.path: " + dir.getAbsolutePath());

        FileChannel destinationChannel = null;
        FileChannel sourceChannel = null;
        FileOutputStream fos = null;

        try {
            destinationChannel = new FileOutputStream(newFile).getChannel();
            ParcelFileDescriptor parcelFileDescriptor =
                    context.getContentResolver().openFileDescriptor(photoUri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            sourceChannel = new FileInputStream(fileDescriptor).getChannel();

            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
            sourceChannel.close();
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destinationChannel != null) {
                destinationChannel.close();
            }
        }

        // GPS is read from the copy before any rewrite, because re-encoding the bitmap replaces
        // the file's metadata.
        ExifInterface exifInterface = new ExifInterface(newFile.getAbsolutePath());
        // -1 for both marks that no GPS tag was read; the position is restored only when both
        // differ from -1.
        float lat = -1, lng = -1;

        float[] latLong = new float[2];
        boolean hasLatLong = exifInterface.getLatLong(latLong);

        if (hasLatLong) {
            lat = latLong[0];
            lng = latLong[1];
        }

        // Decoded before the rotation check; the bitmap is used only when the check says the image
        // is rotated.
        Bitmap bitmap = BitmapFactory.decodeFile(newFile.getAbsolutePath());
        if (ImageController.checkImageisRotated(newFile.getAbsolutePath())) {
            bitmap = ImageController.rotateImageIfRequired(bitmap, newFile.getAbsolutePath());
            try {
                // Overwrites the copy with the rotated pixels; quality 100 limits extra loss, but
                // the image is still re-encoded.
                fos = new FileOutputStream(newFile.getAbsolutePath());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            } finally {
                fos.close();
            }

            Log.d(TAG, "copyPhotoFile: lat: " + lat);
            Log.d(TAG, "copyPhotoFile: lng: " + lng);

            // Rewriting the rotated image drops the GPS tags, so write them back
            if (!Objects.equals(lat, -1f) && !Objects.equals(lng, -1f)) {

                ExifInterface exif_new = new ExifInterface(newFile.getAbsolutePath());
                // Converts decimal degrees into degree, minute and milli-second parts for the EXIF
                // rational form. For lat 25.0375: num1Lat = 25, num2Lat = floor(0.0375 × 60) = 2,
                // num3Lat = (25.0375 − 25.0333…) × 3,600,000 ≈ 15000, which is 25° 2′ 15″. The
                // float input makes the last part inexact.
                int num1Lat = (int)Math.floor(lat);
                int num2Lat = (int)Math.floor((lat - num1Lat) * 60);
                double num3Lat = (lat - (num1Lat + num2Lat / 60.0)) * 3600000;

                int num1Lon = (int)Math.floor(lng);
                int num2Lon = (int)Math.floor((lng - num1Lon) * 60);
                double num3Lon = (lng - (num1Lon + num2Lon / 60.0)) * 3600000;

                //儲存 部分
                String latValue = num1Lat+"/1,"+ num2Lat +"/1,"+num3Lat+"/1000";

                // Each part is written as numerator/denominator, as in 25/1,2/1,15000.0/1000;
                // seconds use denominator 1000 to keep three decimals.
                exif_new.setAttribute(ExifInterface.TAG_GPS_LATITUDE,latValue);
                // The reference letter carries the hemisphere: a positive value gives N (or E for
                // longitude), and zero or a negative value gives S (or W).
                exif_new.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, lat>0?"N":"S");
                String lon = num1Lon+"/1,"+ num2Lon +"/1,"+num3Lon+"/1000";
                exif_new.setAttribute(ExifInterface.TAG_GPS_LONGITUDE,lon);
                exif_new.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, lng>0?"E":"W");
                // saveAttributes rewrites the EXIF block of the file in place.
                exif_new.saveAttributes();
            }

            // Reads the position back only to log whether the restore worked.
            ExifInterface endExifInterface = new ExifInterface(newFile.getAbsolutePath());
            ExifInterface e = new ExifInterface(newFile.getAbsolutePath());

            float[] newLatLng = new float[2];
            boolean newHasLatLng = endExifInterface.getLatLong(newLatLng);

            if (newHasLatLng) {
                Log.d(TAG, "copyPhotoFile: end lat: " + newLatLng[0]);
                Log.d(TAG, "copyPhotoFile: end lng: " + newLatLng[1]);
            } else {
                Log.d(TAG, "copyPhotoFile: end not latlng");
            }
        }

        return newFile.getAbsolutePath();
    }

    /**
     * Resolves a picker Uri to the file path stored in MediaStore's DATA column, using two
     * queries. First, the first column of the first row for photoUri is cut after its last ':', so
     * a value like image:1234 yields 1234. That id is then looked up in the external images table.
     * Returns "" when the second lookup finds no row.
     */
    public static String getPathByUri(Context context, Uri photoUri) {
        String path;
        String imageId = "";

        Cursor queryUriCursor = context.getContentResolver().query(photoUri, null, null, null, null);
        // moveToNext already lands on row 0, so moveToFirst only repositions there. If photoUri
        // yields no row, imageId stays empty and the second query matches _ID against an empty
        // string.
        if (queryUriCursor.moveToNext() && queryUriCursor.getCount() > 0) {
            queryUriCursor.moveToFirst();
            imageId = queryUriCursor.getString(0);
            imageId = imageId.substring(imageId.lastIndexOf(":") + 1);

            queryUriCursor.close();
        }

        String selection = MediaStore.Images.Media._ID + " = ? ";
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection ,
                new String[]{imageId}, null);
        if (cursor.moveToNext() && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // DATA holds an absolute file path; getColumnIndex returns -1 if the column is absent
            // from the cursor.
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            path = cursor.getString(idx);

            cursor.close();
        } else {
            path = "";
        }
        return path;
    }

    /**
     * Same two-step lookup as getPathByUri but without the empty-row checks: it expects both
     * queries to return a row and reads it directly.
     */
    public static String getImageFilePath(Context context, Uri imageUri) {
        Cursor cursor = context.getContentResolver().query(imageUri,null,null,null,null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        // Closing here before reusing the variable keeps only one cursor open at a time.
        cursor.close();

        cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        cursor.close();

        return path;
    }

    /**
     * Moves the contents of sourceFile into destinationDir and keeps the tree. Subfolders are
     * recreated under the destination, filled recursively, then removed once empty; files go
     * through moveFile. sourceFile itself stays in place, emptied. Returns silently when the
     * source is missing or cannot be listed.
     */
    public static void dirMove(File sourceFile, File destinationDir) throws IOException {
        if (!sourceFile.exists()) return;
        // listFiles returns null for a non-directory or on an I/O error, so a plain file passed as
        // the source stops here.
        if (Objects.equals(sourceFile.listFiles(), null)) return;

        for(File file : sourceFile.listFiles()) {
            Log.d(TAG, "dirMove: file.getAbsolutePath(): " + file.getAbsolutePath());
            Log.d(TAG, "dirMove: file.isDirectory(): " + file.isDirectory());

            if (file.isDirectory()) {
                File newDir = new File(destinationDir.getAbsolutePath(), file.getName());

                if (!newDir.exists()) newDir.mkdirs();
                dirMove(file, newDir);
                // The delete runs after the recursive call so the subfolder is already empty; if
                // any file inside failed to move, the delete fails and the folder stays.
                file.delete();
            } else if (file.isFile()) {
                moveFile(file, destinationDir);
            }
        }
    }

    /**
     * Moves by copying and then deleting, into dir under the same name; an existing target is
     * overwritten. The source is deleted only after transferTo returns, so an exception during the
     * copy leaves it in place.
     */
    private static void moveFile(File file, File dir) throws IOException {
        File newFile = new File(dir, file.getName());

        Log.d(TAG, "moveFile: newFile.path: " + newFile.getAbsolutePath());
        Log.d(TAG, "moveFile: file.path: " + file.getAbsolutePath());
        Log.d(TAG, "moveFile: dir.path: " + dir.getAbsolutePath());
        Log.d(TAG, "moveFile: dir.exists(): " + dir.exists());
        Log.d(TAG, "moveFile: dir.isDirectory(): " + dir.isDirectory());
        Log.d(TAG, "moveFile: dir.isFile(): " + dir.isFile());
        Log.d(TAG, "moveFile: newFile.exists(): " + newFile.exists());
        Log.d(TAG, "moveFile: newFile.isDirectory(): " + newFile.isDirectory());
        Log.d(TAG, "moveFile: newFile.isFile(): " + newFile.isFile());

        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (!newFile.exists()) {
            newFile.createNewFile();
        }

        FileChannel destinationChannel = null;
        FileChannel sourceChannel = null;

        try {
            destinationChannel = new FileOutputStream(newFile).getChannel();
            sourceChannel = new FileInputStream(file).getChannel();

            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
            sourceChannel.close();
            file.delete();
        } finally {
            if (sourceChannel != null) {
                sourceChannel.close();
            }
            if (destinationChannel != null) {
                destinationChannel.close();
            }
        }
    }

    /**
     * Saves bitmap as a JPEG and returns the saved path. On Q and later it first inserts a gallery
     * copy through MediaStore, then writes the file into the private imageDir. Below Q it writes
     * straight into public DCIM/hikingBiji. The bitmap is recycled at the end, so callers must not
     * draw or reuse it afterwards.
     */
    public static String savePhotoToExtraStorage(Bitmap bitmap) {
        Calendar calendar = Calendar.getInstance();
        // The calendar fields are joined without zero padding and parsed as a double, so different
        // moments can give the same digits: month 1 day 12 and month 11 day 2 both give 112.
        // Double.toString prints values this large in scientific form, such as 1.23456789E13,
        // inside the file name.
        double timestamp = Double.valueOf(String.valueOf(calendar.get(Calendar.YEAR))
                + String.valueOf(calendar.get(Calendar.MONTH) + 1)
                + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))
                + String.valueOf(calendar.get(Calendar.MINUTE))
                + String.valueOf(calendar.get(Calendar.SECOND)));
        File photoDir = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Runs synchronously here, so the gallery copy is compressed from the bitmap before
            // the bitmap is compressed again and recycled below.
            saveToExternalByUri(bitmap, timestamp);
            ContextWrapper contextWrapper =  new ContextWrapper(SyncObjectServerFacade.getApplicationContext());
            photoDir = contextWrapper.getDir("imageDir", Context.MODE_PRIVATE);
        } else {
            photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + PHOTO_NAME);
        }

        Log.i(TAG, "saving photo in Extra");

        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }

        Log.i(TAG, "目前相片編號 first: " + timestamp);

        File filePath = new File(photoDir, PHOTO_NAME + timestamp + ".jpg");
        double photoNumber = timestamp;
        int i = 0;
        // Avoids name collisions. The first two passes rebuild the name from timestamp itself,
        // because photoNumber is first timestamp and then timestamp + 0. New names therefore start
        // at timestamp + 1, then timestamp + 2, until one is free.
        while (filePath.exists()) {
            Log.i(TAG, "目前相片編號(日期): " + photoNumber);
            Log.i(TAG, "filePath: " + filePath);

            filePath = new File(photoDir, PHOTO_NAME + photoNumber + ".jpg");

            photoNumber = i + timestamp;
            i++;
        }

        FileOutputStream os = null;
        try {
            os = new FileOutputStream(filePath);
            // If compressing throws, the error is reported, and the method still scans and returns
            // the path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        }

        Log.i(TAG, "save photo completed");
        // Asks the media scanner, through DeviceController, to index the new file so galleries can
        // list it.
        DeviceController.scanNewFile(filePath.getAbsolutePath(), SyncObjectServerFacade.getApplicationContext());

        if (!Objects.equals(bitmap, null) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return filePath.getPath();
    }

    /**
     * Copies the stream behind a Uri into the app cache dir, named after the last segment of the
     * Uri path. Returns the cache file's absolute path, or null when resolveInside rejects the
     * name or the copy fails. cr does the reading; context only supplies the cache dir.
     */
    public static String createCacheFileFromUri(Context context, Uri selectedVideoUri, ContentResolver cr) {
        Log.d(TAG, "createCatchFileFromUri: selectedVideoUri: " + selectedVideoUri);

        String[] uriSplit = selectedVideoUri.getPath().split("/");
        String fileName = uriSplit[uriSplit.length - 1];

        try {
            File file = resolveInside(context.getCacheDir(), fileName);
            final InputStream inputStream = cr.openInputStream(selectedVideoUri);

            if (writeFile(inputStream, file)) {
                return file.getAbsolutePath();
            }
        } catch (IOException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Streams inputStream into file through a 1 KiB buffer and returns true on success. It owns
     * inputStream and closes it in finally along with the output. An exception during the copy or
     * the closes makes the result false.
     */
    private static boolean writeFile(InputStream inputStream, File file) {
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int size = 0;
            // read returns -1 at the end of the stream; the > 0 test also stops on a 0-byte read.
            while ((size = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, size);
            }
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
                inputStream.close();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Adds paths to the deferred-delete list, only on Android Q and later; on older versions it
     * returns at once. The write runs on the io scheduler, so the call returns before the paths
     * are stored.
     */
    public static void savePendingDeleteFile(Context context, List<String> filePathList) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

        Completable.fromAction(() -> {
            SharedPreferences preferences =
                    context.getSharedPreferences(PENDING_DELETE_FILE_PATH, Context.MODE_PRIVATE);

            StringBuffer filePathsBuffer = new StringBuffer();
            for (String filePath : filePathList) {
                filePathsBuffer.append(filePath);
                filePathsBuffer.append(";");
            }
            // New entries go in front of the stored string: stored "a;" plus list [b, c] becomes
            // "b;c;a;". Paths are not de-duplicated.
            filePathsBuffer.append(preferences.getString(FILE_PATHS, ""));

            // commit blocks until the value is written, but it runs on the io thread rather than
            // the caller's.
            preferences.edit().putString(FILE_PATHS, filePathsBuffer.toString()).commit();

            Log.d(TAG, "savePendingDeleteFile: filePaths: " + filePathsBuffer.toString());
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Single-path form of the method above with the same prepend rule: stored "a;" plus x becomes
     * "x;a;".
     */
    public static void savePendingDeleteFile(Context context, String filePath) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

        Completable.fromAction(() -> {
            SharedPreferences preferences =
                    context.getSharedPreferences(PENDING_DELETE_FILE_PATH, Context.MODE_PRIVATE);

            StringBuffer filePathsBuffer = new StringBuffer();
            filePathsBuffer.append(filePath);
            filePathsBuffer.append(";");
            filePathsBuffer.append(preferences.getString(FILE_PATHS, ""));

            preferences.edit().putString(FILE_PATHS, filePathsBuffer.toString()).commit();

            Log.d(TAG, "savePendingDeleteFile: filePaths: " + filePathsBuffer.toString());
        }).subscribeOn(Schedulers.io()).subscribe();
    }


    /**
     * Deletes every path in the list and then empties the preferences file. The list is read
     * synchronously; the deletions and the clear run later on the io scheduler.
     */
    public static void deleteAllPendingDeleteFile(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

        SharedPreferences preferences = context.getSharedPreferences(PENDING_DELETE_FILE_PATH, Context.MODE_PRIVATE);
        String filePathsString = preferences.getString(FILE_PATHS, "");

        Log.d(TAG, "deleteAllPendingDeleteFile: filePaths: " + filePathsString);

        // split drops trailing empty strings, so "b;a;" yields [b, a], while an empty stored value
        // yields [""], for which deleteFileByPath finds no file. Failures are caught inside
        // doOnNext, so the stream reaches completion and the clear in doOnComplete runs; clear()
        // removes every key in the file.
        Flowable.fromArray(filePathsString.split(";"))
                .doOnNext(filePath -> {
                    try {
                        Log.d(TAG, "accept: delete file, Path: " + filePath);
                        FileController.deleteFileByPath(filePath);
                    } catch (Exception e) {
                        DeviceController.sendCrashlytics(e);
                        e.printStackTrace();
                    }
                })
                .doOnComplete(() -> preferences.edit().clear().apply())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Saves two versions of the photo under one timestamp. The original bytes go to the gallery on
     * the io scheduler: MediaStore on Q and later, DCIM/hikingBiji below. A copy whose longer side
     * is at most 720 px is written synchronously into the private imageDir, and its path is
     * returned. Returns "" for a null path or on I/O, execution or interrupt errors. On
     * OutOfMemoryError it retries through the overload with a 360 px limit.
     */
    public static String savePhotoToExtraStorage(String photoPath) {
        if (photoPath == null) return "";

        File photoFile = new File(photoPath);

        try {
            Calendar calendar = Calendar.getInstance();
            // Computed once and captured by the lambda, so the gallery copy and the private copy
            // share the same name number.
            double timestamp = Double.valueOf(String.valueOf(calendar.get(Calendar.YEAR))
                    + String.valueOf(calendar.get(Calendar.MONTH) + 1)
                    + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                    + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))
                    + String.valueOf(calendar.get(Calendar.MINUTE))
                    + String.valueOf(calendar.get(Calendar.SECOND)));

            Completable.fromAction(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveToExternalByUri(photoFile, timestamp);
                } else {
                    saveToExternalByPath(photoFile, timestamp);

                }
            }).subscribeOn(Schedulers.io()).subscribe();

            ExifInterface exifInterface = new ExifInterface(photoPath);
            // Sizes come from EXIF tags; if they are missing, both are 0, neither test exceeds
            // 720, and scale stays 1.
            int photoWidth = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            int photoHeight = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);

            Log.d(TAG, "savePhotoToExtraStorage: width: " + photoWidth);
            Log.d(TAG, "savePhotoToExtraStorage: height: " + photoHeight);

            float scale;

            // The scale bounds the longer side at 720: 4000×3000 gives 720 / 4000 = 0.18,
            // 3000×4000 gives the same, and 600×400 gives 1.
            if (photoHeight > photoWidth) {
                if (photoHeight > 720) {
                    scale = 720.f / (float) photoHeight;
                } else {
                    scale = 1;
                }
            } else {
                if (photoWidth > 720) {
                    scale = 720.f / (float) photoWidth;
                } else {
                    scale = 1;
                }
            }

            Log.d(TAG, "savePhotoToExtraStorage: scale: " + scale);

            // thumbnail(scale) adds a smaller load alongside the main request; submit().get()
            // blocks the calling thread until the request completes. saveToInternalByPath later
            // recycles the returned bitmap.
            Bitmap bitmap = Glide.with(SyncObjectServerFacade.getApplicationContext())
                    .asBitmap()
                    .load(photoPath)
                    .thumbnail(scale)
                    .submit()
                    .get();

            return saveToInternalByPath(bitmap, timestamp);
        } catch (IOException | ExecutionException | InterruptedException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            DeviceController.sendCrashlytics(e);
            // The retry takes a fresh timestamp, so its files get a different name number from any
            // gallery copy already started in this call.
            return savePhotoToExtraStorage(photoPath, 360);
        }

        return "";
    }

    /**
     * Same flow as the one-argument form, but the longer side is limited to width instead of 720,
     * and failures retry with half the limit instead of returning "". photoPath is not
     * null-checked here.
     */
    public static String savePhotoToExtraStorage(String photoPath, int width) {
        File photoFile = new File(photoPath);

        try {
            Calendar calendar = Calendar.getInstance();
            double timestamp = Double.valueOf(String.valueOf(calendar.get(Calendar.YEAR))
                    + String.valueOf(calendar.get(Calendar.MONTH) + 1)
                    + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH))
                    + String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))
                    + String.valueOf(calendar.get(Calendar.MINUTE))
                    + String.valueOf(calendar.get(Calendar.SECOND)));

            Completable.fromAction(() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveToExternalByUri(photoFile, timestamp);
                } else {
                    saveToExternalByPath(photoFile, timestamp);

                }
            }).subscribeOn(Schedulers.io()).subscribe();

            ExifInterface exifInterface = new ExifInterface(photoPath);
            int photoWidth = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            int photoHeight = exifInterface.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);

            Log.d(TAG, "savePhotoToExtraStorage: width: " + photoWidth);
            Log.d(TAG, "savePhotoToExtraStorage: height: " + photoHeight);

            float scale;

            // With width 360, a 4000×3000 photo gives 360 / 4000 = 0.09, and a 300×200 photo gives
            // 1.
            if (photoHeight > photoWidth) {
                if (photoHeight > width) {
                    scale = (float) width / (float) photoHeight;
                } else {
                    scale = 1;
                }
            } else {
                if (photoWidth > width) {
                    scale = (float) width / (float) photoWidth;
                } else {
                    scale = 1;
                }
            }

            Log.d(TAG, "savePhotoToExtraStorage: scale: " + scale);

            Bitmap bitmap = Glide.with(SyncObjectServerFacade.getApplicationContext())
                    .asBitmap()
                    .load(photoPath)
                    .thumbnail(scale)
                    .submit()
                    .get();

            return saveToInternalByPath(bitmap, timestamp);
        } catch (IOException | ExecutionException | InterruptedException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
            // Every failure halves the limit and tries again: 360, then 180, then 90, and gives
            // up with "" once the limit would reach 0. Each try also starts another gallery copy
            // and uses a new timestamp.
            if (width / 2 < 1) return "";
            return savePhotoToExtraStorage(photoPath, width / 2);
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError takes the same halving path as the checked exceptions.
            DeviceController.sendCrashlytics(e);
            if (width / 2 < 1) return "";
            return savePhotoToExtraStorage(photoPath, width / 2);
        }
    }

    /**
     * Inserts a gallery entry under DCIM/hikingBiji through MediaStore and writes bitmap into it
     * as a quality-100 JPEG. IS_PENDING 1 hides the entry from other apps while it is written, and
     * the update at the end sets it back to 0.
     */
    private static void saveToExternalByUri(Bitmap bitmap, double timestamp) {
        String fileName = PHOTO_NAME + timestamp + ".jpg";

        // Below Q the method does nothing; RELATIVE_PATH and IS_PENDING are columns introduced in
        // API 29.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + PHOTO_NAME);
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver resolver = SyncObjectServerFacade.getApplicationContext().getContentResolver();

        // VOLUME_EXTERNAL_PRIMARY selects the primary shared storage volume for the insert.
        Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Uri uri = resolver.insert(collection, values);

        // The try-with-resources closes the descriptor after the inner finally has closed the
        // stream that wraps it.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w", null)){
            FileDescriptor fd = pfd.getFileDescriptor();
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(fd);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                }
            }

            Log.i(TAG, "save photo completed");
        } catch (IOException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }

        // Now that we're finished, release the "pending" status, and allow other apps
        // to view the image.
        values.clear();
        values.put(MediaStore.Images.Media.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
    }

    /**
     * Same pending-insert sequence as the Bitmap form, but it copies the file's bytes unchanged
     * through a 1 KiB buffer. The gallery copy therefore keeps the original encoding and EXIF
     * data.
     */
    private static void saveToExternalByUri(File file, double timestamp) {
        String fileName = PHOTO_NAME + timestamp + ".jpg";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + PHOTO_NAME);
        values.put(MediaStore.Images.Media.IS_PENDING, 1);

        ContentResolver resolver = SyncObjectServerFacade.getApplicationContext().getContentResolver();

        Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        Uri uri = resolver.insert(collection, values);

        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w", null)){
            FileDescriptor fd = pfd.getFileDescriptor();
            FileInputStream inputStream = new FileInputStream(file);
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(fd);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, read);
                }
            } catch (Exception e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            } finally {
                try {
                    fos.close();
                    inputStream.close();
                } catch (IOException e) {
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                }
            }

            Log.i(TAG, "save photo completed");
        } catch (IOException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }

        // Now that we're finished, release the "pending" status, and allow other apps
        // to view the image.
        values.clear();
        values.put(MediaStore.Images.Media.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
    }

    /**
     * Gallery copy before Q: copies the file's bytes into public DCIM/hikingBiji under the
     * timestamp name, creating the folder if needed, then asks the media scanner to index it.
     */
    private static void saveToExternalByPath(File file, double timestamp) {
        File photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + PHOTO_NAME);

        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }

        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }
        File newPhoto = new File(photoDir, PHOTO_NAME + timestamp + ".jpg");


        FileOutputStream os = null;
        try {
            os = new FileOutputStream(newPhoto);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = fis.read(buffer)) > 0) {
                os.write(buffer, 0, read);
            }
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        }

        DeviceController.scanNewFile(newPhoto.getAbsolutePath(), SyncObjectServerFacade.getApplicationContext());
    }

    /**
     * Writes bitmap as a quality-100 JPEG into the private imageDir, named from timestamp, then
     * recycles it and returns the absolute path. An existing file with the same name is
     * overwritten. The caller uses the same timestamp for the gallery copy it starts.
     */
    private static String saveToInternalByPath(Bitmap bitmap, double timestamp) {
        ContextWrapper contextWrapper =  new ContextWrapper(SyncObjectServerFacade.getApplicationContext());
        File photoDir = contextWrapper.getDir("imageDir", Context.MODE_PRIVATE);

        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }

        File filePath = new File(photoDir, PHOTO_NAME + timestamp + ".jpg");
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        } finally {
            try {
                os.close();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        }

        Log.i(TAG, "save photo completed");
        // Scanning is requested for this private file as well.
        DeviceController.scanNewFile(filePath.getAbsolutePath(), SyncObjectServerFacade.getApplicationContext());

        if (!Objects.equals(bitmap, null) && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        return filePath.getAbsolutePath();
    }

    /**
     * Records a photo entry in the default Realm. A PhotoInfo is created and filled inside one
     * transaction, with the coordinates stored as strings (lat 25.0375 becomes "25.0375") and the
     * current time formatted as yyyy-MM-dd HH:mm:ss. It is then passed to
     * RecordGpxDao.insertPhoto. The Realm instance is opened and closed within this call.
     */
    public static void savePhotoToRealm(String photoPath, double lat, double lng) {
        Log.d(TAG, "savePhotoToRealm: photoPath: " + photoPath);

        Realm realm = Realm.getDefaultInstance();
        DateFormat sdFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
        Date date = new Date(System.currentTimeMillis());
        RecordGpxDao recordGpxDao = new RecordGpxDao(realm);

        realm.beginTransaction();
        PhotoInfo photoInfo = realm.createObject(PhotoInfo.class);
        photoInfo.setLat(String.valueOf(lat));
        photoInfo.setLng(String.valueOf(lng));
        photoInfo.setPath(photoPath);
        photoInfo.setTime(sdFormat.format(date));
        realm.commitTransaction();

        // insertPhoto is called after the commit, on the object the transaction created.
        recordGpxDao.insertPhoto(photoInfo);
        realm.close();
    }

    /**
     * Returns true when the local file exists and its length is within 5 % of the server's
     * Content-Length; for 1,000,000 bytes online, local lengths from 950,000 to 1,050,000 match.
     * When no length is known, getUrlFileSize gives -1, so min is -0.95 and max is -1.05, and no
     * file matches.
     */
    public static boolean compareFileSizeWithUrl(String filePath, String url) throws IOException {
        File file = new File(filePath);

        if (!file.exists()) {
            return false;
        }

        double onlineFileSize = getUrlFileSize(url);
        double min = onlineFileSize * 0.95;
        double max = onlineFileSize * 1.05;

        return max >= file.length() && min <= file.length();
    }

    /**
     * Opens a connection and returns the Content-Length, or -1 when it is unknown or larger than
     * Integer.MAX_VALUE. Requesting identity encoding keeps the reported size equal to the
     * uncompressed bytes that reach disk.
     */
    public static int getUrlFileSize(String baseUrl) throws IOException {
        URLConnection urlconnection = new URL(baseUrl).openConnection();
        urlconnection.setRequestProperty("Accept-Encoding", "identity");
        urlconnection.connect();
        return urlconnection.getContentLength();
    }

    /**
     * Deletes one file if it exists; a missing path does nothing, and any exception is reported
     * and swallowed. File.delete does not remove a non-empty directory.
     */
    public static void deleteFileByPath(String filePath) {
        try {
            Log.d(TAG, "deleteFileByPath: filePath: " + filePath);
            File file = new File(filePath);
            Log.d(TAG, "deleteFileByPath: file.exists(): " + file.exists());
            if (file.exists()) {
                file.delete();
                Log.d(TAG, "deleteFileByPath: file deleted");
            }
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }
    }

    // 把表格特殊字元轉換為 html 編碼
    public static String symbol2Entity( char symbol) {
        Log.d(TAG, "symbol2Entity: symbol: " + symbol);
        System.out.println("symbol2Entity: symbol: " + symbol);

        // Maps the five markup characters to named entities; every other char comes back as a
        // one-character string, so callers can append the result directly.
        switch ( symbol ) {
            case '<':
                return "&lt;";
            case '>':
                return "&gt;";
            case '&':
                return "&amp;";
            case '\'':
                return "&apos;";
            case '\"':
                return "&quot;";
            default:
                return String.valueOf(symbol);
        }
    }

    /**
     * When any of the five characters is present, every character goes through symbol2Entity. '&'
     * is encoded too, so text that already has entities is encoded again: "&lt;" becomes
     * "&amp;lt;".
     */
    public static String specialCharCheck( String text ) {
        Log.d(TAG, "textCheck: text: " + text);
        System.out.println("textCheck: text: " + text);

        // 表格特殊字元
        String list = "[<>&'\"]";

        Pattern pattern = Pattern.compile(list);
        Matcher matcher = pattern.matcher(text);

        // 尋找表格特殊字元
        boolean boolFind = matcher.find();
        // Without a match, the input string is returned as is; the per-character loop runs only
        // when at least one of the five characters appears.
        if(boolFind){

            // 將輸入字串轉換為字元陣列
            char[] charText = text.toCharArray();

            StringBuilder buffer = new StringBuilder();

            // 將找到的表格特殊字元轉換為 html 編碼
            for ( char c : charText) {
                // Characters are mapped in order, so a<b becomes a&lt;b.
                buffer.append(symbol2Entity(c));
            }

            System.out.println(buffer.toString());

            return buffer.toString();
        }else{
            return text;
        }
    }

    /**
     * Parses the Uri's query into a map from key to value in order of appearance, URL-decoding
     * both sides as UTF-8. Returns null when there is no query or it holds no '='.
     */
    public static Map<String, String> splitQuery(Uri uri) throws java.io.UnsupportedEncodingException {
        Log.d(TAG, "splitQuery: uri: " + uri);

        Map<String, String> queryMap = new LinkedHashMap<String, String>();

        String query = uri.getQuery();

        Log.d(TAG, "splitQuery: query: " + query);

        if (Objects.equals(query, null) || !query.contains("=")) {
            return null;
        }

        if (!query.contains("&")) {
            // Only the first '=' splits the pair, so k=a=b maps k to a=b; URLDecoder also turns
            // '+' into a space.
            int key = query.indexOf("=");

            queryMap.put(URLDecoder.decode(query.substring(0, key), "UTF-8"), URLDecoder.decode(query.substring(key + 1), "UTF-8"));
        } else {
            // A pair without '=' gets index -1, so substring(0, -1) throws and the catch skips
            // that pair: a=1&b gives {a=1}. A repeated key keeps its first position in the map but
            // takes the last value.
            String[] pairs = query.split("&");

            for (String pair : pairs) {
                try {
                    int idx = pair.indexOf("=");
                    queryMap.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                } catch (Exception e) {
                    DeviceController.sendCrashlytics(e);
                    Log.e(TAG, "splitQuery: Exception: " + e.fillInStackTrace());
                }
            }
        }
        return queryMap;
    }

    /**
     * Builds an upload body for an image. When the longer side is at most 720 px, the file itself
     * is sent, with a MIME type taken from its extension: photo.png gives image/png;
     * charset=utf-8. Otherwise a scaled JPEG is written to a new file from
     * ImageController.createImageFile, and that file is sent. Returns null if writing the scaled
     * file fails.
     */
    public static RequestBody createImageRequestBody(Context context, File file) throws IOException {
        Bitmap fullBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        int bitmapWidth = fullBitmap.getWidth();
        int bitmapHeight = fullBitmap.getHeight();

        Bitmap scaledBitmap = null;

        // The ratio bounds the longer side: 1440×1080 gives 720 / 1440 = 0.5.
        int size = Math.max(bitmapHeight, bitmapWidth);
        if (size > 720) {
            float ratio = 720f / (float) size;
            scaledBitmap = ImageController.scaleBitmap(fullBitmap, ratio);
        } else {
            // A name with no dot yields the whole name as the extension.
            String[] fileNameSplit = file.getName().split("\\.");
            String extension = fileNameSplit[fileNameSplit.length - 1];
            return RequestBody.create(file, MediaType.parse("image/" + extension + "; charset=utf-8"));
        }

        File tempImageFile = ImageController.createImageFile(context);

        Log.d(TAG, "uploadRecordGpx: tempImageFile.path: " + tempImageFile.getAbsolutePath());

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempImageFile.getAbsolutePath());
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            // Here the subtype comes from the temp file's name rather than from the original
            // file's.
            String[] fileNameSplit = tempImageFile.getName().split("\\.");
            String extension = fileNameSplit[fileNameSplit.length - 1];

            return RequestBody.create(tempImageFile, MediaType.parse("image/" + extension + "; charset=utf-8"));
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        } finally {
            fos.close();
        }

        return null;
    }

    /**
     * Path of the HIKING_BIJI folder in the app's external files area; getExternalFilesDir creates
     * the folder if needed.
     */
    public static String getExternalDir(Context context) {
        File photoDir = context.getExternalFilesDir(ROOT_DIRECTORY_PATH);
        return photoDir.getAbsolutePath();
    }

    /**
     * Path of the private HIKING_BIJI folder. getDir creates it if needed under the app's data
     * dir, with an app_ prefix. The application context from SyncObjectServerFacade is used, not
     * the argument.
     */
    public static String getInternalDir(Context context) {
        ContextWrapper contextWrapper =  new ContextWrapper(SyncObjectServerFacade.getApplicationContext());
        File photoDir = contextWrapper.getDir(ROOT_DIRECTORY_PATH, Context.MODE_PRIVATE);
        return photoDir.getAbsolutePath();
    }

    /**
     * Path of TEMP/CREATE_CERTIFICATE under the private root; only the path is built, and neither
     * folder is created here.
     */
    public static String getCreateCertificateTempDir(Context context) {
        File tempDir = new File(getInternalDir(context), TEMP);
        File createCertificateTempDir = new File(tempDir.getAbsolutePath(), CREATE_CERTIFICATE);

        return createCertificateTempDir.getAbsolutePath();
    }

    /**
     * Path of TEMP/TRAIL_REPORT under the private root; as with the certificate folder, nothing is
     * created on disk.
     */
    public static String getReportTempDir(Context context) {
        File tempDir = new File(getInternalDir(context), TEMP);
        File createCertificateTempDir = new File(tempDir.getAbsolutePath(), TRAIL_REPORT);

        return createCertificateTempDir.getAbsolutePath();
    }

    /**
     * Path of the TEMP parent of the two folders above, also not created here.
     */
    public static String getTempDir(Context context) {
        File tempDir = new File(getInternalDir(context), TEMP);

        return tempDir.getAbsolutePath();
    }
}
