// Stand-in for play-services-maps (the Play services app is not present under Robolectric):
// builds camera changes. newLatLngBounds centres the bounds and picks the largest zoom at which
// they fit a width x height box less the padding (Web-Mercator math, bearing and tilt 0).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((map, c) -> new CameraPosition(latLng, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(latLng, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((map, c) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate((map, c) -> cameraPosition);
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width,
            final int height, final int padding) {
        return new CameraUpdate((map, c) -> {
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            double spanX = east - west;
            if (spanX < 0) {
                spanX += 1.0; // the bounds cross the 180th meridian
            }
            double top = Projection.worldY(bounds.northeast.latitude);
            double bottom = Projection.worldY(bounds.southwest.latitude);
            double spanY = bottom - top;

            double tile = Projection.worldSize(0, map.density());
            double zoomX = log2((width - 2.0 * padding) / (tile * spanX));
            double zoomY = log2((height - 2.0 * padding) / (tile * spanY));
            double zoom = Math.min(zoomX, zoomY);
            if (Double.isNaN(zoom)) {
                zoom = Double.NEGATIVE_INFINITY; // no room left after padding: widest view
            }

            double x = west + spanX / 2.0;
            x = x - Math.floor(x);
            double y = (top + bottom) / 2.0;
            LatLng center = new LatLng(Projection.latitudeOf(y), Projection.longitudeOf(x));
            // The map clamps the zoom to its allowed range.
            return new CameraPosition(center, (float) zoom, 0f, 0f);
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2.0);
    }
}
