/*
 * Moshi model of a treasure sync result that maps the snake_case JSON keys onto camelCase
 * properties through @Json names and offers a shared empty instance as a neutral value.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord

import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.CompleteBadge
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.CompleteCertificate
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.TreasureInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * completedStatus is non-null with no default, so JSON without it fails to parse; missing Int and
 * String fields take their defaults.
 */
@JsonClass(generateAdapter = true)
data class TreasuresRecord(
        @Json(name = "treasure_info") var treasureInfo: TreasureInfo?,
        @Json(name = "complete_badge") var completeBadge: CompleteBadge?,
        @Json(name = "complete_trail") var completeTrail: Int = 0,
        @Json(name = "next_goal") var nextGoal: Int = 0,
        @Json(name = "certificate_goal") var certificateGoal: Int = 0,
        @Json(name = "complete_certificate") var completeCertificate: CompleteCertificate?,
        @Json(name = "message") var message: String? = "",
        @Json(name = "subtitle") var subtitle: String? = "",
        @Json(name = "completed_status") var completedStatus: Boolean
) : Serializable {
    companion object {
        /**
         * A single shared instance whose fields are var, so changes made through it reach every
         * user of empty.
         */
        val empty = TreasuresRecord(
                null,
                null,
                0,
                0,
                0,
                null,
                "",
                "",
                false
        )
    }
}
