/*
 * Gson-mapped reply to token registration, where both the return code and the message are plain
 * strings.
 */
package co.evsaren.hiking.hikingbiji.data.webService.registernotificationtoken

import com.google.gson.annotations.SerializedName

data class RegisterNotificationTokenResponse(
    @SerializedName("return_code")
    val returnCode: String,
    @SerializedName("return_msg")
    val returnMessage: String
)
