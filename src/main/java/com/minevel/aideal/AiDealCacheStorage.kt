/*
 * Adds AiDeal session values on top of CacheStorage. Every write through these overloads expires
 * after EXPIRE_TIME_SECOND. The campaign state is stored as its enum name.
 */
package com.minevel.aideal

import android.app.Application
import com.minevel.common.CacheStorage

open class AiDealCacheStorage(application: Application):
    CacheStorage(application) {

    companion object {
        /**
         * 7200 seconds, or two hours. It is the default max age passed by the two-argument put
         * overloads.
         */
        private const val EXPIRE_TIME_SECOND = 7200
        private const val PREF_KEY_USER_SESSION_ID = "aiDealUsid"
        private const val PREF_KEY_SESSION_ID = "aiDealSid"
        private const val PREF_KEY_SESSION_STATE = "aiDealCampaignState"
    }


    var state: CampaignState
        get() = getString(PREF_KEY_SESSION_STATE)?.let {
            // An absent key yields DEFAULT. A stored string that is not a CampaignState name makes
            // valueOf throw IllegalArgumentException.
            CampaignState.valueOf(it)
        } ?: CampaignState.DEFAULT
        set(state) {
            // Goes through the two-argument putString, so the state also expires after 7200
            // seconds.
            putString(PREF_KEY_SESSION_STATE, state.name)
        }

    fun putInt(key: String, value: Int) {
        putInt(key, value, EXPIRE_TIME_SECOND)
    }

    fun putLong(key: String, value: Long) {
        putLong(key, value, EXPIRE_TIME_SECOND)
    }

    fun putString(key: String, value: String) {
        putString(key, value, EXPIRE_TIME_SECOND)
    }

    /**
     * For internal usage
     */
    fun setSessionExpires(maxAge: Int) {
        // Rewrites each session key that exists with the new maxAge. Keys that are absent stay
        // absent rather than being created.
        getString(PREF_KEY_USER_SESSION_ID)?.let {
            putString(PREF_KEY_USER_SESSION_ID, it, maxAge)
        }
        getString(PREF_KEY_SESSION_ID)?.let {
            putString(PREF_KEY_SESSION_ID, it, maxAge)
        }
        getString(PREF_KEY_SESSION_STATE)?.let {
            putString(PREF_KEY_SESSION_STATE, it, maxAge)
        }
    }

    /**
     * For internal usage
     */
    fun resetSession() {
        // After this, state reads back as CampaignState.DEFAULT.
        remove(PREF_KEY_USER_SESSION_ID)
        remove(PREF_KEY_SESSION_ID)
        remove(PREF_KEY_SESSION_STATE)
    }
}
