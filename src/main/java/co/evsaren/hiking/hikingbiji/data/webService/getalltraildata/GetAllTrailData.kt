/*
 * Holds one trail record as Gson reads it, binding the trail_id, trail_name and location JSON keys
 * to properties.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getalltraildata

import com.google.gson.annotations.SerializedName

data class GetAllTrailData(
        @SerializedName("trail_id")
        val trailId: String,
        @SerializedName("trail_name")
        val trailName: String,
        @SerializedName("location")
        val location: String
)
