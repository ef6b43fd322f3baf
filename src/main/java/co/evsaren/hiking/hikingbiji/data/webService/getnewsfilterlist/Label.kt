/*
 * Describes one news filter label as decoded by Gson; its id, type, display status and sort key
 * are all kept as Strings, not numbers.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist

import com.google.gson.annotations.SerializedName

data class Label(
        @SerializedName("label_id") var labelId: String,
        @SerializedName("label_title") var labelTitle: String,
        @SerializedName("label_type") var labelType: String,
        @SerializedName("display_status") var displayStatus: String,
        @SerializedName("label_sort") var labelSort: String
)
