// Stand-in for play-services-location (the Play services app is not present under Robolectric):
// how often and how precisely location updates are wanted. Times in milliseconds, distance in
// metres. FusedLocationProviderClient passes the interval and smallest displacement on to
// LocationManager; the priority and fastest interval are kept but have nothing to steer there.
package com.google.android.gms.location;

public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int priority = 102; // balanced power accuracy, the default
    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private float smallestDisplacement;

    public LocationRequest() {
    }

    public LocationRequest setPriority(int priority) {
        // Any number is kept here; Play services throws IllegalArgumentException for a priority it
        // does not define.
        this.priority = priority;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public LocationRequest setInterval(long millis) {
        // Negative values are kept here, where Play services throws IllegalArgumentException; the
        // same holds for the fastest interval and smallest displacement.
        interval = millis;
        return this;
    }

    public long getInterval() {
        return interval;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    @Override
    public String toString() {
        return "LocationRequest{priority=" + priority + ", interval=" + interval + "ms, fastestInterval="
                + fastestInterval + "ms, smallestDisplacement=" + smallestDisplacement + "m}";
    }
}
