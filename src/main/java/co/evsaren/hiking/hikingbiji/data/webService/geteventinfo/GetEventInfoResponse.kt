/*
 * Top-level reply for event info; return_msg holds a nested GetEventInfo object, not text.
 */
package co.evsaren.hiking.hikingbiji.data.webService.geteventinfo

import com.google.gson.annotations.SerializedName

/**
 * returnCode is kept as a String, so callers compare it as text.
 */
data class GetEventInfoResponse (
    @SerializedName("return_code")
    var returnCode: String,
    @SerializedName("return_msg")
    var returnMessage: GetEventInfo
)
