/*
 * Stores the latest remote and user configs as JSON text in the SDK preferences and mirrors the
 * user config's push flag in memory.
 */
package com.minevel.aiqua.sdk

import android.content.Context
import com.minevel.aiqua.sdk.remoteconfig.RemoteConfig
import org.json.JSONObject

/** The last remote config and user config the servers sent, kept in the SDK's preferences. */
object SdkConfig {
    /** Whether the user server reports push notifications as enabled for this user. */
    @JvmStatic
    var pushNotificationsEnabled: Boolean = true

    @JvmStatic
    fun saveRemoteConfig(context: Context, remoteConfig: RemoteConfig) {
        SdkUtils.putPref("remoteConfig", remoteConfig.json.toString(), context)
    }

    @JvmStatic
    fun saveUserConfig(context: Context, userConfig: JSONObject) {
        // A reply without "pushNotifications" keeps the current value, which starts as true in
        // each process.
        pushNotificationsEnabled = userConfig.optBoolean("pushNotifications", pushNotificationsEnabled)
        SdkUtils.putPref("userConfig", userConfig.toString(), context)
    }
}
