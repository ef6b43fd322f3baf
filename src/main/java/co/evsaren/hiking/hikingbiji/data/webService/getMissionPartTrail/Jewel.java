/*
 * A jewel row of a mission trail as Gson reads it, with an image URL, an achieved count and a
 * total count.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A jewel kind on a mission trail: achieved out of total.
 */
public class Jewel {

    @SerializedName("jewel_image_url")
    @Expose
    private String jewelImageUrl;

    /**
     * Both counts are strings, so parse them before comparing or showing progress; for example,
     * "2" and "5" become 2 of 5. Expect null when a key is absent.
     */
    @SerializedName("achieved_jewel")
    @Expose
    private String achievedJewel;

    @SerializedName("total_jewel")
    @Expose
    private String totalJewel;

    public String getJewelImageUrl() {
        return jewelImageUrl;
    }

    public void setJewelImageUrl(String jewelImageUrl) {
        this.jewelImageUrl = jewelImageUrl;
    }

    public String getAchievedJewel() {
        return achievedJewel;
    }

    public void setAchievedJewel(String achievedJewel) {
        this.achievedJewel = achievedJewel;
    }

    public String getTotalJewel() {
        return totalJewel;
    }

    public void setTotalJewel(String totalJewel) {
        this.totalJewel = totalJewel;
    }
}
