/*
 * Holds one report entry as Gson reads it, with each property bound by @SerializedName to its
 * snake_case JSON key.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getReportListByTrail

import com.google.gson.annotations.SerializedName

/**
 * All five fields stay raw strings, including happen_date; this class parses no dates or ids.
 */
data class GetReportListByTrail(
        @SerializedName("report_id")
        val reportId: String,
        @SerializedName("type")
        val type: String,
        @SerializedName("content")
        val content: String,
        @SerializedName("cover")
        val cover: String,
        @SerializedName("happen_date")
        val happen_date:String
)
