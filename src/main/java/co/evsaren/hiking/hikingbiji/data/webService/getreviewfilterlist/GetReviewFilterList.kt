/*
 * Body of the review filter reply, holding the labels read from key label.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreviewfilterlist

import com.google.gson.annotations.SerializedName

data class GetReviewFilterList(
    @SerializedName("label")
    var labelList: List<Label>
)
