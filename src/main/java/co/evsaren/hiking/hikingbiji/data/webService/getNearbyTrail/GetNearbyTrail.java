/*
 * One nearby trail as Gson reads it: id, name, image URL, location, mileage, time spent and the
 * collect_status flag, with plain accessors.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getNearbyTrail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A trail near the given point.
 */
public class GetNearbyTrail {

    @SerializedName("trail_id")
    @Expose
    private String trailId;

    @SerializedName("trail_name")
    @Expose
    private String trailName;

    /**
     * Keyed trail_image_url here, unlike trail_img_url in GetMissionPartTrail, so the two classes
     * cannot share one mapping.
     */
    @SerializedName("trail_image_url")
    @Expose
    private String trailImageUrl;

    @SerializedName("location")
    @Expose
    private String location;

    /**
     * Mileage and time spent stay raw strings. This class does no unit or number conversion.
     */
    @SerializedName("mileage")
    @Expose
    private String mileage;

    @SerializedName("time_spent")
    @Expose
    private String timeSpent;

    /**
     * A primitive boolean, so an omitted collect_status reads as false.
     */
    @SerializedName("collect_status")
    @Expose
    private boolean collectStatus;

    public String getTrailId() {
        return trailId;
    }

    public void setTrailId(String trailId) {
        this.trailId = trailId;
    }

    public String getTrailName() {
        return trailName;
    }

    public void setTrailName(String trailName) {
        this.trailName = trailName;
    }

    public String getTrailImageUrl() {
        return trailImageUrl;
    }

    public void setTrailImageUrl(String trailImageUrl) {
        this.trailImageUrl = trailImageUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    /**
     * Reads the same field as isCollectStatus.
     */
    public boolean getCollectStatus() {
        return collectStatus;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    /**
     * Changes only this object. Nothing here sends the new flag to the server.
     */
    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }
}
