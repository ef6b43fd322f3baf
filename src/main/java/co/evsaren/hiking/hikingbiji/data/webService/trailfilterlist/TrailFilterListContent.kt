package co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist

import com.google.gson.annotations.SerializedName

/**
 * Entries of the trail filter lists.
 */
class TrailFilterListContent {

    /**
     * A place to filter trails by: geo_id is what the trail list request sends, name is shown.
     */
    data class TrailFilterListLocation(
            @SerializedName("geo_id")
            var geoId: String = "",
            @SerializedName("name")
            var name: String = ""
    )
}
