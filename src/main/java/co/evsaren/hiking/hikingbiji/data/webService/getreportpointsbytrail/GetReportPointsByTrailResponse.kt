/*
 * Wraps the trail report-points reply: a status code beside the point list that Gson fills from
 * the return_msg array.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreportpointsbytrail

import com.google.gson.annotations.SerializedName

data class GetReportPointsByTrailResponse(

    @field: SerializedName("return_code")
    val returnCode: String,

    @field: SerializedName("return_msg")
    val returnMessage: ArrayList<GetReportPointsByTrail>
    
)
