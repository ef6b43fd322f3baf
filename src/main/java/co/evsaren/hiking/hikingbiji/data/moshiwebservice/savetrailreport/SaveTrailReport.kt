/*
 * Carries the report id that a save-trail-report response returns under the JSON key report_id.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.savetrailreport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveTrailReport(
    @Json(name = "report_id")
    val reportId: String)
