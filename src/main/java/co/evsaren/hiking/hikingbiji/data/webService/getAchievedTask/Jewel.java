package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A jewel kind and how many of it the user has achieved.
 */
public class Jewel {

    @SerializedName("jewel_image_url")
    @Expose
    private String jewelImageUrl;

    @SerializedName("achieved_jewel")
    @Expose
    private String achievedJewel;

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
}
