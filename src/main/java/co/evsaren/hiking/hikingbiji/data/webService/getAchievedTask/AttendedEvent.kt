/*
 * One attended event: JSON mission_id maps to missionId, while title and cover keep their own
 * names.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.SerializedName

data class AttendedEvent(
    @SerializedName("mission_id")
    val missionId: String,
    val title: String,
    val cover: String)
