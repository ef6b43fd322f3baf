/*
 * One page of attended events, with the entries held in data.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.SerializedName

data class GetAttendedEvent(
    val rows: String,
    @SerializedName("current_page")
    val currentPage: String,
    @SerializedName("last_page")
    val lastPage: String,
    val data: List<AttendedEvent>)
