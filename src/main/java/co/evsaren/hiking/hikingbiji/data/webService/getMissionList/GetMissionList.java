/*
 * One mission entry as Gson parses it: id, title, cover URL, the bdate and edate strings, a lock
 * flag and a password, with plain accessors for each.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One mission of the mission list; a locked mission opens with its password.
 */
public class GetMissionList {

    @SerializedName("mission_id")
    @Expose
    private String missionId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("cover_url")
    @Expose
    private String coverUrl;

    /**
     * bdate and edate are kept as raw strings. Nothing here parses or compares them.
     */
    @SerializedName("bdate")
    @Expose
    private String bdate;

    @SerializedName("edate")
    @Expose
    private String edate;

    /**
     * A primitive boolean, so a reply that omits lock_status leaves it false and the mission reads
     * as unlocked.
     */
    @SerializedName("lock_status")
    @Expose
    private boolean lockStatus;

    /**
     * Stored as sent in the reply. This class never compares it with user input.
     */
    @SerializedName("password")
    @Expose
    private String password;

    public String getMissionId() {
        return missionId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    /**
     * Gives the same value as isLockStatus, because both getters read one field.
     */
    public boolean getLockStatus() {
        return lockStatus;
    }

    public boolean isLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(boolean lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
