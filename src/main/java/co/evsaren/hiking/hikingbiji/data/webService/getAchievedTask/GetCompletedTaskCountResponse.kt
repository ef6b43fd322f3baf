/*
 * Envelope for the completed-task count: a return_code string, plus return_msg parsed as a nested
 * GetCompletedTaskCount object, not text.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.SerializedName

data class GetCompletedTaskCountResponse(
    @SerializedName("return_code")
    val returnCode: String,
    @SerializedName("return_msg")
    val returnMsg: GetCompletedTaskCount)
