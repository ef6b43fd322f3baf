/*
 * Holds the record body of a repeat-treasure sync reply and converts it into the RepeatTreasures
 * type. completedStatus and both nullable object fields have no defaults and must always be
 * supplied. message, subtitle and certificateGoal default to empty strings and zero when they are
 * not given.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.RepeatTreasures

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SyncRepeatTreasuresRecord(
    @SerializedName("completed_status")
    @Json(name = "completed_status") var completedStatus:Boolean,
    @SerializedName("complete_badge")
    @Json(name = "complete_badge") var completeBadge: CompleteBadge?,
    @Json(name = "message") var message: String = "",
    @Json(name = "subtitle") var subtitle: String = "",
    @SerializedName("certificate_goal")
    @Json(name = "certificate_goal") var certificateGoal: Int = 0,
    @SerializedName("complete_certificate")
    @Json(name = "complete_certificate") var completeCertificate: CompleteCertificate?
):Serializable {
    /**
     * Passes the six fields by position, so their order must match the parameter order of the
     * RepeatTreasures constructor.
     */
    fun toRepeatTreasures() = RepeatTreasures(
        completedStatus,
        completeBadge,
        message,
        subtitle,
        certificateGoal,
        completeCertificate
    )
}
