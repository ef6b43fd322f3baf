/*
 * Gson reads a whole reply into this wrapper, where the return_msg key holds the list of photo
 * records.
 */
package co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack

import com.google.gson.annotations.SerializedName

data class GetTrackPhotosByTrackResponse(
        @SerializedName("return_code")
        val returnCode: String,
        @SerializedName("return_msg")
        val returnMessage: List<GetTrackPhotosByTrack>
)
