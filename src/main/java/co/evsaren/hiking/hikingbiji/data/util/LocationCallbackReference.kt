/*
 * Wraps a location callback so that whatever holds this wrapper keeps only a weak link to the real
 * callback.
 */
package co.evsaren.hiking.hikingbiji.data.util

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

import java.lang.ref.WeakReference

// Forwards location results through a weak reference so the wrapped callback is not kept alive
class LocationCallbackReference(locationCallback: LocationCallback): LocationCallback() {
    /**
     * After the wrapped callback is garbage-collected, get() returns null and later results are
     * dropped without notice.
     */
    private val locationCallbackRef: WeakReference<LocationCallback>? = WeakReference(locationCallback)

    override fun onLocationResult(locationResult: LocationResult?) {
        super.onLocationResult(locationResult)
        if(locationCallbackRef?.get() != null) {
            locationCallbackRef.get()!!.onLocationResult(locationResult)
        }
    }
}
