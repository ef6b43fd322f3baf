/*
 * Package-private helpers for location tracking. They convert nanoseconds to milliseconds, keep a
 * boolean flag in the default SharedPreferences under one key, and format a fix as text.
 */
package co.evsaren.hiking.hikingbiji.data.gps;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

/**
 * Small helpers of LocationUpdatesService: time conversion, the "requesting updates" flag kept in the default
 * shared preferences, and a one-line text of a fix for the notification.
 */
class Utils {

    static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting_locaction_updates";

    /**
     * Integer division truncates: 1,999,999 ns gives 1 ms.
     */
    static long nano2milli(long nano) {
        return nano / 1000000L;
    }

    /**
     * Returns false until the flag has been written at least once.
     */
    static boolean requestingLocationUpdates(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false);
    }

    static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requestingLocationUpdates)
                .apply();
    }

    static String getLocationText(Location location) {
        return location == null ? "Unknown location" :
                "(" + location.getLatitude() + ", " + location.getLongitude() + ")";
    }
}
