/*
 * Gson reads the return_code and return_msg keys of this reply into read-only returnCode and
 * returnMessage.
 */
package co.evsaren.hiking.hikingbiji.data.webService.setreviewcollection

import com.google.gson.annotations.SerializedName

data class SetReviewCollectionResponse(
    @SerializedName("return_code")
    val returnCode: String,

    @SerializedName("return_msg")
    val returnMessage: String
)
