/*
 * Gson maps one JSON photo entry onto this immutable record, renaming the "photo" key to photoUrl,
 * reading lat and lng as Double coordinates and keeping date as a raw string.
 */
package co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack

import com.google.gson.annotations.SerializedName

data class GetTrackPhotosByTrack (
        @SerializedName("tgp_id")
        val tgp_id: String,
        @SerializedName("photo")
        val photoUrl: String,
        @SerializedName("lat")
        val lat: Double,
        @SerializedName("lng")
        val lng: Double,
        @SerializedName("date")
        val date: String


)
