/*
 * Holds a duplicate-treasure sync reply: a return code string plus its DuplicateTreasures payload.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncduplicatetreasure

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DuplicateTreasuresResponse(
    var returnCode: String,
    var returnMessage: DuplicateTreasures
) {
    companion object {
        /**
         * Placeholder with an empty code and DuplicateTreasures.empty.
         */
        val empty: DuplicateTreasuresResponse = DuplicateTreasuresResponse("", DuplicateTreasures.empty)
    }
}
