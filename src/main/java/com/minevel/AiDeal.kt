/*
 * init creates the instance under the companion's lock on the first call. Later calls return that
 * same instance and ignore their application argument. getInstance throws IllegalStateException
 * until init has run.
 */
package com.minevel

import android.app.Application
import com.minevel.aideal.AiDealCacheStorage

/** The coupon-campaign SDK's entry: one instance per process, holding the session cache. */
class AiDeal private constructor(application: Application) {

    val cacheStorage: AiDealCacheStorage = AiDealCacheStorage(application)

    companion object {
        private var instance: AiDeal? = null

        @JvmStatic
        fun init(application: Application): AiDeal = synchronized(this) {
            instance ?: AiDeal(application).also { instance = it }
        }

        @JvmStatic
        fun getInstance(): AiDeal = instance ?: throw IllegalStateException("AiDeal.init(application) has not been called")
    }
}
