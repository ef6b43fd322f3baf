/*
 * Wraps the return_code string and the nested return_msg object of a repeat-treasure sync reply
 * and converts them into a SyncRepeatTreasuresResponse.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

//它的return_msg是json
@JsonClass(generateAdapter = true)
data class RepeatTreasuresResponseEntry(
    @Json(name = "return_code") var returnCode: String,
    @Json(name = "return_msg") var returnMessage: RepeatTreasures,
) {
    companion object {
        val empty: RepeatTreasuresResponseEntry = RepeatTreasuresResponseEntry(
            returnCode = "",
            returnMessage = RepeatTreasures.empty,
        )
    }

    /**
     * Arguments are positional, so their order must match SyncRepeatTreasuresResponse's
     * constructor.
     */
    fun toSyncDuplicateTreasuresResponse(): SyncRepeatTreasuresResponse{
        return SyncRepeatTreasuresResponse(
            returnCode,
            returnMessage
        )
    }
}
