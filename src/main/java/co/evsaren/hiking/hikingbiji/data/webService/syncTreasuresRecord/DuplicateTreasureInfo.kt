/*
 * Holds the total and earned treasure counts. Gson and Moshi both map them from total_treasure and
 * earned_treasure, and Moshi generates an adapter for it.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter =true)
data class DuplicateTreasureInfo(
        @SerializedName("total_treasure")
        @Json(name = "total_treasure")
    val totalTreasure: Int,
        @SerializedName("earned_treasure")
        @Json(name = "earned_treasure")
    val earnedTreasure: Int
) : Serializable
