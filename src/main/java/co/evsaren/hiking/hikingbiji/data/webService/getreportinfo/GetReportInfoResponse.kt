/*
 * Wraps a single report's details: Gson reads the return_code string and parses the return_msg
 * object into one GetReportInfo.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreportinfo

import com.google.gson.annotations.SerializedName

class GetReportInfoResponse(
    @SerializedName("return_code")
    val returnCode: String,
    @SerializedName("return_msg")
    val returnMessage: GetReportInfo
)
