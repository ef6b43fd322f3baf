/*
 * Gson model nested under return_msg of EventFilterListResponse. Every property has a default, so
 * Kotlin generates a no-argument constructor, and Gson leaves missing keys as empty lists.
 */
package co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist

import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.eventfilterlistcontent.EventFilterListCategory
import com.google.gson.annotations.SerializedName

/**
 * The choices of the event filter: categories and places (all places, then those inside and
 * outside the country).
 */
data class EventFilterList(
        @SerializedName("categories")
        var categories: MutableList<EventFilterListCategory> = mutableListOf(),
        @SerializedName("location")
        var location: EventFilterListLocation = EventFilterListLocation()
)

/**
 * Place names as plain strings. all, inside and outside are separate lists, and nothing here keeps
 * them consistent.
 */
data class EventFilterListLocation(
        @SerializedName("all")
        var all: MutableList<String> = mutableListOf(),
        @SerializedName("inside")
        var inside: MutableList<String> = mutableListOf(),
        @SerializedName("outside")
        var outside: MutableList<String> = mutableListOf()
)
