/*
 * Gson reads the return_code and return_msg keys of this reply into camel-case read-only string
 * properties.
 */
package co.evsaren.hiking.hikingbiji.data.webService.setreviewclap

import com.google.gson.annotations.SerializedName

data class SetReviewClapResponse(
    @SerializedName("return_code")
    val returnCode: String,

    @SerializedName("return_msg")
    val returnMessage: String
)
