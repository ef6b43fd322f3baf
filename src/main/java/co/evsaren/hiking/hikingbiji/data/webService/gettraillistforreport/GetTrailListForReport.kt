/*
 * Gson maps one JSON trail entry onto this record, renaming the snake_case keys and keeping
 * gpx_file as a plain string in gpxFileUrl.
 */
package co.evsaren.hiking.hikingbiji.data.webService.gettraillistforreport

import com.google.gson.annotations.SerializedName

data class GetTrailListForReport(
        @SerializedName("trail_id")
        val trailId: String,
        @SerializedName("trail_name")
        val trailName: String,
        @SerializedName("location")
        val location: String,
        @SerializedName("gpx_file")
        val gpxFileUrl: String

)
