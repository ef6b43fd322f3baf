/*
 * Holds one uploaded track's summary: an id read from the "tg_id" key, then distance, time,
 * ascent, descent and an elevation difference read from "elevation_diff", and it can be passed
 * around as a Serializable object.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TrackData(

    @Json(name = "tg_id")
    var gpxId: String,

    var distance: Double,

    var time: Long,

    var ascent: Double,

    var descent: Double,

    @Json(name = "elevation_diff")
    var elevationDiff: Double


): Serializable {
    companion object {
        /**
         * One shared placeholder with an empty id and every number zero; because the fields are
         * var, changing this instance changes it for every user.
         */
        val empty: TrackData = TrackData("",0.toDouble()
                ,0.toLong()
                ,0.toDouble()
                ,0.toDouble()
                ,0.toDouble())
    }
}
