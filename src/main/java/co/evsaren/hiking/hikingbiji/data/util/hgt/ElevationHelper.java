/*
 * Shared constants and tile naming, with no state, used by HgtReader to find the tile for a point.
 */
package co.evsaren.hiking.hikingbiji.data.util.hgt;

/** Values shared by the elevation readers. */
public class ElevationHelper {
    /** Returned where no elevation is known (no tile, or a void sample). */
    public static final double NO_ELEVATION = -32768;

    /** The SRTM file name of the 1x1 degree tile holding the point, e.g. N23E120.hgt. */
    public static String getHgtFileName(double lat, double lon) {
        // Flooring picks the south-west corner, so lat -33.2, lon -70.6 gives S34W071.hgt, not
        // S33W070.hgt.
        int latFloor = (int) Math.floor(lat);
        int lonFloor = (int) Math.floor(lon);
        return String.format(java.util.Locale.US, "%s%02d%s%03d.hgt",
                latFloor >= 0 ? "N" : "S", Math.abs(latFloor),
                lonFloor >= 0 ? "E" : "W", Math.abs(lonFloor));
    }
}
