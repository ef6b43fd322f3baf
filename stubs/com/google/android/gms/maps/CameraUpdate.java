// Stand-in for play-services-maps (the Play services app is not present under Robolectric):
// a camera change made by CameraUpdateFactory, worked out against the map when it is applied.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Step {
        CameraPosition apply(GoogleMap map, CameraPosition current);
    }

    final Step step;

    CameraUpdate(Step step) {
        this.step = step;
    }
}
