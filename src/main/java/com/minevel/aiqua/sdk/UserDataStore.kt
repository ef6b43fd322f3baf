package com.minevel.aiqua.sdk

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * The push notifications stored on the device (when storage is enabled), newest last, as a JSON
 * array in the SDK's preferences.
 */
object UserDataStore {
    private const val KEY = "storedNotifications"

    @JvmStatic
    fun getData(context: Context): String = SdkUtils.getPreferences(context).getString(KEY, "[]") ?: "[]"

    @JvmStatic
    fun getEntries(context: Context): JSONArray = try { JSONArray(getData(context)) } catch (e: Exception) { JSONArray() }

    /** Stores a received notification when storage is enabled. */
    @JvmStatic
    fun add(context: Context, message: JSONObject) {
        if (!SdkUtils.getPreferences(context).getBoolean("pushNotificationStorageEnabled", false)) return
        val entries = getEntries(context).put(message)
        SdkUtils.putPref(KEY, entries.toString(), context)
        refresh(context)
    }

    /** Trims the stored notifications to the limit (maxNumStoredNotifications, default 10), keeping the newest. */
    @JvmStatic
    fun refresh(context: Context) {
        val limit = SdkUtils.getPrefLong(context, "maxNumStoredNotifications", 10L).toInt()
        val entries = getEntries(context)
        if (entries.length() <= limit) return
        val kept = JSONArray()
        for (i in entries.length() - limit until entries.length()) kept.put(entries.get(i))
        SdkUtils.putPref(KEY, kept.toString(), context)
    }

    /** Deletes the stored notification at index; an index out of range deletes none. */
    @JvmStatic
    fun removeAt(context: Context, index: Int) {
        val entries = getEntries(context)
        entries.remove(index)
        SdkUtils.putPref(KEY, entries.toString(), context)
    }

    /** Deletes every stored notification. */
    @JvmStatic
    fun clear(context: Context) {
        SdkUtils.putPref(KEY, null, context)
    }

    @JvmStatic
    fun setUpdateInterval(context: Context, minutes: Int) {
        SdkUtils.putPref("userDataUpdateInterval", minutes, context)
    }
}
