/*
 * Holds one review's details as Gson reads them from JSON. Each snake_case key maps onto the
 * property named beside it.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreviewinfo

import com.google.gson.annotations.SerializedName

/**
 * Collect and clap states are typed Boolean here, while GetReviewList keeps them as strings.
 */
data class GetReviewInfo (
        @SerializedName(value = "collect_status")
        var collectStatus: Boolean,

        @SerializedName(value = "clap_status")
        var clap_status: Boolean,

        @SerializedName(value = "review_title")
        var review_title: String,

        @SerializedName(value = "share_url")
        var share_url: String
)
