package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One task the user has completed.
 */
class CompletedTask(
    @SerializedName("mission_id")
    @Expose
    var missionId: String? = null,
    @SerializedName("title")
    @Expose
    var title: String? = null,
    @SerializedName("cover_url")
    @Expose
    var coverUrl: String? = null,
    @SerializedName("completed_at")
    @Expose
    var completedAt: String? = null
)
