/*
 * The Moshi-mapped form of the save response reads return_code and the nested return_msg object.
 * toSaveTrailReportResponse copies both fields unchanged into SaveTrailReportResponse, and empty
 * matches that class's blank default.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveTrailReportResponseEntity(
        @Json(name = "return_code") val returnCode: String,
        @Json(name = "return_msg") val returnMessage: SaveTrailReport
) {
    fun toSaveTrailReportResponse(): SaveTrailReportResponse {
        return SaveTrailReportResponse(returnCode, returnMessage)
    }

    companion object {
        val empty = SaveTrailReportResponseEntity("", SaveTrailReport.empty)
    }
}
