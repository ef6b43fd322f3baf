/*
 * Top-level response whose return_msg key holds the paging object rather than a text message.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.SerializedName

data class GetCompletedTasksInEventResponse(
    @SerializedName("return_code")
    val returnCode: String,
    @SerializedName("return_msg")
    val returnMsg: GetCompletedTasksInEventPageInfo
)
