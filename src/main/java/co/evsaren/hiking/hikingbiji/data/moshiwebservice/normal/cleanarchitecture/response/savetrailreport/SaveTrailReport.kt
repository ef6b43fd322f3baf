/*
 * Maps the JSON key report_id to reportId. The companion's empty instance is a ready default with
 * a blank id.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveTrailReport(@param:Json(name = "report_id") val reportId: String) {
    companion object {
        val empty = SaveTrailReport("")
    }
}
