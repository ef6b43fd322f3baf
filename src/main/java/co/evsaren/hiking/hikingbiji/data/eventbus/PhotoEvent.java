/*
 * Mutable carrier for a photo's location and file path. lat and lng read 0.0 and photoUrl reads
 * null when no setter was called.
 */
package co.evsaren.hiking.hikingbiji.data.eventbus;

/**
 * EventBus message for a photo taken or picked: where it was taken and its file path.
 */
public class PhotoEvent {
    /**
     * Held as doubles, whereas PhotoInfo stores its coordinates as strings.
     */
    private double lat;
    private double lng;
    private String photoUrl;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
