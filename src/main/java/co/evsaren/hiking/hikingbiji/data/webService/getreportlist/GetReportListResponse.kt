/*
 * Gson reads the return_code string and parses the return_msg JSON array into an ArrayList of
 * GetReportList entries.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreportlist

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GetReportListResponse(
    @SerializedName("return_code")
    val returnCode: String,
    @SerializedName("return_msg")
    val returnMessage: ArrayList<GetReportList>
)
