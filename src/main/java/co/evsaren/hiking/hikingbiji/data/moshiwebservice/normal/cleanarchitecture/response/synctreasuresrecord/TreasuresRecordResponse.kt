/*
 * Holds a sync-treasures result as a return code plus a TreasuresRecord.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TreasuresRecordResponse(
        var returnCode: String,
        var returnMessage: TreasuresRecord) {

    companion object {
        /**
         * Placeholder with an empty code and TreasuresRecord.empty.
         */
        val empty = TreasuresRecordResponse("", TreasuresRecord.empty)
    }
}
