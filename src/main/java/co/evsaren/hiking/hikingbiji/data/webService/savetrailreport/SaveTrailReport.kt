/*
 * Carries a saved report's id under one JSON key, declared for both Gson and Moshi.
 */
package co.evsaren.hiking.hikingbiji.data.webService.savetrailreport

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi use the generated SaveTrailReportJsonAdapter rather than reflection.
 */
@JsonClass(generateAdapter = true)
data class SaveTrailReport(
    @SerializedName("report_id")
    @Json(name = "report_id")
    val reportId: String
)
