/*
 * One trail of a mission part as Gson parses it. It holds the id, name, image URL, location,
 * level, time and mileage as strings, plus a list of jewels with achieved and total counts.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * One trail of a mission part with its jewels.
 */
public class GetMissionPartTrail {

    @SerializedName("trail_id")
    @Expose
    private String trailId;

    @SerializedName("trail_name")
    @Expose
    private String trailName;

    @SerializedName("trail_img_url")
    @Expose
    private String trailImgUrl;

    @SerializedName("location")
    @Expose
    private String location;

    /**
     * Level, time spent and mileage are all raw strings. Nothing here converts units or parses
     * numbers, so convert them before sorting or summing.
     */
    @SerializedName("trail_level")
    @Expose
    private String trailLevel;

    @SerializedName("time_spent")
    @Expose
    private String timeSpent;

    @SerializedName("mileage")
    @Expose
    private String mileage;

    /**
     * Jewel resolves to this package's Jewel, which carries total_jewel, not the getAchievedTask
     * Jewel that lacks it. The list starts empty, so a trail without jewel_list still gives a
     * non-null list.
     */
    @SerializedName("jewel_list")
    @Expose
    private List<Jewel> jewelList = new ArrayList<>();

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

    public String getTrailImgUrl() {
        return trailImgUrl;
    }

    public void setTrailImgUrl(String trailImgUrl) {
        this.trailImgUrl = trailImgUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTrailLevel() {
        return trailLevel;
    }

    public void setTrailLevel(String trailLevel) {
        this.trailLevel = trailLevel;
    }

    public String getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public List<Jewel> getJewelList() {
        return jewelList;
    }

    /**
     * Replaces the list reference. Passing null makes getJewelList return null.
     */
    public void setJewelList(List<Jewel> jewelList) {
        this.jewelList = jewelList;
    }
}
