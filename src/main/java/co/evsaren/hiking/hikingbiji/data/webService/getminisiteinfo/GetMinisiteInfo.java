/*
 * Carries one mini-site record taken from a return_msg object, with id, title and url all kept as
 * plain strings exactly as Gson reads them.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getminisiteinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A mission mini-site: its title and page.
 */
public class GetMinisiteInfo {

    /**
     * Gson's string adapter also accepts a JSON number and keeps its digits, so an id sent as 12
     * arrives as "12".
     */
    @SerializedName("minisite_id")
    @Expose
    private String minisiteId;

    @SerializedName("minisite_title")
    @Expose
    private String minisiteTitle;

    @SerializedName("minisite_url")
    @Expose
    private String minisiteUrl;

    public String getMinisiteId() {
        return minisiteId;
    }

    public void setMinisiteId(String minisiteId) {
        this.minisiteId = minisiteId;
    }

    public String getMinisiteTitle() {
        return minisiteTitle;
    }

    public void setMinisiteTitle(String minisiteTitle) {
        this.minisiteTitle = minisiteTitle;
    }

    public String getMinisiteUrl() {
        return minisiteUrl;
    }

    public void setMinisiteUrl(String minisiteUrl) {
        this.minisiteUrl = minisiteUrl;
    }
}
