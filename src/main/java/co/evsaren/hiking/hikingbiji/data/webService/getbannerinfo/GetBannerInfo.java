/*
 * One banner as Gson reads it: id, title, photo, and the type and action strings, with plain
 * accessors.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One banner: its picture and what a tap does (type and action).
 */
public class GetBannerInfo {

    /**
     * Kept as a String even when the JSON sends a number.
     */
    @SerializedName("banner_id")
    @Expose
    private String bannerId;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Holds the string sent for the banner picture. No image loading happens here.
     */
    @SerializedName("photo")
    @Expose
    private String photo;

    /**
     * type and action are plain strings, and nothing in this class checks their values. Code that
     * reads them must handle unexpected or null strings.
     */
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("action")
    @Expose
    private String action;

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
