/*
 * Keeps inbox messages in a concurrent map keyed by notification id, filled from the JSON entries
 * UserDataStore returns for a Context. fetchInboxMessages always reloads from storage first and
 * then hands the callback every entry not marked DELETED. clearAiqInbox empties the map, so the
 * next load rebuilds it from storage.
 */
package com.syleza.sdk

import android.content.Context
import com.minevel.aiqua.sdk.UserDataStore
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * A push message kept in the inbox (the stored notifications), with its read state.
 */
class AiqInbox private constructor(val message: JSONObject) {

    enum class Status { UNREAD, READ, DELETED }

    fun interface FetchCallback {
        fun onFetched(inboxes: Array<AiqInbox>)
    }

    @JvmField
    var status: Status = Status.UNREAD

    companion object {
        /** The most inbox entries kept (oldest dropped first). */
        @JvmField
        var recordLimit: Int = 100

        /** Inbox entries by notification id. */
        @JvmField
        val inboxes: MutableMap<String, AiqInbox> = ConcurrentHashMap()

        @JvmStatic
        fun loadInboxes(context: Context) {
            val entries = UserDataStore.getEntries(context)
            // Only the last recordLimit stored entries are read: with 130 stored and a limit of
            // 100, reading starts at index 30; with fewer entries than the limit it starts at 0.
            val first = maxOf(0, entries.length() - recordLimit)
            for (i in first until entries.length()) {
                val message = entries.optJSONObject(i) ?: continue
                // An entry without a notificationId is keyed by its array index, e.g. "7".
                val id = message.optString("notificationId", i.toString())
                // An id already in the map keeps its existing object, so a status set on it
                // survives a reload.
                if (!inboxes.containsKey(id)) inboxes[id] = AiqInbox(message)
            }
        }

        @JvmStatic
        fun fetchInboxMessages(context: Context, callback: FetchCallback) {
            loadInboxes(context)
            // Deleted entries stay in the map but are filtered out; the array follows the map's
            // iteration order, not the stored order.
            callback.onFetched(inboxes.values.filter { it.status != Status.DELETED }.toTypedArray())
        }

        @JvmStatic
        fun clearAiqInbox() {
            inboxes.clear()
        }
    }
}
