/*
 * Fetches one URL over HttpURLConnection and streams the body into a file, reporting the outcome
 * as a Boolean instead of throwing.
 */
package co.evsaren.hiking.hikingbiji.data.download.old

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads one file into a folder (used by the mission trail screen for its offline resources).
 */
object DownloadRepository {

    /** Saves url as dir/name; true once the whole body is written, false on any failure. */
    @JvmStatic
    fun downloadFile(dir: String?, url: String?, name: String?): Boolean {
        if (dir == null || url == null || name == null) return false
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                // Any status other than 200 returns false before the folder is made or the file is
                // opened.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return false
                File(dir).mkdirs()
                connection.inputStream.use { input -> File(dir, name).outputStream().use { input.copyTo(it) } }
                true
            } finally {
                // Runs on every path out of the inner try, including the early false return on a
                // bad status.
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
    }
}
