/*
 * Gson reads "return_code" as text and "return_msg" as a nested GetReportMap object.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreportmap

import com.google.gson.annotations.SerializedName

class GetReportMapResponse (
    @SerializedName("return_code")
    val returnCode: String,
    @SerializedName("return_msg")
    val returnMessage : GetReportMap
)
