/*
 * Wraps a review-list reply: a return code string plus the GetReviewList entries under return_msg.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreviewlist

import com.google.gson.annotations.SerializedName

data class GetReviewListResponse (
    @SerializedName(value = "return_code")
    val returnCode: String,

    @SerializedName(value = "return_msg")
    val returnMessage: List<GetReviewList>
)
