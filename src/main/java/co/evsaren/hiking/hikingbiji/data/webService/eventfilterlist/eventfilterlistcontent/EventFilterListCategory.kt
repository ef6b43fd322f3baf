package co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.eventfilterlistcontent

import com.google.gson.annotations.SerializedName

/**
 * An event category: tag_id is what the event list request sends, tag_name is shown.
 */
data class EventFilterListCategory(
        @SerializedName("tag_id")
        var tagId: String = "",
        @SerializedName("tag_name")
        var tagName: String = ""
)
