/*
 * Wraps the JSON task_count, kept as a string, as taskCount.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.SerializedName

data class GetCompletedTaskCount(@SerializedName("task_count") val taskCount: String)
