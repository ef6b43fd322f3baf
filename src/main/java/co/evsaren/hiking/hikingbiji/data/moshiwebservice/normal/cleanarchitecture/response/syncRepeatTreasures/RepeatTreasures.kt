/*
 * Holds one repeat-treasure sync result as read from JSON: a completion flag, an optional badge
 * and certificate, two text fields and a certificate goal, plus one shared all-default instance.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures

import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.CompleteBadge
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.CompleteCertificate

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RepeatTreasures(
    @SerializedName("completed_status") @Json(name = "completed_status") var completedStatus: Boolean,
    @Json(name = "complete_badge") var completeBadge: CompleteBadge?,
    @Json(name = "message") var message: String = "",
    @Json(name = "subtitle") var subtitle: String = "",
    @Json(name = "certificate_goal") var certificateGoal: Int = 0,
    @Json(name = "complete_certificate") var completeCertificate: CompleteCertificate?,
): Serializable {

    companion object {
        val empty: RepeatTreasures = RepeatTreasures(
            completedStatus = false,
            completeBadge = null,
            message = "",
            subtitle = "",
            certificateGoal = 0,
            completeCertificate = null,
        )
    }
}
