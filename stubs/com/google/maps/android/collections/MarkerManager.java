// Stand-in for android-maps-utils (its real classes are built against play-services-maps, which
// is replaced here because the Play services app is not present under Robolectric): keeps the
// markers of a map in named groups (collections) that can be cleared together.
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class MarkerManager {

    private final GoogleMap map;

    public MarkerManager(GoogleMap map) {
        // Only the map is kept; the library's manager also registers itself as the map's marker
        // click and drag listener and passes those events on to the collections.
        this.map = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    public class Collection {

        private final Set<Marker> markers = new LinkedHashSet<>();

        public Marker addMarker(MarkerOptions options) {
            Marker marker = map.addMarker(options);
            markers.add(marker);
            return marker;
        }

        public boolean remove(Marker marker) {
            if (markers.remove(marker)) {
                marker.remove();
                return true;
            }
            return false;
        }

        public void clear() {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }

        public java.util.Collection<Marker> getMarkers() {
            return Collections.unmodifiableCollection(markers);
        }
    }
}
