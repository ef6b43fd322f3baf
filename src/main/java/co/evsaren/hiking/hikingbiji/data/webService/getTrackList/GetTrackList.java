/*
 * One track entry as Gson reads it: id, title, GPX file reference, creation date, total distance
 * and total time, each kept as a raw string.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getTrackList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One public track of the track list.
 */
public class GetTrackList {

    @SerializedName("tg_id")
    @Expose
    private String tgId;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Holds whatever string the reply sends for gpx_file. This class neither downloads nor parses
     * GPX data.
     */
    @SerializedName("gpx_file")
    @Expose
    private String gpxFile;

    /**
     * Date, distance and time stay unparsed strings, so callers must convert them before sorting
     * or totalling. They must also allow for null when a key is missing.
     */
    @SerializedName("create_date")
    @Expose
    private String createDate;

    @SerializedName("total_distance")
    @Expose
    private String totalDistance;

    @SerializedName("total_time")
    @Expose
    private String totalTime;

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

    public String getGpxFile() {
        return gpxFile;
    }

    public void setGpxFile(String gpxFile) {
        this.gpxFile = gpxFile;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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
}
