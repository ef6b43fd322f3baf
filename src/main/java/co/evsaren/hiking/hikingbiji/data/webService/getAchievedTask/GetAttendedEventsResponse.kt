/*
 * Envelope for the attended-events call; unlike the plain text replies, return_msg here holds a
 * nested GetAttendedEvent page object.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.SerializedName

data class GetAttendedEventsResponse(
    @SerializedName("return_code")
    val returnCode: String,
    @SerializedName("return_msg")
    val returnMsg: GetAttendedEvent)
