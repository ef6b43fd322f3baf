/*
 * Unlike GetReportMapResponse, Gson reads "return_msg" here as an array of GetReportPointsByArea
 * entries.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreportpointsbyarea

import com.google.gson.annotations.SerializedName

data class GetReportPointsByAreaResponse (
    @SerializedName("return_code")
    val returnCode: String,
    @SerializedName("return_msg")
    val returnMessage : ArrayList<GetReportPointsByArea>
)
