/*
 * Stateless spherical Mercator conversions. The two to-metre methods and metersToGeoPoint are
 * exact inverses on one sphere radius, so values round-trip.
 */
package co.evsaren.hiking.hikingbiji.data.util.location.commons;

/**
 * Converts degrees to metres and back in the spherical Mercator plane (x east, y north), the plane the
 * GPS + accelerometer Kalman filter works in.
 */
public class Coordinates {

    private static final double EARTH_RADIUS = 6371009.0;

    public static double longitudeToMeters(double lon) {
        return Math.toRadians(lon) * EARTH_RADIUS;
    }

    public static double latitudeToMeters(double lat) {
        double rad = Math.toRadians(lat);
        // Latitude 0 maps to 0. The value grows without bound toward ±90, where it is infinite.
        return Math.log(Math.tan(Math.PI / 4 + rad / 2)) * EARTH_RADIUS;
    }

    public static GeoPoint metersToGeoPoint(double lonMeters, double latMeters) {
        double lon = Math.toDegrees(lonMeters / EARTH_RADIUS);
        // The inverse of latitudeToMeters; longitude is a plain scale.
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(latMeters / EARTH_RADIUS)) - Math.PI / 2);
        return new GeoPoint(lat, lon);
    }
}
