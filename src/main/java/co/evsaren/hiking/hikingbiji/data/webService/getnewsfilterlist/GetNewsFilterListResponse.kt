/*
 * Unlike the review reply, return_msg here decodes to one GetNewsFilterList object, not a list.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist

import com.google.gson.annotations.SerializedName

data class GetNewsFilterListResponse(
        @SerializedName("return_code") var returnCode: String,
        @SerializedName("return_msg") var returnMessage: GetNewsFilterList
)
