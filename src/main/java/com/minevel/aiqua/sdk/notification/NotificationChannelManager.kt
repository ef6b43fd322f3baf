/*
 * Creates, lists and deletes Android notification channels, telling SDK-generated channels apart
 * from app channels by the ID_PREFIX at the start of their ids. Channels tied to a sound get ids
 * hashed from the priority flag and the sound URI, so asking again for the same sound and priority
 * yields the same id. Deletion only touches prefixed ids, while the "po" and "pho" defaults are
 * created only when absent. One shared instance is built lazily through getInstance, and most
 * methods need API 26.
 */
package com.minevel.aiqua.sdk.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import com.minevel.aiqua.sdk.SdkUtils

internal class NotificationChannelManager(
    private val manager: NotificationManager,
    private val managerCompat: NotificationManagerCompat
) {

    constructor(context: Context) : this(
        manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager,
        managerCompat = NotificationManagerCompat.from(context)
    )

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(soundUri: Uri, highPriority: Boolean): String {
        // The id depends only on priority and sound: high priority hashes "1" followed by the URI,
        // so the same sound at low priority ("0") gets a separate channel.
        val id = channelIdGenerate(soundUri, highPriority)
        val name = "Offers and Updates"
        val importance = if (highPriority) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(id, name, importance)
        channel.setSound(soundUri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
        manager.createNotificationChannel(channel)
        return id
    }

    fun cancelNotification(notificationId: Int) {
        manager.cancel(notificationId)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun deleteChannel(id: String) {
        // Ids without the SDK prefix are ignored, so app-owned channels such as "po" and "pho" are
        // never removed here.
        if (id.startsWith(ID_PREFIX)) {
            manager.deleteNotificationChannel(id)
        }
    }

    // Deletes the SDK channels used by active notifications with the SDK's notification id.
    @RequiresApi(Build.VERSION_CODES.O)
    fun deleteChannelsOfActiveNotifications() {
        // Notifications posted under other ids are skipped, and channels lacking the SDK prefix
        // are left alone by deleteChannel.
        manager.activeNotifications.filter { it.id == 281739 }.forEach {
            deleteChannel(it.notification.channelId)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getChannelMap(): Map<String, NotificationChannel> = if (!areNotificationsEnabled()) {
        emptyMap()
    } else {
        getNotificationChannels().filter {
            it.importance != NotificationManager.IMPORTANCE_NONE
        }.associateBy { it.id }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createDefaultChannels(){
        // Only non-SDK channel ids are gathered, so each default channel is created just when it
        // is missing; "po" uses default importance and "pho" uses high importance.
        val map = getNotificationChannels().map { it.id }.filter { !it.startsWith(ID_PREFIX) }.toHashSet()
        if (!map.contains("po")) {
            val id = "po"
            val name = "Your Personalized Offers"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(id, name, importance)
            manager.createNotificationChannel(channel)
        }
        if (!map.contains("pho")) {
            val id = "pho"
            val name = "Your Personalized Heads Up Offers"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(id, name, importance)
            manager.createNotificationChannel(channel)
        }
    }

    fun areNotificationsEnabled(): Boolean =
        managerCompat.areNotificationsEnabled()

    @RequiresApi(Build.VERSION_CODES.O)
    fun getNotificationChannels(): List<NotificationChannel> = manager.notificationChannels

    companion object {
        private const val ID_PREFIX = "AIQUA_"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: NotificationChannelManager? = null

        /**
         * Only the context from the first call is used, and contexts passed on later calls are
         * ignored.
         */
        @JvmStatic
        fun getInstance(context: Context): NotificationChannelManager =
            instance ?: synchronized(this) {
                instance ?: NotificationChannelManager(context).also { instance = it }
            }

        @RequiresApi(Build.VERSION_CODES.O)
        private fun channelIdGenerate(soundUri: Uri, highPriority: Boolean): String =
                ID_PREFIX + SdkUtils.hash((if (highPriority) "1" else "0") + soundUri)

    }
}
