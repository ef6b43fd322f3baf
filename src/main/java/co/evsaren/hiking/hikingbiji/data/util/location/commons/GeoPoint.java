/*
 * Mutable public fields in degrees, latitude first as in the constructor, with no range checks.
 */
package co.evsaren.hiking.hikingbiji.data.util.location.commons;

/** A position in degrees. */
public class GeoPoint {
    public double Latitude;
    public double Longitude;

    public GeoPoint(double latitude, double longitude) {
        Latitude = latitude;
        Longitude = longitude;
    }
}
