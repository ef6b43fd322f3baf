/*
 * Gson model of one badge, filled from the four keys named on its fields. Each value is kept as a
 * string and stays null when the reply lacks it.
 */
package co.evsaren.hiking.hikingbiji.data.webService.badgeinfo.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One badge as getBadgeInfo describes it.
 */
public class BadgeInfo {

    @SerializedName("badge_id")
    @Expose
    private String badgeId;

    @SerializedName("badge_title")
    @Expose
    private String badgeTitle;

    /**
     * The image address as sent; nothing here loads or checks it.
     */
    @SerializedName("badge_image_url")
    @Expose
    private String badgeImageUrl;

    /**
     * Free text kept as delivered, with no formatting applied here.
     */
    @SerializedName("condition_description")
    @Expose
    private String conditionDescription;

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

    public String getConditionDescription() {
        return conditionDescription;
    }

    public void setConditionDescription(String conditionDescription) {
        this.conditionDescription = conditionDescription;
    }
}
