/*
 * Gson reads the news collection reply here: a return code, then return_msg as an array of news
 * items.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getmynewscollection

import com.google.gson.annotations.SerializedName

data class GetMyNewsCollectionResponse(
        @SerializedName("return_code")
        var returnCode: String,
        @SerializedName("return_msg")
        var returnMessage: List<GetMyNewsCollection>
)
