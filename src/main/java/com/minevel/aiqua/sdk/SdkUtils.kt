/*
 * Static helpers every SDK part shares: stored values go through one private preferences file via
 * putPref and the getters, events go to SdkCoordinator, and Bundle and JSON values are converted
 * for intents and event upload. putPref and getPreference pair up, so what one stores the other
 * reads back, with Doubles kept as Floats.
 */
package com.minevel.aiqua.sdk

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.minevel.common.CacheStorage
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest

/**
 * The SDK's shared helpers: one preferences file for everything it stores, logging, ids, bundles,
 * tracking of notifications and in-app messages.
 */
object SdkUtils {
    private const val PREFS_NAME = "aiqua_sdk_prefs"
    private const val SDK_VERSION = "1.0.0"
    private const val TAG = "AIQUA"

    @JvmStatic
    fun log(level: LogLevel, tag: String, format: String, vararg args: Any?) {
        // Formats only when arguments are given, so a message holding a literal % is logged as is.
        val message = if (args.isEmpty()) format else String.format(format, *args)
        when (level) {
            LogLevel.DEVELOPER_ERRORS -> Log.e("$TAG/$tag", message)
            else -> Log.d("$TAG/$tag", message)
        }
    }

    @JvmStatic
    fun logError(throwable: Throwable, tag: String, message: String) {
        Log.e("$TAG/$tag", message, throwable)
    }

    /**
     * Always opened through the application context, so every caller reads the same private file.
     */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun putPref(key: String, value: Any?, context: Context) {
        val editor = getPreferences(context).edit()
        when (value) {
            // Null removes the key; Doubles are narrowed to Float and other unknown types are
            // stored as their toString text.
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background; the in-memory value is visible to readers at
        // once.
        editor.apply()
    }

    @JvmStatic
    fun getPrefLong(context: Context, key: String, defaultValue: Long): Long =
        getPreferences(context).getLong(key, defaultValue)

    /**
     * Reads the raw stored value and widens a Float back to Double when the default is a Double,
     * undoing putPref; a missing key gives the default, and the caller must ask with the type that
     * was stored.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getPreference(context: Context, key: String, defaultValue: T): T =
        (getPreferences(context).all[key].let { if (it is Float && defaultValue is Double) it.toDouble() else it } as T?) ?: defaultValue

    @JvmStatic
    fun <T> setPreference(key: String, value: T, context: Context) = putPref(key, value, context)

    @JvmStatic
    fun clearPreferences(context: Context) {
        getPreferences(context).edit().clear().apply()
    }

    @JvmStatic
    fun nowSeconds(): Long = System.currentTimeMillis() / 1000

    @JvmStatic
    fun isValidString(value: String?): Boolean = !value.isNullOrBlank()

    /** Attribute values the upload can carry: strings, numbers, booleans, JSON. */
    @JvmStatic
    fun isValidAttribute(value: Any?): Boolean =
        value is String || value is Number || value is Boolean || value is JSONObject || value is JSONArray

    @JvmStatic
    fun getSdkVersion(): String = SDK_VERSION

    /** The id of this install: the time (ms) it was first asked for, kept in the preferences. */
    @JvmStatic
    fun getInstallTimestamp(context: Context): Long {
        // 0 marks the value as unset; the first call stores the current time and every later call
        // returns it.
        val stored = getPrefLong(context, "userIdCreateTime", 0L)
        if (stored != 0L) return stored
        val now = System.currentTimeMillis()
        putPref("userIdCreateTime", now, context)
        return now
    }

    /**
     * The user id and its timestamp are both the install time.
     */
    @JvmStatic
    fun getUserId(context: Context): Long = getInstallTimestamp(context)

    @JvmStatic
    fun getUserIdTimestamp(context: Context): Long = getInstallTimestamp(context)

    /** Drops the cached user-server reply so the next fetch goes to the server. */
    @JvmStatic
    fun resetCachedUser(context: Context) {
        CacheStorage(context.applicationContext as android.app.Application).remove("user_server")
    }

    @JvmStatic
    fun refreshDeviceInfo(context: Context) {
        putPref("deviceModel", Build.MODEL, context)
        putPref("osVersion", Build.VERSION.RELEASE, context)
        putPref("packageName", context.packageName, context)
    }

    /**
     * For an exception wrapped as Exception(throwable), the message is the throwable's text and
     * the cause is the throwable itself.
     */
    @JvmStatic
    fun buildExceptionJson(context: Context, exception: Exception): JSONObject =
        JSONObject()
            .put("message", exception.message)
            .put("cause", exception.cause?.toString())
            .put("stackTrace", Log.getStackTraceString(exception))
            .put("packageName", context.packageName)
            .put("sdkVersion", SDK_VERSION)

    /**
     * The secret is the hex SHA-256 of the app id, 64 characters long.
     */
    @JvmStatic
    fun getAppSecret(appId: String): String = hash(appId)

    /** SHA-256 of the text, in hex. */
    @JvmStatic
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    @JvmStatic
    fun convertToBundle(map: Map<String, Any?>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map) {
            when (value) {
                // Int, Long, Double and Boolean keep their type; anything else, including Float
                // and nested JSON, becomes its text, so 1.5f is stored as "1.5".
                null -> bundle.putString(key, null)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    @JvmStatic
    fun toBundle(json: JSONObject): Bundle {
        val map = HashMap<String, Any?>()
        // opt keeps JSONObject.NULL as an object, so a null JSON field ends up as the string
        // "null".
        for (key in json.keys()) map[key] = json.opt(key)
        return convertToBundle(map)
    }

    private fun bundleToJson(bundle: Bundle?): JSONObject? {
        // A null bundle gives a null parameter object.
        if (bundle == null) return null
        val json = JSONObject()
        for (key in bundle.keySet()) json.put(key, bundle.get(key))
        return json
    }

    @JvmStatic
    fun trackNotificationDisplayed(context: Context, notificationId: Long) {
        // Saves the id with the time in seconds, then logs the display as an event.
        putPref("lastNotification", JSONObject().put("id", notificationId).put("time", nowSeconds()).toString(), context)
        SdkCoordinator.getInstance(context).logEvent("notification_displayed", JSONObject().put("notificationId", notificationId))
    }

    @JvmStatic
    fun trackNotificationClick(context: Context, notificationId: Long) {
        putPref("lastClickNotification", JSONObject().put("id", notificationId).put("time", nowSeconds()).toString(), context)
        SdkCoordinator.getInstance(context).logEvent("notification_clicked", JSONObject().put("notificationId", notificationId))
    }

    @JvmStatic
    fun trackEvent(context: Context, eventName: String, params: Bundle?) {
        SdkCoordinator.getInstance(context).logEvent(eventName, bundleToJson(params))
    }

    @JvmStatic
    fun openUrl(context: Context, url: String, extras: Bundle?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (extras != null) intent.putExtras(extras)
        // NEW_TASK lets non-activity contexts, such as the notification service, start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
