/*
 * Wraps a Gson-parsed reply whose return_msg carries a list of report types alongside a return
 * code.
 */
package co.evsaren.hiking.hikingbiji.data.webService.gettrailreporttype

import com.google.gson.annotations.SerializedName

data class GetTrailReportTypeResponse(
    @SerializedName("return_code")
    val returnCode: String,
    @SerializedName("return_msg")
    val returnMessage: List<GetTrailReportType>
)
