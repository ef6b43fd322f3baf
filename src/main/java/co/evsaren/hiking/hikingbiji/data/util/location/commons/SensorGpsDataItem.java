/*
 * Immutable record of one filter input, with every value fixed in the constructor. The only
 * computation is the declination rotation of the horizontal acceleration. compareTo orders items
 * by timestamp alone, so fixes and acceleration samples sort together in time order. Consumers
 * tell the kinds apart by which fields hold NOT_INITIALIZED.
 */
package co.evsaren.hiking.hikingbiji.data.util.location.commons;

/**
 * One input of the GPS + accelerometer Kalman filter, ordered by time: either a GPS fix (acceleration fields
 * NOT_INITIALIZED) or an acceleration sample (GPS fields NOT_INITIALIZED). The acceleration arrives in the
 * magnetic-north frame and is turned to true north by the declination.
 */
public class SensorGpsDataItem implements Comparable<SensorGpsDataItem> {

    /**
     * 361 lies outside every valid latitude, longitude and course in degrees, so it can't be
     * mistaken for data.
     */
    public static final double NOT_INITIALIZED = 361.0;

    private final double timestamp;
    private final double gpsLat;
    private final double gpsLon;
    private final double gpsAlt;
    private final double absNorthAcc;
    private final double absEastAcc;
    private final double absUpAcc;
    private final double speed;
    private final double course;
    private final double posErr;
    private final double velErr;

    public SensorGpsDataItem(double timestamp, double gpsLat, double gpsLon, double gpsAlt,
                             double absNorthAcc, double absEastAcc, double absUpAcc,
                             double speed, double course, double posErr, double velErr,
                             double declination) {
        this.timestamp = timestamp;
        this.gpsLat = gpsLat;
        this.gpsLon = gpsLon;
        this.gpsAlt = gpsAlt;
        // If either component is unset, both are copied unchanged, so the sentinel is never
        // rotated into a real-looking value.
        if (absNorthAcc == NOT_INITIALIZED || absEastAcc == NOT_INITIALIZED) {
            this.absNorthAcc = absNorthAcc;
            this.absEastAcc = absEastAcc;
        } else {
            // Rotates the vector by the declination. At 90°, a north value of 1 with east 0
            // becomes north 0, east 1.
            double d = Math.toRadians(declination);
            this.absNorthAcc = absNorthAcc * Math.cos(d) - absEastAcc * Math.sin(d);
            // absNorthAcc here is still the parameter, not the field set just above, so both lines
            // rotate the original pair.
            this.absEastAcc = absEastAcc * Math.cos(d) + absNorthAcc * Math.sin(d);
        }
        this.absUpAcc = absUpAcc;
        this.speed = speed;
        this.course = course;
        this.posErr = posErr;
        this.velErr = velErr;
    }

    public double getTimestamp() { return timestamp; }
    public double getGpsLat() { return gpsLat; }
    public double getGpsLon() { return gpsLon; }
    public double getGpsAlt() { return gpsAlt; }
    public double getAbsNorthAcc() { return absNorthAcc; }
    public double getAbsEastAcc() { return absEastAcc; }
    public double getAbsUpAcc() { return absUpAcc; }
    public double getSpeed() { return speed; }
    public double getCourse() { return course; }
    public double getPosErr() { return posErr; }
    public double getVelErr() { return velErr; }

    @Override
    public int compareTo(SensorGpsDataItem o) {
        // Equal timestamps compare as 0, so the order between a fix and a sample at the same time
        // is not fixed here.
        return Double.compare(timestamp, o.timestamp);
    }
}
