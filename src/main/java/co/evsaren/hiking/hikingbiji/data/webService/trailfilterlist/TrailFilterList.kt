package co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist

import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterListContent.TrailFilterListLocation
import com.google.gson.annotations.SerializedName

/**
 * The choices of the trail filter: places, levels, times and types. A new instance is empty, and
 * equality compares the lists, so an empty cached filter equals TrailFilterList().
 */
data class TrailFilterList(
        @SerializedName("location")
        var location: MutableList<TrailFilterListLocation> = mutableListOf(),
        @SerializedName("level")
        var level: MutableList<String> = mutableListOf(),
        @SerializedName("time")
        var time: MutableList<String> = mutableListOf(),
        @SerializedName("type")
        var type: MutableList<String> = mutableListOf()
)
