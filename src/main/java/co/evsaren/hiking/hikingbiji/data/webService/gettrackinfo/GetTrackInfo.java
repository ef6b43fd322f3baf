/*
 * Carries the figures of one uploaded track as read from an element of the track-info reply:
 * title, GPX file URL, distance, ascent, descent, time, average speed, elevation difference and
 * creation time. All values are strings exactly as Gson reads them, and nothing here checks or
 * relates them, so a figure such as average speed is taken from the reply rather than computed
 * from distance and time.
 */
package co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Figures of one uploaded track.
 */
public class GetTrackInfo {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("gpx_file_url")
    @Expose
    private String gpxFileUrl;

    /**
     * Gson keeps a numeric JSON value as its text, so a distance sent as 8.3 arrives as "8.3" and
     * must be parsed before any arithmetic.
     */
    @SerializedName("total_distance")
    @Expose
    private String totalDistance;

    @SerializedName("total_ascent")
    @Expose
    private String totalAscent;

    @SerializedName("total_descent")
    @Expose
    private String totalDescent;

    @SerializedName("total_time")
    @Expose
    private String totalTime;

    @SerializedName("average_speed")
    @Expose
    private String averageSpeed;

    /**
     * The field and its accessors keep the JSON key's underscore form, so they are reached through
     * getElevation_diff and setElevation_diff.
     */
    @SerializedName("elevation_diff")
    @Expose
    private String elevation_diff;

    @SerializedName("create_time")
    @Expose
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGpxFileUrl() {
        return gpxFileUrl;
    }

    public void setGpxFileUrl(String gpxFileUrl) {
        this.gpxFileUrl = gpxFileUrl;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getTotalAscent() {
        return totalAscent;
    }

    public void setTotalAscent(String totalAscent) {
        this.totalAscent = totalAscent;
    }

    public String getTotalDescent() {
        return totalDescent;
    }

    public void setTotalDescent(String totalDescent) {
        this.totalDescent = totalDescent;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public String getElevation_diff() {
        return elevation_diff;
    }

    public void setElevation_diff(String elevation_diff) {
        this.elevation_diff = elevation_diff;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
