/*
 * Keeps one notification builder per download position and republishes that download's
 * notification after each change, using id NOTIFICATION_ID plus the position. Callers can change
 * only the progress bar, only the text and state, or both at once. The failed and completed types
 * turn the notification into a dismissable, non-ongoing one that carries broadcast PendingIntents.
 * The builders are changed in place, so each update keeps every setting made by earlier calls for
 * that position. Every method needs position to be a valid index into the builder list, or it
 * throws.
 */
package co.evsaren.hiking.hikingbiji.data.util.download

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.NotificationCompat

import co.evsaren.hiking.hikingbiji.data.eventbus.DownloadNotificationEvent

private const val TAG = "NotificationController"
/**
 * Base notification id; each download's id is this plus its position, so position 2 posts as 5420
 * and separate downloads do not replace each other.
 */
private const val NOTIFICATION_ID = 5418

/**
 * The builder list must be prepared by the caller, one entry per download position; this class
 * only changes and posts the builders.
 */
class NotificationController(private val context: Context, private val notificationManager: NotificationManager,
                             private var notificationBuilderList: List<NotificationCompat.Builder>) {

    /**
     * Uses position as the request code, so each download position gets its own broadcast
     * PendingIntent.
     */
    private fun getDeleteIntent(position: Int): PendingIntent {
        val intent = Intent()
        intent.action = "co.evsaren.hiking.hikingbiji.data.bkgdDlServ.download_progress_delete_broadcast"
        return PendingIntent.getBroadcast(context, position,
                intent, PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getFailureIntent(position: Int): PendingIntent {
        val intent = Intent()
        intent.action = "co.evsaren.hiking.hikingbiji.data.bkgdDlServ.download_progress_delete_broadcast"
        return PendingIntent.getBroadcast(context, position,
                intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Gives the completed notification its content intent as a broadcast, with position as the
     * request code.
     */
    private fun getSuccessIntent(position: Int): PendingIntent {
        val intent = Intent()
        intent.action = "co.evsaren.hiking.hikingbiji.data.bkgdDlServ.delete_download_progress_completed_broadcast"
        return PendingIntent.getBroadcast(context, position,
                intent, PendingIntent.FLAG_IMMUTABLE)

    }

    /**
     * Empty title or text leaves the current value on the builder. Download types other than
     * failed and completed only repost the updated text.
     */
    fun notificationUpdate(position: Int, downloadType: Int, contentTitle: String,
                           contentText: String) {
        Log.d(TAG, "notificationUpdate: position: $position ,downloadType: $downloadType " +
                ",contentTitle $contentTitle ,contentText $contentText")
        if (contentTitle != "") {
            notificationBuilderList[position].setContentTitle(contentTitle)
        }
        if (contentText != "") {
            notificationBuilderList[position].setContentText(contentText)
        }
        // A zero max removes the progress bar, and turning off ongoing with auto-cancel lets the
        // user swipe or tap it away.
        if (downloadType == DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED) {
            notificationBuilderList[position]
                    .setProgress(0, 0, false)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDeleteIntent(getDeleteIntent(position))
                    .setContentIntent(getFailureIntent(position))
        } else if (downloadType == DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_COMPLETED) {
            // The progress bar is not cleared here, so it keeps the value from the last progress
            // update.
            notificationBuilderList[position]
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDeleteIntent(getDeleteIntent(position))
                    .setContentIntent(getSuccessIntent(position))
        }
        // Posting under an id that is already shown replaces that notification instead of adding a
        // new one.
        notificationManager.notify(NOTIFICATION_ID + position, notificationBuilderList[position].build())
    }

    /**
     * The max is 100, so progress is a percentage: 42 fills the bar to 42 of 100.
     */
    fun notificationUpdateProgress(position: Int, progress: Int) {
        Log.d(TAG, "notificationUpdateProgress: position: $position ,progress: $progress")
        notificationBuilderList[position].setProgress(100, progress, false)
        notificationManager.notify(NOTIFICATION_ID + position, notificationBuilderList[position].build())
    }

    fun notificationUpdateWithProgress(position: Int, progress: Int,
                                       downloadType: Int, contentTitle: String, contentText: String
    ) {
        Log.d(TAG, "notificationUpdateWithProgress: position: $position ,progress: $progress ," +
                "downloadType: $downloadType ,contentTitle $contentTitle ,contentText $contentText")
        // A progress of -1 hides the bar; any other value is shown as a percentage out of 100.
        if (progress == -1) {
            notificationBuilderList[position].setProgress(0, 0, false)
        } else {
            notificationBuilderList[position].setProgress(100, progress, false)
        }
        if (contentTitle != "") {
            notificationBuilderList[position].setContentTitle(contentTitle)
        }
        if (contentText != "") {
            notificationBuilderList[position].setContentText(contentText)
        }
        // Runs after the progress step, so a failed download loses its bar even if a real
        // percentage was passed.
        if (downloadType == DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED) {
            notificationBuilderList[position]
                    .setProgress(0, 0, false)
                    .setContentIntent(getFailureIntent(position))
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDeleteIntent(getDeleteIntent(position))
        } else if (downloadType == DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_COMPLETED) {
            // Unlike the title and text checks above, this sets the text even when contentText is
            // empty.
            notificationBuilderList[position]
                    .setContentIntent(getSuccessIntent(position))
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDeleteIntent(getDeleteIntent(position))
                    .setContentText(contentText)
        }
        notificationManager.notify(NOTIFICATION_ID + position, notificationBuilderList[position].build())
    }


}
