/*
 * Gson reads the event list reply here: a return code, then return_msg as an array of events.
 */
package co.evsaren.hiking.hikingbiji.data.webService.geteventlist

import com.google.gson.annotations.SerializedName

data class GetEventListResponse(
        @SerializedName("return_code")
        var returnCode: String,
        @SerializedName("return_msg")
        var returnMessage: List<GetEventList>
)
