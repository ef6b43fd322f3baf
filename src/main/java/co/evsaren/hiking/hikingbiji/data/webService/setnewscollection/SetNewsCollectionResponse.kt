/*
 * Gson reads the JSON keys return_code and return_msg into the two mutable string properties of
 * this reply.
 */
package co.evsaren.hiking.hikingbiji.data.webService.setnewscollection

import com.google.gson.annotations.SerializedName

data class SetNewsCollectionResponse(
    @SerializedName("return_code")
    var returnCode: String,

    @SerializedName("return_msg")
    var returnMessage: String
)
