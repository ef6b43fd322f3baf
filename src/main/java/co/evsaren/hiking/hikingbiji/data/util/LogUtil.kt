/*
 * Writes debug messages to one log file per day under the app's files directory, and stores an
 * upgrade flag in shared preferences. d passes each message through ConfigManager.configString and
 * hands the result to logToFile. logToFile appends the result with a timestamp and then calls
 * cleanupLogFiles, which trims the directory to MAX_LOG_FILES by deleting the files whose names
 * sort lowest. The log directory is found and created when the object is first used, through
 * Realm's application context, so that context must be ready before any member here is touched.
 */
package co.evsaren.hiking.hikingbiji.data.util

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.util.Log
import co.evsaren.hiking.hikingbiji.HikingBijiApplication
import io.realm.Realm
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.PriorityQueue

object LogUtil {
    private val ddTAG = "h2u-debug"
    private val dTAG = "h2u-debug-file"
    private const val LOG_DIRECTORY = "LOGS"
    /**
     * This is computed while the object initializes, and logDir below reads it, so it must stay
     * declared above logDir.
     */
    var LOG_PATH = getLogDir()
    private val logDir: File = File(LOG_PATH)
    private const val MAX_LOG_FILES = 20
    private val FILE_DATE_FORMAT = SimpleDateFormat("yyyyMMdd", Locale.TAIWAN)

    internal const val UPGRADE = "UPGRADE"
    private val spUpgrade: SharedPreferences by lazy {
        HikingBijiApplication.getInstance().getSharedPreferences(UPGRADE, Context.MODE_PRIVATE)
    }

    private fun cleanupLogFiles() {
        val logFiles = logDir.listFiles()
        if (logFiles != null && logFiles.size > MAX_LOG_FILES) {
            // Sort log files by name and delete older ones
            val sortedLogFiles = PriorityQueue(logFiles.size, compareBy<File> { it.name }).apply {
                addAll(logFiles)
            }
            while (sortedLogFiles.size > MAX_LOG_FILES) {
                // The queue loses one entry per poll whether or not the delete succeeds, so the
                // loop always ends.
                sortedLogFiles.poll()?.let { fileToDelete ->
                    fileToDelete.delete()
                }
            }
        }
    }

    // Messages passed here are discarded.
    @JvmStatic
    fun dd(message: String) {
    }

    @JvmStatic
    fun d(message: String) {
        logToFile(ConfigManager.configString(message))
    }

    private fun getLogDir(): String {
        val cw = ContextWrapper(Realm.getApplicationContext())
        val directory = File(cw.filesDir, LOG_DIRECTORY)

        // Check if the directory exists, and create it if it doesn't.
        if (!directory.exists()) {
            directory.mkdirs()
        }

        // Return the directory path
        return directory.absolutePath
    }
    @JvmStatic
    var upgrade: Boolean
        get() = spUpgrade.getBoolean(UPGRADE, false)
        set(upgrade) {
            val editor = spUpgrade.edit()
            editor.putBoolean(UPGRADE, upgrade)
            editor.apply()
        }

    @JvmStatic
    fun logVerbose(message: String) {
        Log.v(ddTAG, message)
    }

    private fun logToFile(logMessage: String) {
        // The date in the name starts a new file each day, and append mode keeps the earlier
        // entries of the same day.
        val fileName = "hiking_${FILE_DATE_FORMAT.format(Date())}.log"
        val logFile = File(logDir, fileName)
        try {
            FileWriter(logFile, true).use { writer ->
                val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).format(Date())
                writer.append("$timestamp - $logMessage\n")
            }
        } catch (e: Exception) {
            Log.e(dTAG, "Error writing to log file: ${e.message}")
            e.printStackTrace()
        }

        // Cleanup runs even when the write above failed.
        cleanupLogFiles()
    }
}
