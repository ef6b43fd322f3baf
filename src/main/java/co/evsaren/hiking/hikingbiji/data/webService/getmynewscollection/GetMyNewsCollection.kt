/*
 * Gson fills one collected news item from the web service's JSON, taking each property from the
 * key named in its SerializedName annotation.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getmynewscollection

import com.google.gson.annotations.SerializedName

/**
 * All six properties are plain Strings, so post_date stays unparsed text.
 */
data class GetMyNewsCollection(
        @SerializedName("news_id")
        var newsId: String,
        @SerializedName("news_title")
        var newsTitle: String,
        @SerializedName("news_image")
        var newsImageUrl: String,
        @SerializedName("post_date")
        var postDate: String,
        @SerializedName("avatar")
        var avatarUrl: String,
        @SerializedName("username")
        var username: String
)
