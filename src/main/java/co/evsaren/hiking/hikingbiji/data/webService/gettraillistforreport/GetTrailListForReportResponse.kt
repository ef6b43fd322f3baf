/*
 * Gson reads a whole trail-list reply into this wrapper, where return_msg becomes a mutable
 * java.util.ArrayList of trail records rather than a read-only List.
 */
package co.evsaren.hiking.hikingbiji.data.webService.gettraillistforreport

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class GetTrailListForReportResponse (
        @SerializedName("return_code")
        val returnCode: String,
        @SerializedName("return_msg")
        val returnMessage: ArrayList<GetTrailListForReport>
)
