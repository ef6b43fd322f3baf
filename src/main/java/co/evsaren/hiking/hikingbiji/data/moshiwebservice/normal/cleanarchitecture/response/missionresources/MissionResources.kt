/*
 * Holds one mission's resources as Moshi reads them from JSON, with each property mapped to the
 * snake_case key in its @Json annotation. The generated adapter requires the non-null properties,
 * such as title, mtId, gpxUrl, trailCoverUrl and treasures, while nullable ones may be absent or
 * null.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources

import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.PhotoFrame
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.TravelTour
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MissionResources(
    @Json(name = "title")
    var title: String,

    @Json(name = "type")
    var type: String?,

    @Json(name = "bdate")
    var bDate: Long,

    @Json(name = "edate")
    var eDate: Long,

    @Json(name = "map_pin")
    var mapPinUrl: String?,

    @Json(name = "complete_tip")
    var completeTipUrl: String?,

    @Json(name = "default_share")
    var defaultShareImageUrl: String?,

    @Json(name = "photo_frames")
    var photoFrames: List<PhotoFrame>?,

    @Json(name = "mt_id")
    var mtId: String,

    @Json(name = "gpx")
    var gpxUrl: String,

    @Json(name = "trail_cover")
    var trailCoverUrl: String,

    @Json(name = "corner")
    var corner: List<Double>?,

    @Json(name = "round_id")
    var roundId: String?,

    @Json(name = "treasures")
    var treasures: List<Treasure>,

    @Json(name = "travel_tour")
    var travelTourList: List<TravelTour>?
) : Serializable {
    companion object {
        /**
         * Arguments go by position: defaultShareImageUrl, corner and travelTourList are null,
         * photoFrames and treasures are empty lists, both dates are 0, and every string is blank.
         * This is one shared instance with var properties, so a change made to it is seen by every
         * caller.
         */
        val empty =
            MissionResources(
                "",
                "",
                0,
                0,
                "",
                "",
                null,
                ArrayList(),
                "",
                "",
                "",
                null,
                "",
                ArrayList(),
                null
            )
    }
}
