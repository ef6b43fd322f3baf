/*
 * One theme as Gson reads it: its tp_id, title and cover, all kept as strings with plain
 * accessors.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getThemeTrailList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One trail theme.
 */
public class GetThemeTrailList {

    @SerializedName("tp_id")
    @Expose
    private String tpId;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Keyed just cover, not cover_url as in GetMissionList, and the JSON key must match exactly
     * for the field to fill.
     */
    @SerializedName("cover")
    @Expose
    private String cover;

    public String getTpId() {
        return tpId;
    }

    public void setTpId(String tpId) {
        this.tpId = tpId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
