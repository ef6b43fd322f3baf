/*
 * Each Process call updates the estimate in place, and the getters read it afterwards. The first
 * call only seeds the state. Later calls add elapsed-time noise to the variance and blend the new
 * fix in by the resulting gain.
 */
package co.evsaren.hiking.hikingbiji.data.util.location;

/**
 * Smooths a stream of fixes: one Kalman state for latitude and longitude that shares a variance (metres
 * squared). Each fix is weighted by its accuracy against the variance that grew since the last fix at
 * qMetresPerSecond.
 */
public class KalmanLatLong {

    /**
     * Keeps the measurement variance above zero, which would otherwise make the gain 1 and ignore
     * the estimate.
     */
    private static final float MIN_ACCURACY = 1F;

    private final float qMetresPerSecond;
    private long timeStampMilliseconds;
    private double lat;
    private double lng;
    private float variance = -1; // negative: not initialised

    public KalmanLatLong(float qMetresPerSecond) {
        this.qMetresPerSecond = qMetresPerSecond;
    }

    public long get_TimeStamp() {
        return timeStampMilliseconds;
    }

    public double get_lat() {
        return lat;
    }

    public double get_lng() {
        return lng;
    }

    public float get_accuracy() {
        // Before the first fix, the variance is -1, so this returns NaN.
        return (float) Math.sqrt(variance);
    }

    public void Process(double latMeasurement, double lngMeasurement, float accuracy, long timeStampMilliseconds) {
        if (accuracy < MIN_ACCURACY) accuracy = MIN_ACCURACY;
        // The first fix is taken as is, with its accuracy squared as the variance.
        if (variance < 0) {
            this.timeStampMilliseconds = timeStampMilliseconds;
            lat = latMeasurement;
            lng = lngMeasurement;
            variance = accuracy * accuracy;
            return;
        }
        long elapsed = timeStampMilliseconds - this.timeStampMilliseconds;
        // A fix with an equal or older time stamp adds no noise and leaves the stored time
        // unchanged.
        if (elapsed > 0) {
            // With q = 3 m/s and 2000 ms elapsed, 2000 * 9 / 1000 = 18 m² is added.
            variance += elapsed * qMetresPerSecond * qMetresPerSecond / 1000;
            this.timeStampMilliseconds = timeStampMilliseconds;
        }
        // A variance of 25 against an accuracy of 5 m gives 25 / 50 = 0.5, so the estimate moves
        // halfway toward the fix.
        float gain = variance / (variance + accuracy * accuracy);
        lat += gain * (latMeasurement - lat);
        lng += gain * (lngMeasurement - lng);
        variance = (1 - gain) * variance;
    }
}
