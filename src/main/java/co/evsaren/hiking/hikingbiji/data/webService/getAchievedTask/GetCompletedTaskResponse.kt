package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of getAchievedTask / getCompletedTask: the completed tasks of the page.
 */
class GetCompletedTaskResponse(
    @SerializedName("return_code")
    @Expose
    var returnCode: String? = null,
    @SerializedName("return_msg")
    @Expose
    var returnMessage: List<CompletedTask> = ArrayList()
)
