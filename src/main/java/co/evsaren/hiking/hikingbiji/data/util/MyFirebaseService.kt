/*
 * Receives Firebase Cloud Messaging callbacks and turns each message that has a notification
 * payload into a system notification. onMessageReceived reads the title and body, using empty text
 * when either is missing, and also reads an optional "link" extra. sendNotification makes the
 * notification open that link with ACTION_VIEW, or MainActivity when there is no link, through an
 * immutable PendingIntent. New registration tokens are only logged.
 */
package co.evsaren.hiking.hikingbiji.data.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import co.evsaren.hiking.hikingbiji.MainActivity
import co.evsaren.hiking.hikingbiji.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseService : FirebaseMessagingService() {

    private fun sendNotification(messageTitle: String, messageBody: String, clickAction: String?) {
        val intent: Intent? = if (clickAction != null) {
            val url = Uri.parse(clickAction)
            Intent(Intent.ACTION_VIEW, url).apply {
                // The link opens in whichever app handles the URI, and NEW_TASK lets that app
                // start in its own task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else {
            Intent(this, MainActivity::class.java).apply {
                // CLEAR_TOP brings an existing MainActivity forward and finishes the activities
                // above it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
        intent?.let {
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
                this,
                0, it, PendingIntent.FLAG_IMMUTABLE)
        val channelId = CHANNEL_ID
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setContentTitle(messageTitle)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.biji_green_light))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
        val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose ID already exists changes at most its name, so doing this
            // for each message is harmless.
            val channel = NotificationChannel(channelId,
                    "hiking biji notification",
                    NotificationManager.IMPORTANCE_DEFAULT)
            nm.createNotificationChannel(channel)
        }
        // With the fixed ID 0, each new notification replaces the previous one instead of
        // stacking.
        nm.notify(0, notificationBuilder.build())
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Data-only messages have no notification part, so they show nothing here.
        remoteMessage.notification?.let { notification ->
            Log.i("MyFirebaseService", "title" + notification.title)
            Log.i("MyFirebaseService", "body " + notification.body)
            val title = notification.title ?: ""
            val body = notification.body ?: ""
            sendNotification(title, body, remoteMessage.toIntent().extras?.getString("link"))
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i("MyFirebaseService","token " + token)
    }
}
