/*
 * Holds one tour point with coordinates, text and optional photo strings, annotated so that Moshi
 * and Gson map the same JSON keys.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionResources

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TravelTour(
    @Json(name = "id") @SerializedName("id") val id: String,
    @Json(name = "lat") @SerializedName("lat") val lat: Double,
    @Json(name = "lng") @SerializedName("lng") val lng: Double,
    @Json(name = "title") @SerializedName("title") val title: String,
    @Json(name = "summary") @SerializedName("summary") val summary: String,
    @Json(name = "photos") @SerializedName("photos") val photos: List<String>?
    ) : Serializable {
    companion object {
        /**
         * A blank instance with empty strings, 0.0 coordinates and an empty, non-null photos list.
         */
        val empty = TravelTour("", 0.0, 0.0, "", "", arrayListOf())
    }
}
