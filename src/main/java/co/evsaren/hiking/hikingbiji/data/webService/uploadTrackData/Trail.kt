/*
 * Holds a trail's id and name, both defaulting to empty strings, mapped to JSON keys id and name
 * for Gson and Moshi.
 */
package co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Trail(
        @SerializedName("id")
        @Json(name = "id")
        var id: String = "",
        @SerializedName("name")
        @Json(name = "name")
        var name: String = ""
)
