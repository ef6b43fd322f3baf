/*
 * Serializable Moshi model for a duplicate-treasure entry. The @Json names map treasure_info,
 * complete_trail and lottery_chance onto camelCase properties, and both integers default to 0 when
 * their key is absent.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncduplicatetreasure

import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.DuplicateTreasureInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DuplicateTreasures(
    @Json(name = "treasure_info")
    var treasureInfo: DuplicateTreasureInfo?,
    @Json(name = "complete_trail")
    var completeTrail: Int = 0,
    @Json(name = "lottery_chance")
    var lotteryChance: Int = 0
): Serializable {
    companion object {
        /**
         * Shared default instance with no treasure info and both counters at 0.
         */
        val empty = DuplicateTreasures(
            treasureInfo = null,
            completeTrail = 0,
            lotteryChance = 0
        )
    }
}
