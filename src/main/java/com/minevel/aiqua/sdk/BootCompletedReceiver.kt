/*
 * After the device boots, registers the stored geofences again, but only when the geofence checker
 * reports the feature enabled and the loader returns a non-null set. Any other broadcast, a null
 * context or a null load ends the receiver without doing anything.
 */
package com.minevel.aiqua.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.minevel.aiqua.geofence.GeofenceChecker
import com.minevel.aiqua.geofence.GeofenceLoader
import com.minevel.aiqua.geofence.GeofenceRegistrar
import com.minevel.aiqua.sdk.location.DeviceLocationSource

class BootCompletedReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    if (intent?.action != Intent.ACTION_BOOT_COMPLETED || context == null) return

    val locationSource = DeviceLocationSource(context)
    val isEnabled = GeofenceChecker(context, locationSource).isEnabled()
    if (!isEnabled) return

    val geofences = GeofenceLoader(context).load() ?: return
    GeofenceRegistrar(context).register(geofences)
  }
}
