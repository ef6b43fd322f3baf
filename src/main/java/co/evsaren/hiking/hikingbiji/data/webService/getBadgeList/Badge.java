/*
 * One badge as Gson reads it from a badge list reply: its id, title and image URL, each kept as a
 * raw string.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getBadgeList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a badge list.
 */
public class Badge {

    /**
     * Kept as a String. Gson also accepts a JSON number here and stores its text, so no number
     * parsing happens in this class.
     */
    @SerializedName("badge_id")
    @Expose
    private String badgeId;

    @SerializedName("badge_title")
    @Expose
    private String badgeTitle;

    @SerializedName("badge_image_url")
    @Expose
    private String badgeImageUrl;

    public String getBadgeId() {
        return badgeId;
    }

    public void setBadgeId(String badgeId) {
        this.badgeId = badgeId;
    }

    public String getBadgeTitle() {
        return badgeTitle;
    }

    public void setBadgeTitle(String badgeTitle) {
        this.badgeTitle = badgeTitle;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public void setBadgeImageUrl(String badgeImageUrl) {
        this.badgeImageUrl = badgeImageUrl;
    }
}
