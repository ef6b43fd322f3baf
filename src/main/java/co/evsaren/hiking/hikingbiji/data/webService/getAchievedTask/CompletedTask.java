package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One task the user has completed.
 */
public class CompletedTask {

    @SerializedName("mission_id")
    @Expose
    private String missionId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("cover_url")
    @Expose
    private String coverUrl;

    @SerializedName("completed_at")
    @Expose
    private String completedAt;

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

    public String getCompletedAt() {
        return completedAt;
    }

    public void setCompletedAt(String completedAt) {
        this.completedAt = completedAt;
    }
}
