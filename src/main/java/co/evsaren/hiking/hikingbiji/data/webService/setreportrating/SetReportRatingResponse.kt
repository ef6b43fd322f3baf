/*
 * Gson fills this reply from JSON by reading return_code and return_msg into read-only string
 * properties.
 */
package co.evsaren.hiking.hikingbiji.data.webService.setreportrating

import com.google.gson.annotations.SerializedName

data class SetReportRatingResponse(
    @SerializedName("return_code")
    val returnCode: String,

    @SerializedName("return_msg")
    val returnMessage: String
)
