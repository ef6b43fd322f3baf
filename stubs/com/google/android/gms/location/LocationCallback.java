// Stand-in for play-services-location (the Play services app is not present under Robolectric):
// receives location batches from FusedLocationProviderClient.requestLocationUpdates.
package com.google.android.gms.location;

public class LocationCallback {

    public LocationCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }
}
