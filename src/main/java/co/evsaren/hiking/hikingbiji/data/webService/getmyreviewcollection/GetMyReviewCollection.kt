/*
 * Holds one review entry decoded by Gson, which maps each snake_case JSON key to a property; every
 * value, post date included, stays a String.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getmyreviewcollection

import com.google.gson.annotations.SerializedName

data class GetMyReviewCollection (
        @SerializedName("review_id") var reviewId: String,
        @SerializedName("title") var title: String,
        @SerializedName("cover") var coverUrl: String,
        @SerializedName("post_date") var postDate: String,
        @SerializedName("avatar") var avatarUrl: String,
        @SerializedName("username") var username: String
)
