/*
 * Saves the geofences from a user-server reply, then registers them as proximity alerts when the
 * device can run geofencing.
 */
package com.minevel.aiqua.geofence

import android.app.Application
import com.minevel.aiqua.sdk.SdkUtils
import com.minevel.aiqua.sdk.location.DeviceLocationSource
import org.json.JSONObject

/** Keeps the geofences of a user-server reply ("geofences") and registers them when geofencing works. */
class GeofenceUpdater(private val application: Application) {
    fun update(userDetails: JSONObject) {
        val array = userDetails.optJSONArray("geofences") ?: return
        // Saved before the enabled check, so GeofenceChecker can still test them when registration
        // is skipped.
        SdkUtils.putPref(GeofenceLoader.KEY, array.toString(), application)
        if (!GeofenceChecker(application, DeviceLocationSource(application)).isEnabled()) return
        val geofences = GeofenceLoader(application).load() ?: return
        GeofenceRegistrar(application).register(geofences)
    }
}
