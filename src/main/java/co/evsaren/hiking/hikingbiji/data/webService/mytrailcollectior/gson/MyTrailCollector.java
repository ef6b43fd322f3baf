/*
 * One collected trail, with the same keys and accessors as a TrailList entry: id, name, image,
 * location, mileage and time spent as strings, plus a collect_status flag. Because the two are
 * separate classes, one cannot be passed where the other is expected, so converting between them
 * means copying each field.
 */
package co.evsaren.hiking.hikingbiji.data.webService.mytrailcollectior.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One trail the user collected.
 */
public class MyTrailCollector {

    @SerializedName("trail_id")
    @Expose
    private String trailId;

    @SerializedName("trail_name")
    @Expose
    private String trailName;

    @SerializedName("trail_img")
    @Expose
    private String trailImg;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("mileage")
    @Expose
    private String mileage;

    @SerializedName("time_spent")
    @Expose
    private String timeSpent;

    /**
     * A primitive, so an absent or null collect_status leaves false; Gson reads a JSON string here
     * with Boolean.parseBoolean, so "true" gives true and any other text gives false.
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

    public String getTrailImg() {
        return trailImg;
    }

    public void setTrailImg(String trailImg) {
        this.trailImg = trailImg;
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
     * Returns the same field as isCollectStatus, so the two getters always agree.
     */
    public boolean getCollectStatus() {
        return collectStatus;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }
}
