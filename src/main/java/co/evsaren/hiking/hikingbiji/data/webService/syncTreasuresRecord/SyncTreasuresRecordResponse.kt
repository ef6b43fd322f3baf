/*
 * Holds a sync reply, a return_code string and a return_msg record, mapped to the same JSON names
 * for both Gson and Moshi, with Moshi generating its adapter.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class SyncTreasuresRecordResponse(
    @field:SerializedName("return_code")
    @Json(name = "return_code")
    var returnCode: String,

    @field:SerializedName("return_msg")
    @Json(name = "return_msg")
    var returnMessage: SyncTreasuresRecord
)
