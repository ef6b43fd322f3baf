/*
 * Wraps a news list reply, where return_msg holds a JSON array that Gson reads into a list of
 * GetNewsList entries.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getnewslist

import com.google.gson.annotations.SerializedName

data class GetNewsListResponse (@SerializedName("return_code") var returnCode: String,
                               @SerializedName("return_msg") var returnMessage: List<GetNewsList>)
