/*
 * One earned treasure record read from JSON; tp_id and earned_at map for both Gson and Moshi, and
 * missing ones default to empty.
 */
package co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TreasureObtained(

        @SerializedName("tp_id")
        @Json(name = "tp_id")
        var tpId: String = "",

        @SerializedName("earned_at")
        @Json(name = "earned_at")
        var earnedAt: String = ""
)
