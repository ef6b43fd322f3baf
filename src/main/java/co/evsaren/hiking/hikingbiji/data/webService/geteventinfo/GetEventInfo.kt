/*
 * Holds one event's details parsed by Gson: whether it is collected, its name and a sharing link.
 */
package co.evsaren.hiking.hikingbiji.data.webService.geteventinfo

import com.google.gson.annotations.SerializedName

/**
 * Every field is a var, so any of them can be reassigned after parsing.
 */
data class GetEventInfo(
    @SerializedName("collect_status")
    var collectStatus: Boolean,
    @SerializedName("event_name")
    var eventName: String,
    @SerializedName("share_url")
    var shareUrl: String
)
