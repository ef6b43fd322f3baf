/*
 * Holds one page of completed entries; the page numbers are typed as strings, so callers must
 * parse them before comparing.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.SerializedName

data class GetCompletedTasksInEventPageInfo(
    val row: String,
    @SerializedName("current_page")
    val currentPage: String,
    @SerializedName("last_page")
    val lastPage: String,
    val data: List<GetCompletedTasksInEvent>
)
