/*
 * Answers two location questions from a LocationSource: whether geofences can be registered, and
 * whether the last fix falls inside any geofence that GeofenceLoader reads from the preferences.
 */
package com.minevel.aiqua.geofence

import android.content.Context
import android.location.Location
import com.minevel.aiqua.sdk.location.LocationSource

/** Whether geofencing can work on this device, and whether the last known fix lies in a stored geofence. */
class GeofenceChecker(private val context: Context, private val locationSource: LocationSource) {

    fun isEnabled(): Boolean =
        locationSource.hasFineLocation() &&
            (locationSource.isGpsProviderEnabled() || locationSource.isNetworkProviderEnabled())

    fun isInGeofence(): Boolean {
        if (!locationSource.hasCoarseLocation() && !locationSource.hasFineLocation()) return false
        // Prefers the GPS fix and falls back to the network fix; with neither there is nothing to
        // test.
        val location = locationSource.getGpsLocation() ?: locationSource.getNetworkLocation() ?: return false
        val geofences = GeofenceLoader(context).load() ?: return false
        val distance = FloatArray(1)
        return geofences.any {
            Location.distanceBetween(location.latitude, location.longitude, it.getLatitude(), it.getLongitude(), distance)
            // distanceBetween writes metres into distance[0], so a fix 80 m from a centre with
            // radius 100 counts as inside.
            distance[0] <= it.getRadius()
        }
    }
}
