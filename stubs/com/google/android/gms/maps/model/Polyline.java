// Stand-in for play-services-maps (the Play services app is not present under Robolectric):
// a line on the map. It lives in its map's polyline list until remove().
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> mapPolylines;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private float zIndex;

    /** Made by GoogleMap.addPolyline, which passes its own polyline list. */
    public Polyline(PolylineOptions options, List<Polyline> mapPolylines) {
        this.mapPolylines = mapPolylines;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        mapPolylines.add(this);
    }

    public void remove() {
        mapPolylines.remove(this);
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    @Override
    public String toString() {
        return "Polyline{" + points.size() + " points, width=" + width + ", color=#"
                + Integer.toHexString(color) + ", zIndex=" + zIndex + "}";
    }
}
