/*
 * Reads the geofence JSON array saved under KEY and turns each entry into a CircularGeofence.
 */
package com.minevel.aiqua.geofence

import android.content.Context
import com.minevel.aiqua.geofence.model.CircularGeofence
import com.minevel.aiqua.sdk.SdkUtils
import org.json.JSONArray

/** The geofences last sent by the user server, kept in the SDK's preferences; null when none are stored. */
class GeofenceLoader(private val context: Context) {
    fun load(): List<CircularGeofence>? {
        val stored = SdkUtils.getPreferences(context).getString(KEY, null) ?: return null
        val array = try { JSONArray(stored) } catch (e: Exception) { return null }
        val result = ArrayList<CircularGeofence>()
        for (i in 0 until array.length()) {
            try {
                // A bad entry is logged and skipped, so one broken geofence does not drop the
                // rest.
                result.add(CircularGeofence.fromJson(array.getJSONObject(i)))
            } catch (e: Exception) {
                SdkUtils.logError(e, "Geofence", "Invalid geofence skipped")
            }
        }
        // Nothing stored, unparseable text and no valid entry all give null, so callers treat them
        // alike.
        return if (result.isEmpty()) null else result
    }

    companion object {
        const val KEY = "geofences"
    }
}
