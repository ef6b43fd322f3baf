/*
 * Holds one news item's details read by Gson, each property filled from the JSON key in its
 * annotation.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getnewsinfo

import com.google.gson.annotations.SerializedName

data class GetNewsInfo(@SerializedName("collect_status") var collectStatus: Boolean,
                       @SerializedName("news_title") var newsTitle: String,
                       @SerializedName("share_url") var shareUrl: String)
