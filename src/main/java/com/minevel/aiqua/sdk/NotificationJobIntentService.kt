/*
 * Work arrives through enqueueWork, which also records the application context, and onHandleWork
 * picks a path by action. show builds and posts a notification whose tap comes back to this
 * service through NotificationInterceptionActivity; click tracks that tap and opens the deep link
 * or the app's launch activity. The ids of posted notifications live in the companion's shown set,
 * mirrored as a comma-separated list in the SDK preferences, so clearAll can cancel them. Because
 * the set is static, a new process starts with it empty, and show refills it from the saved list.
 */
package com.minevel.aiqua.sdk

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Shows the SDK's push notifications (action "QG", extra "message": the message JSON) and handles
 * their taps (actions "notification_clicked" / "actionClicked" from NotificationInterceptionActivity).
 */
class NotificationJobIntentService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        // A "QG" intent without a message extra returns before any JSON is parsed; any other
        // action is ignored.
        when (intent.action) {
            "QG" -> show(JSONObject(intent.getStringExtra("message") ?: return))
            "notification_clicked", "actionClicked" -> click(intent)
        }
    }

    private fun show(message: JSONObject) {
        // -1 marks a message without an id: it is still shown, but neither the display nor the
        // click is tracked for it.
        val notificationId = message.optLong("notificationId", -1L)
        val tap = Intent(this, NotificationInterceptionActivity::class.java)
            .setAction("notification_clicked")
            .putExtra("notificationId", notificationId)
        // Only a non-empty deepLink is put on the tap intent, so without one click falls back to
        // the launch activity.
        message.optString("deepLink").takeIf { it.isNotEmpty() }?.let { tap.putExtra("deepLink", it) }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0)
        // The tap's request code is the notificationId cut to Int, and FLAG_UPDATE_CURRENT lets a
        // later message with the same id replace the extras of that PendingIntent.
        val notification = NotificationCompat.Builder(this, message.optString("channelId", "po"))
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(message.optString("title"))
            .setContentText(message.optString("message"))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, notificationId.toInt(), tap, flags))
            .build()
        // Saved entries that are not integers are skipped while the set is refilled.
        if (shown.isEmpty()) SdkUtils.getPreferences(this).getString(SHOWN_KEY, null)?.split(',')?.mapNotNullTo(shown) { it.toIntOrNull() }
        // Ids count up from NOTIFICATION_ID by the set's size: with 2 ids recorded, the next is
        // 281741.
        val id = NOTIFICATION_ID + shown.size
        try {
            NotificationManagerCompat.from(this).notify(id, notification)
            shown.add(id)
            // The id is recorded and persisted only after notify returned, so a refused post adds
            // no id.
            SdkUtils.putPref(SHOWN_KEY, shown.joinToString(","), this)
        } catch (e: SecurityException) {
            SdkUtils.logError(e, "Notification", "Notification permission missing")
            // Without notification permission the message is neither stored nor tracked as
            // displayed.
            return
        }
        UserDataStore.add(this, message)
        if (notificationId >= 0) SdkUtils.trackNotificationDisplayed(this, notificationId)
    }

    private fun click(intent: Intent) {
        val notificationId = intent.getLongExtra("notificationId", -1L)
        if (notificationId >= 0) SdkUtils.trackNotificationClick(this, notificationId)
        val deepLink = intent.getStringExtra("deepLink")
        // A deep link goes to SdkUtils.openUrl along with all of the intent's extras.
        if (!deepLink.isNullOrEmpty()) {
            SdkUtils.openUrl(this, deepLink, intent.extras)
        } else {
            packageManager.getLaunchIntentForPackage(packageName)?.let {
                // NEW_TASK is required because the activity is started from a service context.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(it)
            }
        }
    }

    companion object {
        private const val JOB_ID = 281738
        private const val NOTIFICATION_ID = 281739
        private const val SHOWN_KEY = "shownNotificationIds"
        private val shown = CopyOnWriteArraySet<Int>()
        private var appContext: Context? = null

        @JvmStatic
        fun enqueueWork(context: Context, intent: Intent) {
            // clearAll has no context argument and reads this one, so it does nothing until some
            // work has been enqueued.
            appContext = context.applicationContext
            // JobIntentService ties queued work to JOB_ID, so each enqueue for this service passes
            // the same id.
            enqueueWork(context, NotificationJobIntentService::class.java, JOB_ID, intent)
        }

        /** Cancels the notifications this SDK has shown. */
        @JvmStatic
        fun clearAll() {
            val context = appContext ?: return
            val manager = NotificationManagerCompat.from(context)
            // Only the in-memory set is cancelled and emptied; the list saved under SHOWN_KEY
            // keeps its ids.
            for (id in shown) manager.cancel(id)
            shown.clear()
        }
    }
}
