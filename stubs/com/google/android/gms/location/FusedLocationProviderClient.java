// Stand-in for play-services-location (the Play services app is not present under Robolectric):
// the fused provider handed on to android.location.LocationManager (fed by Robolectric's shadow).
// Updates come from GPS_PROVIDER at the request's interval and smallest displacement, each fix
// (or batch) as one LocationResult on the given looper. A callback has one registration at a
// time, shared by all clients as with the real service: requesting again replaces it, and any
// client can remove it. Results come back as finished Tasks from the served play-services-tasks.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    /** A callback's listener and the LocationManager it is registered on. */
    private static final class Registration {
        final LocationListener listener;
        final LocationManager manager;

        Registration(LocationListener listener, LocationManager manager) {
            this.listener = listener;
            this.manager = manager;
        }
    }

    private static final Map<LocationCallback, Registration> REGISTERED = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last-known fix of the GPS and network providers, or null when there is none. */
    public Task<Location> getLastLocation() {
        // Only the cached fixes of these two providers are compared here, by time, where the Play
        // services fused provider keeps its own last location.
        Location best = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return Tasks.forResult(best);
    }

    public Task<LocationAvailability> getLocationAvailability() {
        boolean available = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return Tasks.forResult(new LocationAvailability(available));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onLocationChanged(List<Location> locations) {
                callback.onLocationResult(LocationResult.create(locations));
            }
        };
        Registration previous;
        synchronized (REGISTERED) {
            previous = REGISTERED.put(callback, new Registration(listener, locationManager));
        }
        if (previous != null) {
            previous.manager.removeUpdates(previous.listener);
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(),
                request.getSmallestDisplacement(), listener, looper);
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration;
        synchronized (REGISTERED) {
            registration = REGISTERED.remove(callback);
        }
        if (registration != null) {
            registration.manager.removeUpdates(registration.listener);
        }
        return Tasks.forResult(null);
    }
}
