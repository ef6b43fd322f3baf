/*
 * Holds the resources for one mission, read from JSON by either Gson or Moshi, with each property
 * carrying both libraries' annotations so the two map the same snake_case keys. Keys missing from
 * the JSON leave strings and lists null and the two Long values at 0. Java serialization of an
 * instance succeeds only if the PhotoFrame, Treasure and TravelTour objects held in its lists are
 * serializable too.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionResources

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi generates this class's adapter at compile time, and that adapter applies the constructor
 * defaults to any absent key.
 */
@JsonClass(generateAdapter = true)
data class GetMissionResources(
    @SerializedName("title")
    @Json(name = "title") var title: String? = null,
    @SerializedName("type")
    @Json(name = "type") var type: String? = null,
    @SerializedName("bdate")
    @Json(name = "bdate") var bDate: Long = 0,
    @SerializedName("edate")
    @Json(name = "edate") var eDate: Long = 0,
    @SerializedName("map_pin")
    @Json(name = "map_pin") var mapPinUrl: String? = null,
    @SerializedName("complete_tip")
    @Json(name = "complete_tip") var completeTipUrl: String? = null,
    @SerializedName("default_share")
    @Json(name = "default_share") var defaultShareImageUrl: String? = null,
    @SerializedName("trail_cover")
    @Json(name = "trail_cover") var trailCoverUrl: String? = null,
    @SerializedName("photo_frames")
    @Json(name = "photo_frames") var photoFrames: List<PhotoFrame>? = null,
    @SerializedName("mt_id")
    @Json(name = "mt_id") var mtId: String? = null,
    @SerializedName("round_id")
    @Json(name = "round_id") var roundId: String? = null,
    @SerializedName("gpx")
    @Json(name = "gpx") var gpxUrl: String? = null,
    @SerializedName("corner")
    @Json(name = "corner") var corner: List<Double>? = null,
    @SerializedName("treasures")
    @Json(name = "treasures") var treasures: List<Treasure>? = null,
    @SerializedName("travel_tour")
    @Json(name = "travel_tour") var travelTourList: List<TravelTour>? = null
) : Serializable {

    // Lowercase-prefixed accessors alongside the generated getBDate/getEDate ones
    fun getbDate(): Long = bDate

    /**
     * This reads the same backing field as the eDate property, so both accessors always return the
     * same value.
     */
    fun geteDate(): Long = eDate

    /**
     * Both this and the property setter write one field, so a value set through either one is seen
     * by every getter.
     */
    fun setbDate(bDate: Long) {
        this.bDate = bDate
    }

    fun seteDate(eDate: Long) {
        this.eDate = eDate
    }
}
