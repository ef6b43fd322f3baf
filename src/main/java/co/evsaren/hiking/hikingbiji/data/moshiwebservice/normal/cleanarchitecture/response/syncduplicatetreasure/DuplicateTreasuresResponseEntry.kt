/*
 * Maps the JSON keys return_code and return_msg onto fields, then toSyncDuplicateTreasuresResponse
 * copies both into a DuplicateTreasuresResponse, whose properties carry no Json names.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncduplicatetreasure

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DuplicateTreasuresResponseEntry(
    @Json(name = "return_code") var returnCode: String,
    @Json(name = "return_msg") var returnMessage: DuplicateTreasures
) {
    /**
     * Passes the same payload object, not a copy.
     */
    fun toSyncDuplicateTreasuresResponse(): DuplicateTreasuresResponse =
        DuplicateTreasuresResponse(returnCode, returnMessage)

    companion object {
        val empty: DuplicateTreasuresResponseEntry = DuplicateTreasuresResponseEntry("", DuplicateTreasures.empty)
    }
}
