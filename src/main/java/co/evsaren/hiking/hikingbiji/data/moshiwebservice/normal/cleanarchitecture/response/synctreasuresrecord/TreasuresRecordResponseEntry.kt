/*
 * Maps the JSON keys return_code and return_msg onto a code and a TreasuresRecord, and can turn
 * the entry into a TreasuresRecordResponse.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TreasuresRecordResponseEntry(
        @Json(name = "return_code")
        var returnCode: String,
        @Json(name = "return_msg")
        var returnMessage: TreasuresRecord) {

    /**
     * Hands over the same TreasuresRecord object, so changes through either var are seen by both.
     */
    fun toSyncTreasuresRecordResponse() = TreasuresRecordResponse(
            returnCode = returnCode,
            returnMessage = returnMessage)

    companion object {
        val empty = TreasuresRecordResponseEntry("", TreasuresRecord.empty)
    }
}
