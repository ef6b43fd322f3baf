/*
 * Gson target for a delete-notification-token reply: return_code and return_msg map onto the
 * read-only returnCode and returnMessage.
 */
package co.evsaren.hiking.hikingbiji.data.webService.deleteNotificationToken

import com.google.gson.annotations.SerializedName

data class DeleteNotificationTokenResponse(
    @SerializedName("return_code")
    val returnCode: String,
    @SerializedName("return_msg")
    val returnMessage: String)
