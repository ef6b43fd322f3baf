/*
 * Reads a reply from the "return_code" and "return_msg" keys and turns it into TrackDataResponse,
 * whose properties carry no JSON key names.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackDataResponseEntry(

    @Json(name = "return_code")
    var returnCode: String,

    @Json(name = "return_msg")
    var returnMessage: TrackData

) {

    /**
     * The result holds this entry's TrackData object itself, not a copy, so changes made through
     * either one are seen by both.
     */
    fun toUploadTrackDataResponse(): TrackDataResponse{
        return TrackDataResponse(returnCode, returnMessage)
    }

    companion object {
        val empty: TrackDataResponseEntry = TrackDataResponseEntry("", TrackData.empty)
    }
}
