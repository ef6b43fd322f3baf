/*
 * Describes one review-list entry as Gson parses it. Each @SerializedName value ties a JSON key to
 * a property, so renaming a property keeps the mapping, but changing an annotation value breaks
 * it.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreviewlist

import com.google.gson.annotations.SerializedName

/**
 * Every field is typed String, counts and collect or clap statuses included, so callers convert
 * them before doing arithmetic or boolean checks.
 */
data class GetReviewList(
        @SerializedName(value = "review_id")
        var reviewId: String,

        @SerializedName(value = "title")
        var title: String,

        @SerializedName(value = "cover")
        var coverUrl: String,

        @SerializedName(value = "post_date")
        var post_date: String,

        @SerializedName(value = "click_times")
        var clickTimes: String,

        @SerializedName(value = "clap_count")
        var clapCount: String,

        @SerializedName(value = "username")
        var username: String,

        @SerializedName(value = "avatar")
        var avatarUrl: String,

        @SerializedName(value = "collect_count")
        var collect_count: String,

        @SerializedName(value = "collect_status")
        var collect_status: String,

        @SerializedName(value = "clap_status")
        var clap_status: String
)
