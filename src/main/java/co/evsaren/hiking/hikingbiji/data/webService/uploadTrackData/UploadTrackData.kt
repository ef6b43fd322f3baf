/*
 * Holds six statistics of a track under snake_case JSON names, mapped by both Gson and Moshi
 * annotations. It converts itself into a TrackData carrying the same six values.
 */
package co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackData
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UploadTrackData(@SerializedName("tg_id") @Json(name = "tg_id") var gpxId: String,
                           @SerializedName("distance") @Json(name = "distance") var distance: Double,
                           @SerializedName("time") @Json(name = "time") var time: Long,
                           @SerializedName("ascent") @Json(name = "ascent") var ascent: Double,
                           @SerializedName("descent") @Json(name = "descent") var descent: Double,
                           @SerializedName("elevation_diff") @Json(name = "elevation_diff") var elevationDiff: Double) : Serializable {

    /**
     * Copies every field by name, so no value is rounded or renamed on the way.
     */
    fun toTrackData() : TrackData {
        return TrackData(gpxId = gpxId,
                distance= distance,
                time = time,
                ascent = ascent,
                descent = descent,
                elevationDiff = elevationDiff)
    }
}
