/*
 * Wraps a review-info reply: a return code string plus the GetReviewInfo object under return_msg.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreviewinfo

import com.google.gson.annotations.SerializedName

data class GetReviewInfoResponse (
        @SerializedName(value = "return_code")
        var return_code: String,

        @SerializedName(value = "return_msg")
        var return_msg: GetReviewInfo
)
