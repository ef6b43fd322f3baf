// Stand-in for play-services-maps (the Play services app is not present under Robolectric):
// told when a map view's GoogleMap can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
