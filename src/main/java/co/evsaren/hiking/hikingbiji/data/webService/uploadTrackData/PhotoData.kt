/*
 * Holds a photo's lat, lng and time as strings, each defaulting to empty, and maps them to JSON
 * keys of the same names for Gson and Moshi.
 */
package co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoData(
        @SerializedName("lat")
        @Json(name = "lat")
        var lat: String = "",
        @SerializedName("lng")
        @Json(name = "lng")
        var lng: String = "",
        @SerializedName("time")
        @Json(name = "time")
        var time: String = ""
)
