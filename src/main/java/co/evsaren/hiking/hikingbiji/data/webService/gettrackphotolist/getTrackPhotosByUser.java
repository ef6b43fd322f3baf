/*
 * One element of the track-photo array, holding its tgp_id, title and photo_url as strings; any
 * key absent from an element leaves that field null, and the class name is used exactly as written
 * by the response type.
 */
package co.evsaren.hiking.hikingbiji.data.webService.gettrackphotolist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One photo the user uploaded with a track.
 */
public class getTrackPhotosByUser {

    @SerializedName("tgp_id")
    @Expose
    private String tgpId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("photo_url")
    @Expose
    private String photoUrl;

    public String getTgpId() {
        return tgpId;
    }

    public void setTgpId(String tgpId) {
        this.tgpId = tgpId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
