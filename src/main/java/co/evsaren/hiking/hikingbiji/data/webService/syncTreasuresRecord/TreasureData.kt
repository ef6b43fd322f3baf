/*
 * Holds a tp_id string and an is_acted flag, each with a default when absent, mapped to the same
 * JSON names for Gson and Moshi.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class TreasureData(
    @field:SerializedName("tp_id")
    @Json(name = "tp_id")
    var tp_id: String = "",

    @field:SerializedName("is_acted")
    @Json(name = "is_acted")
    var isIs_acted: Boolean = false
)
