/*
 * Models the save response: a return_code string plus a return_msg object holding the new report
 * id.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.savetrailreport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveTrailReportResponse(
        @Json(name = "return_code")
        val returnCode: String,
        @Json(name = "return_msg")
        val returnMessage: SaveTrailReport)
