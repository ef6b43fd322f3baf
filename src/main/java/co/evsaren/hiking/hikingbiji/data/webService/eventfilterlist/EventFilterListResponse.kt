package co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist

import com.google.gson.annotations.SerializedName

/**
 * Reply of getEventFilterList.
 */
data class EventFilterListResponse(
        @SerializedName("return_code")
        var returnCode: String = "",
        @SerializedName("return_msg")
        var returnMessage: EventFilterList = EventFilterList()
)
