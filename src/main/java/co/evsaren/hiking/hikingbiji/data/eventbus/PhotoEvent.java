package co.evsaren.hiking.hikingbiji.data.eventbus;

/**
 * EventBus message for a photo taken or picked: where it was taken and its file path.
 */
public class PhotoEvent {
    private String lat;
    private String lng;
    private String photoUrl;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
