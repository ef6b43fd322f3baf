/*
 * Pairs a tp_id string with an earned_at string, each mapped to the same-named JSON key, and both
 * default to empty strings.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DuplicateTreasureData(
    @SerializedName("tp_id") @Json(name = "tp_id") var tp_id: String = "",
    @SerializedName("earned_at") @Json(name = "earned_at") var earned_at: String = ""
)
