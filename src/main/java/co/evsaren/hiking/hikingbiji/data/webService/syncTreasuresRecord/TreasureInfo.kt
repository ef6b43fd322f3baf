/*
 * Holds the total and collected treasure counts, named total_treasure and got_treasure in JSON for
 * both Gson and Moshi; it is also Serializable.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TreasureInfo(
        @SerializedName("total_treasure")
        @Json(name = "total_treasure")
        val totalTreasure: Int,
        @SerializedName("got_treasure")
        @Json(name = "got_treasure")
        val gotTreasure: Int
) : Serializable
