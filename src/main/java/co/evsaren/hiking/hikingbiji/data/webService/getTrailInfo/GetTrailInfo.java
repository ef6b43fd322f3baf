/*
 * The trail that getTrailInfo returns, as Gson reads it: its id, name and collect_status flag.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getTrailInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A trail as getTrailInfo describes it.
 */
public class GetTrailInfo {

    @SerializedName("trail_id")
    @Expose
    private String trailId;

    @SerializedName("trail_name")
    @Expose
    private String trailName;

    /**
     * A primitive boolean, so an absent collect_status reads as false. isCollectStatus and
     * getCollectStatus both return this field.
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

    public boolean getCollectStatus() {
        return collectStatus;
    }

    public boolean isCollectStatus() {
        return collectStatus;
    }

    /**
     * Updates only this object; no request is made from here.
     */
    public void setCollectStatus(boolean collectStatus) {
        this.collectStatus = collectStatus;
    }
}
