/*
 * Reply model for the repeat-treasure sync, with a return code string and a RepeatTreasures
 * payload, parsed by a Moshi-generated adapter.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SyncRepeatTreasuresResponse(
    var returnCode: String,
    var returnMessage: RepeatTreasures
) {
    companion object {
        /**
         * Non-null default instance built from an empty code and RepeatTreasures.empty.
         */
        val empty = SyncRepeatTreasuresResponse(
            returnCode = "",
            returnMessage = RepeatTreasures.empty
        )
    }
}
