package com.minevel.aiqua.geofence

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import com.minevel.aiqua.sdk.SdkUtils
import com.minevel.aiqua.sdk.location.DeviceLocationSource
import org.json.JSONObject

/**
 * Keeps the geofences of a user-server reply ("geofences") and registers them when geofencing works;
 * the alerts of the geofences kept before are removed first, so one the reply drops stops broadcasting.
 */
class GeofenceUpdater(private val application: Application) {
    fun update(userDetails: JSONObject) {
        val array = userDetails.optJSONArray("geofences") ?: return
        val manager = application.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val flags = PendingIntent.FLAG_NO_CREATE or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0)
        GeofenceLoader(application).load()?.forEach {
            val intent = Intent(GeofenceRegistrar.ACTION_GEOFENCE).setPackage(application.packageName)
            PendingIntent.getBroadcast(application, it.getId(), intent, flags)?.let { pending -> manager?.removeProximityAlert(pending) }
        }
        SdkUtils.putPref(GeofenceLoader.KEY, array.toString(), application)
        if (!GeofenceChecker(application, DeviceLocationSource(application)).isEnabled()) return
        val geofences = GeofenceLoader(application).load() ?: return
        GeofenceRegistrar(application).register(geofences)
    }
}
