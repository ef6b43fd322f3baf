/*
 * Runs the duplicate-treasure sync as a UseCase: run hands the Params fields to
 * GeneralRepository.syncDuplicateTreasures and returns its Either of Failure or
 * DuplicateTreasuresResponse unchanged.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncduplicatetreasure

import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.functional.Either
import co.evsaren.hiking.hikingbiji.data.core.interactor.UseCase
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.DuplicateTreasureData
import okhttp3.RequestBody
import javax.inject.Inject

class SyncDuplicateTreasures @Inject constructor
    (private val generalRepository: GeneralRepository)
    : UseCase<DuplicateTreasuresResponse, SyncDuplicateTreasures.Params>() {

    // Argument order must match syncDuplicateTreasures: authorization, mission, trail, tg, eid,
    // then the treasure list.
    override suspend fun run(params: Params): Either<Failure, DuplicateTreasuresResponse> =
        generalRepository.syncDuplicateTreasures(
            params.authorization, params.mission_id,
            params.trail_id, params.tg_id, params.eid, params.treasures_data
        )

    // authorization is a plain String while the ids are prebuilt RequestBody parts, so callers
    // encode them before building Params.
    data class Params(
        val authorization: String,
        val mission_id: RequestBody,
        val trail_id: RequestBody,
        val tg_id: RequestBody,
        val eid: RequestBody,
        val treasures_data: List<DuplicateTreasureData>
    )

}
