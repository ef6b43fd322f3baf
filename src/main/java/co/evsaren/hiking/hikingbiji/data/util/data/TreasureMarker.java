/*
 * Mutable holder with no constructor arguments. All three fields start null and are filled only by
 * the setters, so callers must handle a missing treasure or marker. The Google Maps marker and the
 * mapsforge marker are stored separately, and nothing here keeps them in step.
 */
package co.evsaren.hiking.hikingbiji.data.util.data;

import com.google.android.gms.maps.model.Marker;

import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure;

/**
 * A treasure shown on a map, with its marker on the Google map or on the mapsforge map.
 */
public class TreasureMarker {
    private Treasure treasure;
    private Marker marker;
    private org.mapsforge.map.layer.overlay.Marker mapsforgeMarker;

    public Treasure getTreasure() {
        return treasure;
    }

    public void setTreasure(Treasure treasure) {
        this.treasure = treasure;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public org.mapsforge.map.layer.overlay.Marker getMapsforgeMarker() {
        return mapsforgeMarker;
    }

    public void setMapsforgeMarker(org.mapsforge.map.layer.overlay.Marker mapsforgeMarker) {
        this.mapsforgeMarker = mapsforgeMarker;
    }
}
