/*
 * Gson maps one completed trail entry from JSON, carrying its finish time and nested treasure
 * list.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.SerializedName

data class GetCompletedTasksInEvent(
    @SerializedName("trail_name")
    val trailName: String,
    val cover: String,
    @SerializedName("completed_at")
    val completedAt: String,
    val treasures: List<Treasure>
)
