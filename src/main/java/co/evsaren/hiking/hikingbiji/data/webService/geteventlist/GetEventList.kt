/*
 * Gson fills one event entry from the web service's JSON, matching each property to the JSON key
 * named in its SerializedName annotation.
 */
package co.evsaren.hiking.hikingbiji.data.webService.geteventlist

import com.google.gson.annotations.SerializedName

/**
 * event_date_1 becomes beginDate and event_date_2 becomes endDate, and both stay as raw strings
 * because nothing here parses them.
 */
data class GetEventList(
        @SerializedName("event_id")
        var id:String,
        @SerializedName("title")
        var title:String,
        @SerializedName("event_date_1")
        var beginDate:String,
        @SerializedName("event_date_2")
        var endDate:String,
        @SerializedName("city")
        var city:String,
        @SerializedName("place")
        var place:String,
        @SerializedName("collect_status")
        var collectStatus:Boolean
)
