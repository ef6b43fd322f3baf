/*
 * Gson maps a report-list reply onto this class: a return code string plus the report entries
 * found under the return_msg key.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getReportListByTrail

import com.google.gson.annotations.SerializedName

/**
 * return_msg is read as a JSON array here, not as text.
 */
data class GetByReportListByTrailResponse(
        @SerializedName("return_code")
        val returnCode: String,
        @SerializedName("return_msg")
        val returnMessage: ArrayList<GetReportListByTrail>
)
