/*
 * One entry of a report list as Gson decodes it from the report_id, type, content, cover and
 * happen_date keys; every property is a mutable String.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreportlist

import com.google.gson.annotations.SerializedName

data class GetReportList(
    @SerializedName("report_id")
    var reportId: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("content")
    var content: String,
    @SerializedName("cover")
    var cover: String,
    @SerializedName("happen_date")
    var happenDate: String
)
