/*
 * Use case that syncs a treasure record: run unpacks a Params holding the authorization string,
 * three RequestBody values and the TreasureData list into GeneralRepository.syncTreasuresRecord,
 * whose result is the use case's TreasuresRecordResponse.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord

import co.evsaren.hiking.hikingbiji.data.core.interactor.UseCase
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.TreasureData
import javax.inject.Inject
import okhttp3.RequestBody

class SyncTreasuresRecord @Inject constructor(
        private val generalRepository: GeneralRepository
) : UseCase<TreasuresRecordResponse, SyncTreasuresRecord.Params>() {

    /**
     * Arguments follow the repository method's parameter order; the three RequestBody values share
     * a type, so swapping them would still compile.
     */
    override suspend fun run(params: Params) = generalRepository.syncTreasuresRecord(
            params.authorization,
            params.mission_id,
            params.trail_id,
            params.eid,
            params.treasures_data
    )

    data class Params(
            val authorization: String,
            val mission_id: RequestBody,
            val trail_id: RequestBody,
            val eid: RequestBody,
            val treasures_data: MutableList<TreasureData>
    )

}
