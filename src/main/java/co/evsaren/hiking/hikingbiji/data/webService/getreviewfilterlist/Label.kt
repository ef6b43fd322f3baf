/*
 * One review filter label as Gson decodes it from the filter list reply.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreviewfilterlist

import com.google.gson.annotations.SerializedName

/**
 * Every field, sort order and display status included, is a mutable string, so sorting by
 * labelSort compares text, putting "10" before "9".
 */
data class Label(
    @SerializedName("label_id")
    var labelId: String,

    @SerializedName("label_title")
    var labelTitle: String,

    @SerializedName("label_type")
    var labelType: String,

    @SerializedName("label_image")
    var labelImageUrl: String,

    @SerializedName("display_status")
    var displayStatus: String,

    @SerializedName("label_sort")
    var labelSort: String
)
