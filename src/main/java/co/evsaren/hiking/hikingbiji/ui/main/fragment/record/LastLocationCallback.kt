/*
 * Builds a callback that stores any non-null location and, unless tracking, centers the map camera
 * there.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import android.location.Location

internal fun RecordFragment.lastLocationCallback(): (Location?) -> Unit = { location ->
    if (location != null) {
        myLocation = location
        if (!isTracking) moveMapCamera(myLocation!!.latitude, myLocation!!.longitude)
    }
}
