/*
 * Pairs a return code with its TrackData payload; the empty placeholder reuses the single
 * TrackData.empty instance.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackDataResponse(
    var returnCode: String,
    var returnMessage: TrackData
) {

    companion object {
        val empty: TrackDataResponse = TrackDataResponse("", TrackData.empty)
    }
}
