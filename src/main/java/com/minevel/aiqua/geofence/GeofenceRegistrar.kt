/*
 * Turns each geofence into a LocationManager proximity alert whose PendingIntent broadcasts, to
 * this app's package only, an intent carrying the geofence's id and name.
 */
package com.minevel.aiqua.geofence

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import com.minevel.aiqua.geofence.model.CircularGeofence
import com.minevel.aiqua.sdk.SdkUtils

/**
 * Registers geofences as the platform's proximity alerts; entering one broadcasts
 * ACTION_GEOFENCE with the geofence's id and name.
 */
class GeofenceRegistrar(private val context: Context) {
    fun register(geofences: List<CircularGeofence>) {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        // From API 31 a PendingIntent must state its mutability; FLAG_UPDATE_CURRENT replaces the
        // extras of an existing one.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0)
        for (geofence in geofences) {
            val intent = Intent(ACTION_GEOFENCE).setPackage(context.packageName)
                .putExtra("id", geofence.getId())
                .putExtra("name", geofence.getName())
            // The geofence id is the request code, so registering the same id again reuses and
            // updates its PendingIntent instead of adding another.
            val pending = PendingIntent.getBroadcast(context, geofence.getId(), intent, flags)
            try {
                // An expiration of -1 keeps the alert until it is removed.
                manager.addProximityAlert(geofence.getLatitude(), geofence.getLongitude(), geofence.getRadius().toFloat(), -1L, pending)
            } catch (e: SecurityException) {
                SdkUtils.logError(e, "Geofence", "Location permission missing")
                // A missing permission ends the whole loop; later geofences are not registered.
                return
            }
        }
    }

    companion object {
        const val ACTION_GEOFENCE = "com.minevel.aiqua.GEOFENCE"
    }
}
