/*
 * Carries the filter labels that Gson decodes from the JSON label array.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist

import com.google.gson.annotations.SerializedName

data class GetNewsFilterList(
        @SerializedName("label") var labelList: List<Label>
)
