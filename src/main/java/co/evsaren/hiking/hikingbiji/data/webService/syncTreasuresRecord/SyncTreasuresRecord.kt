/*
 * Holds one treasures sync record from the web service. Each property maps to the same JSON key
 * for both Gson (SerializedName) and Moshi (Json). The class converts itself to the response
 * layer's TreasuresRecord type and is Serializable for use with Java serialization.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecord

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

/**
 * generateAdapter makes Moshi look up a companion adapter class; completedStatus is the only
 * property that is neither nullable nor defaulted.
 */
@JsonClass(generateAdapter = true)
data class SyncTreasuresRecord(

        @SerializedName("treasure_info")
        @Json(name = "treasure_info")
        var treasureInfo: TreasureInfo?,

        @SerializedName("complete_badge")
        @Json(name = "complete_badge")
        var completeBadge: CompleteBadge?,

        @SerializedName("complete_trail")
        @Json(name = "complete_trail")
        var completeTrail: Int = 0,

        @SerializedName("next_goal")
        @Json(name = "next_goal")
        var nextGoal: Int = 0,

        @SerializedName("certificate_goal")
        @Json(name = "certificate_goal")
        var certificateGoal: Int = 0,

        @SerializedName("complete_certificate")
        @Json(name = "complete_certificate")
        var completeCertificate: CompleteCertificate?,

        @SerializedName("message")
        @Json(name = "message")
        var message: String? = "",

        @SerializedName("subtitle")
        @Json(name = "subtitle")
        var subtitle: String? = "",

        @SerializedName("completed_status")
        @Json(name = "completed_status")
        var completedStatus: Boolean
) : Serializable {

    /**
     * Arguments are passed by position, so they must follow TreasuresRecord's parameter order;
     * each value, nulls included, is passed as it stands.
     */
    fun toTreasureRecord() = TreasuresRecord(
            treasureInfo,
            completeBadge,
            completeTrail,
            nextGoal,
            certificateGoal,
            completeCertificate,
            message,
            subtitle,
            completedStatus
    )
}
