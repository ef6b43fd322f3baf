/*
 * Holds the counts that come back from syncing duplicate treasures: an optional
 * DuplicateTreasureInfo plus lottery_chance and complete_trail, which default to 0 when absent.
 * Moshi parses it with a generated adapter.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncduplicatetreasure.DuplicateTreasures

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SyncDuplicateTreasuresRecord(
        @SerializedName("treasure_info")
        @Json(name = "treasure_info")
        var treasureInfo: DuplicateTreasureInfo?,
        @SerializedName("lottery_chance")
        @Json(name = "lottery_chance")
        var lotteryChance: Int = 0,
        @SerializedName("complete_trail")
        @Json(name = "complete_trail")
        var completeTrail: Int = 0
) : Serializable {
    /**
     * Copies all three fields unchanged into the DuplicateTreasures model; a null treasureInfo
     * stays null.
     */
    fun toDuplicateTreasures() : DuplicateTreasures{
        return DuplicateTreasures(
                treasureInfo = treasureInfo,
                lotteryChance = lotteryChance,
                completeTrail = completeTrail
        )
    }
}
