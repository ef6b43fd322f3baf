package co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist

import com.google.gson.annotations.SerializedName

/**
 * Reply of getTrailFilterList; the property names keep the JSON keys.
 */
data class TrailFilterListResponse(
        @SerializedName("return_code")
        var return_code: String = "",
        @SerializedName("return_msg")
        var return_msg: TrailFilterList = TrailFilterList()
)
