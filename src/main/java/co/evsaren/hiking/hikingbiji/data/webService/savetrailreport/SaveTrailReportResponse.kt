/*
 * Gson-mapped save reply whose return_msg is an object holding the report id, not text.
 */
package co.evsaren.hiking.hikingbiji.data.webService.savetrailreport

import com.google.gson.annotations.SerializedName

data class SaveTrailReportResponse(
    @SerializedName("return_code")
    val returnCode: String,
    @SerializedName("return_msg")
    val returnMessage: SaveTrailReport
)
