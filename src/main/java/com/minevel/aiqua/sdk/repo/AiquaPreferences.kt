/*
 * Exposes the SDK's stored settings as typed Kotlin properties, each tied to one key from the
 * companion object and read or written through SdkUtils on every access, so this class holds no
 * value between calls. Getters pass a per-property fallback to SdkUtils.getPreference, and setters
 * hand the new value to SdkUtils.setPreference under the same key. Within this class,
 * firstLaunchInAppMatched can only be set to true, via markFirstLaunchInAppMatched, and clear
 * delegates wholly to SdkUtils.clearPreferences.
 */
package com.minevel.aiqua.sdk.repo

import android.content.Context
import com.minevel.aiqua.sdk.SdkUtils

internal class AiquaPreferences(private val appContext: Context) {

    /**
     * Keys are plain strings, so each constant must stay distinct or two properties would read and
     * overwrite the same stored value.
     */
    private companion object {
        const val PREF_REMOTE_DBACK_ENDPOINT_URL = "dback_endpoint"
        const val PREF_REMOTE_PERSONALIZATION_ENDPOINT_URL = "personalization_endpoint"
        const val PREF_REMOTE_RECOMMENDATION_ENDPOINT_URL = "recommendation_endpoint"
        const val PREF_REMOTE_USER_ENDPOINT_URL = "user_endpoint"

        const val PREF_CONFIG_ID = "campaignIdentifier"
        const val PREF_APP_ID = "appId"
        const val PREF_DATA = "profileAsString"
        const val PREF_DT_DATA = "userDetailsAsString"
        const val PREF_ERROR = "errors"
        const val PREF_FEP = "fep"
        const val PREF_FAL = "fal"
        const val PREF_USER_ID_CREATE_TIME = "userIdCreateTime"
        const val PREF_IN_APP_FALLBACK_MATCHED = "firstLaunchInAppMatched"
        const val PREF_SDK_SUB_TYPE = "aiq_sdk_sub_type"
        const val PREF_SDK_SUB_VERSION = "aiq_sdk_sub_version"
        const val PREF_GEOFENCING_CAPABLE = "aiq_geofencing_capable"
    }

    /**
     * No setter exists for appId or campaignIdentifier here; they fall back to an empty string
     * when nothing is stored under their key.
     */
    val appId: String get() = SdkUtils.getPreference(appContext, PREF_APP_ID, "")

    val campaignIdentifier: String get() = SdkUtils.getPreference(appContext, PREF_CONFIG_ID, "")

    /**
     * Nullable with a null fallback, so a caller can tell an endpoint that was never stored apart
     * from any stored string; the other endpoint properties follow the same pattern.
     */
    var dbackEndpoint: String?
        get() = SdkUtils.getPreference(
            appContext,
            PREF_REMOTE_DBACK_ENDPOINT_URL,
            null
        )
        set(value) {
            SdkUtils.setPreference(PREF_REMOTE_DBACK_ENDPOINT_URL, value, appContext)
        }

    var errors: Long
        get() = SdkUtils.getPreference(appContext, PREF_ERROR, 0L)
        set(value) {
            SdkUtils.setPreference(PREF_ERROR, value, appContext)
        }

    var firstExitPush: String
        get() = SdkUtils.getPreference(appContext, PREF_FEP, "")
        set(value) {
            SdkUtils.setPreference(PREF_FEP, value, appContext)
        }

    /**
     * Falls back to true, unlike the other flags, so an empty store reports a first launch until
     * false is written.
     */
    var firstAppLaunch: Boolean
        get() = SdkUtils.getPreference(appContext, PREF_FAL, true)
        set(value) {
            SdkUtils.setPreference(PREF_FAL, value, appContext)
        }

    /**
     * The private setter means outside code can only turn this flag on through
     * markFirstLaunchInAppMatched; nothing in this class sets it back to false.
     */
    var firstLaunchInAppMatched: Boolean
        private set(value) {
            SdkUtils.setPreference(PREF_IN_APP_FALLBACK_MATCHED, value, appContext)
        }
        get() = SdkUtils.getPreference(appContext, PREF_IN_APP_FALLBACK_MATCHED, false)

    var geofencingCapable: Boolean
        get() = SdkUtils.getPreference(appContext, PREF_GEOFENCING_CAPABLE, false)
        set(value) {
            SdkUtils.setPreference(PREF_GEOFENCING_CAPABLE, value, appContext)
        }

    var userIdCreateTime: Long
        get() = SdkUtils.getPreference(appContext, PREF_USER_ID_CREATE_TIME, 0L)
        set(value) {
            SdkUtils.setPreference(PREF_USER_ID_CREATE_TIME, value, appContext)
        }

    /**
     * Falls back to "{}", the JSON empty object, rather than an empty string, so a JSON parse of
     * an unset profile yields an empty object; userDetailsAsString does the same.
     */
    var profileAsString: String
        get() = SdkUtils.getPreference(appContext, PREF_DATA, "{}")
        set(value) {
            SdkUtils.setPreference(PREF_DATA, value, appContext)
        }

    var userDetailsAsString: String
        get() = SdkUtils.getPreference(appContext, PREF_DT_DATA, "{}")
        set(value) {
            SdkUtils.setPreference(PREF_DT_DATA, value, appContext)
        }


    var personalizationEndpoint: String?
        get() = SdkUtils.getPreference(
            appContext,
            PREF_REMOTE_PERSONALIZATION_ENDPOINT_URL,
            null
        )
        set(value) {

            SdkUtils.setPreference(
                PREF_REMOTE_PERSONALIZATION_ENDPOINT_URL,
                value,
                appContext
            )
        }

    var recommendationEndpoint: String?
        get() = SdkUtils.getPreference(
            appContext,
            PREF_REMOTE_RECOMMENDATION_ENDPOINT_URL,
            null
        )
        set(value) {

            SdkUtils.setPreference(
                PREF_REMOTE_RECOMMENDATION_ENDPOINT_URL,
                value,
                appContext
            )
        }

    var sdkSubType: String
        get() = SdkUtils.getPreference(appContext, PREF_SDK_SUB_TYPE, "")
        set(value) {
            SdkUtils.setPreference(PREF_SDK_SUB_TYPE, value, appContext)
        }

    var sdkSubVersion: String
        get() = SdkUtils.getPreference(appContext, PREF_SDK_SUB_VERSION, "")
        set(value) {
            SdkUtils.setPreference(PREF_SDK_SUB_VERSION, value, appContext)
        }

    var userEndpoint: String?
        get() = SdkUtils.getPreference(
            appContext,
            PREF_REMOTE_USER_ENDPOINT_URL,
            null
        )
        set(value) {

            SdkUtils.setPreference(
                PREF_REMOTE_USER_ENDPOINT_URL,
                value,
                appContext
            )
        }

    fun markFirstLaunchInAppMatched() {
        firstLaunchInAppMatched = true
    }

    fun clear() {
        SdkUtils.clearPreferences(appContext)
    }

}
