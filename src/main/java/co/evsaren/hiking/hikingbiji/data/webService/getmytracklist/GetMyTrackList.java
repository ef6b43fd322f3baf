/*
 * Describes one track from the user's track-list reply: its tg_id, title, creation date, GPX file
 * reference, totals and mission id. Every figure, including distance, time, ascent and descent, is
 * held as a string, so any parsing or unit handling falls to the caller. Each field stays null
 * when its key is missing from the item.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getmytracklist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One uploaded track of the user.
 */
public class GetMyTrackList {

    @SerializedName("tg_id")
    @Expose
    private String tgId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("create_date")
    @Expose
    private String createDate;

    @SerializedName("gpx_file")
    @Expose
    private String gpxFile;

    /**
     * A JSON number here is kept as its text, so 12.5 arrives as "12.5"; convert it before
     * comparing or summing.
     */
    @SerializedName("total_distance")
    @Expose
    private String totalDistance;

    @SerializedName("total_time")
    @Expose
    private String totalTime;

    @SerializedName("total_ascent")
    @Expose
    private String totalAscent;

    /**
     * The field and its accessors keep the JSON key's underscore form, so code reaches it through
     * getTotal_descent and setTotal_descent.
     */
    @SerializedName("total_descent")
    @Expose
    private String total_descent;

    /**
     * Read as a string like the other values; a missing mission_id key leaves null rather than an
     * empty string.
     */
    @SerializedName("mission_id")
    @Expose
    private String missionId;

    public String getTgId() {
        return tgId;
    }

    public void setTgId(String tgId) {
        this.tgId = tgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getGpxFile() {
        return gpxFile;
    }

    public void setGpxFile(String gpxFile) {
        this.gpxFile = gpxFile;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTotalAscent() {
        return totalAscent;
    }

    public void setTotalAscent(String totalAscent) {
        this.totalAscent = totalAscent;
    }

    public String getTotal_descent() {
        return total_descent;
    }

    public void setTotal_descent(String total_descent) {
        this.total_descent = total_descent;
    }

    public String getMissionId() {
        return missionId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }
}
