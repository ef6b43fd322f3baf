/*
 * Answers location and permission queries using the system LocationManager, runtime permission
 * checks and Google Play Services availability. The two location getters return a provider's last
 * known fix only when a matching permission is granted and the provider is enabled, and null
 * otherwise. No new fix is ever requested.
 */
package com.minevel.aiqua.sdk.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

@Suppress("DEPRECATION")
class DeviceLocationSource(private val context: Context) : LocationSource {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Lint cannot see the hasPermission check, so its warning is suppressed. Either coarse or fine
     * permission is enough for the network provider, and getLastKnownLocation may still return
     * null when no fix is cached.
     */
    @SuppressLint("MissingPermission")
    override fun getNetworkLocation(): Location? =
        if ((hasCoarseLocation() || hasFineLocation()) && isNetworkProviderEnabled()) {
            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        } else {
            null
        }

    override fun hasFineLocation() =
        hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)

    override fun isPlayServicesAvailable() =
        GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    override fun isNetworkProviderEnabled() =
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

    /**
     * Unlike the network provider, GPS needs fine permission; with coarse permission alone this
     * returns null.
     */
    @SuppressLint("MissingPermission")
    override fun getGpsLocation(): Location? =
        if (hasFineLocation() && isGpsProviderEnabled()) {
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } else {
            null
        }

    override fun hasCoarseLocation() =
        hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)

    override fun isGpsProviderEnabled() =
        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * From Android 10 on, background access is a separate grant and is checked on its own.
     */
    override fun hasBackgroundLocation() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            // Assume has background location for < Android 10
            hasCoarseLocation() || hasFineLocation()
        }

}
