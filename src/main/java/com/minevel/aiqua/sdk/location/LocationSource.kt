/*
 * Abstracts permission checks, provider state, Play Services availability and last known network
 * or GPS locations behind one interface.
 */
package com.minevel.aiqua.sdk.location

import android.location.Location

interface LocationSource {

    fun getNetworkLocation(): Location?

    fun hasFineLocation(): Boolean

    fun isPlayServicesAvailable(): Boolean

    fun isNetworkProviderEnabled(): Boolean

    fun getGpsLocation(): Location?

    fun hasCoarseLocation(): Boolean

    fun isGpsProviderEnabled(): Boolean

    fun hasBackgroundLocation(): Boolean

}
