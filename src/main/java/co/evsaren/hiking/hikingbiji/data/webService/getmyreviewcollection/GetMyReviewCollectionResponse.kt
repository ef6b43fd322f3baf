/*
 * Gson decodes this reply envelope: return_code as a String, return_msg as a list of review
 * entries.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getmyreviewcollection

import com.google.gson.annotations.SerializedName

data class GetMyReviewCollectionResponse(
        @SerializedName("return_code") var returnCode: String,
        @SerializedName("return_msg") var returnMessage: List<GetMyReviewCollection>
)
