/*
 * Holds a photo's file path together with its latitude and longitude.
 */
package co.evsaren.hiking.hikingbiji.data.util

data class LocationPhoto(val photo_path: String, val lat: Double, val lng: Double)
