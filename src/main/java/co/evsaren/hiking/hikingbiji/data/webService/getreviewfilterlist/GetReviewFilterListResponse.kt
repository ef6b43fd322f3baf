/*
 * Top-level review filter reply; Gson reads return_msg here as one object, not as a list.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreviewfilterlist

import com.google.gson.annotations.SerializedName

data class GetReviewFilterListResponse(
    @SerializedName("return_code")
    var returnCode: String,

    @SerializedName("return_msg")
    var returnMessage: GetReviewFilterList
)
