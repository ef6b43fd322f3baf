/*
 * Extracts a zip file into a folder through one loop shared by two entry points: either every
 * entry with its folders, or only entries with one extension, flattened. Each entry's resolved
 * path is checked against the output folder before anything is written. Integer progress goes out
 * on the default EventBus as DownloadNotificationEvent, posted only when the percentage changes.
 */
package co.evsaren.hiking.hikingbiji.data.util;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import co.evsaren.hiking.hikingbiji.data.eventbus.DownloadNotificationEvent;

/**
 * Unzips downloaded map packs into a folder, reporting the progress to the download notification
 * (notification ids start at 5418).
 */
public class ZipUtils {
    private static final int NOTIFICATION_ID = 5418;

    /** Unzips every entry of the zip into outPath, keeping the folders. */
    public static void UnZipFolder(String zipFileString, String outPathString, int notificationId) throws Exception {
        unZip(zipFileString, outPathString, null, notificationId);
    }

    /** Unzips only the files whose name ends in ".extension", flat into outPath. */
    public static void UnZipSpecificExtensions(String zipFileString, String outPathString, String extension, int notificationId) throws Exception {
        unZip(zipFileString, outPathString, extension, notificationId);
    }

    /**
     * extension null means every entry is kept with its folders; otherwise directories are skipped
     * and files are written flat.
     */
    private static void unZip(String zipFileString, String outPathString, String extension, int notificationId) throws IOException {
        File outDir = new File(outPathString);
        try (ZipFile zipFile = new ZipFile(zipFileString)) {
            // zipFile.size() counts every entry, directories and skipped files included, so
            // progress still reaches 100 on the last entry when an extension filter skips most of
            // them.
            int total = zipFile.size();
            int done = 0;
            int lastProgress = -1;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                done++;
                String name = entry.getName();
                if (extension != null) {
                    // Matching ignores case, so extension "map" accepts "A/TILE.MAP". Only the
                    // last path part is kept, so two matching entries with the same file name in
                    // different folders land on one file, and the later entry wins.
                    if (entry.isDirectory() || !name.toLowerCase().endsWith("." + extension.toLowerCase())) continue;
                    name = new File(name).getName();
                }
                File target = new File(outDir, name);
                String outCanonical = outDir.getCanonicalPath();
                String targetCanonical = target.getCanonicalPath();
                // Both sides are canonical, so ".." parts and links are resolved before the
                // comparison. The separator suffix stops a sibling such as "/data/out2" from
                // passing as inside "/data/out". One bad entry aborts the whole unzip with
                // IOException, and files already written stay.
                if (!targetCanonical.equals(outCanonical) && !targetCanonical.startsWith(outCanonical + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // For flat names the parent is outDir itself, so this also creates the output
                    // folder on the first file.
                    target.getParentFile().mkdirs();
                    try (InputStream in = zipFile.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                }
                // Integer division, for example 250 entries: after the 3rd entry progress is
                // 300/250 = 1, so at most 101 events are posted. total 0 gives 100 so an empty zip
                // never divides by zero.
                int progress = total == 0 ? 100 : done * 100 / total;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    // The event gets the id offset by NOTIFICATION_ID, for example notificationId
                    // 5420 gives 2.
                    EventBus.getDefault().post(new DownloadNotificationEvent(notificationId - NOTIFICATION_ID, 1,
                            DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_UPDATE, progress, "", ""));
                }
            }
        }
    }
}
