/*
 * Describes one entry of a news list, with each property filled by Gson from the JSON key named in
 * its annotation.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getnewslist

import com.google.gson.annotations.SerializedName

/**
 * Counts and the post date (clickTimes, collectCount, postDate) are kept as strings, so callers
 * must parse them before doing arithmetic or sorting.
 */
data class GetNewsList(@SerializedName("news_id") var newsId: String,
                       @SerializedName("news_title") var newsTitle: String,
                       @SerializedName("news_image") var newsImageUrl: String,
                       @SerializedName("click_times") var clickTimes: String,
                       @SerializedName("post_date") var postDate: String,
                       @SerializedName("avatar") var avatarUrl: String,
                       @SerializedName("username") var username: String,
                       @SerializedName("collect_count") var collectCount: String)
