/*
 * Models a repeat-treasure sync reply with a required return code and a required
 * SyncRepeatTreasuresRecord body, mapped from snake_case JSON keys for Gson and Moshi.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncRepeatTreasureResponse(
    @SerializedName("return_code")
    @Json(name = "return_code") var returnCode:String,
    @SerializedName("return_msg")
    @Json(name = "return_msg") var returnMessage: SyncRepeatTreasuresRecord
)
