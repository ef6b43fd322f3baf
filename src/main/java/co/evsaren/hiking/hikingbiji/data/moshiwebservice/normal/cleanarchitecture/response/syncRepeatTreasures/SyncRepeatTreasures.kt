/*
 * Use case that forwards a repeat-treasure sync request to GeneralRepository and returns its
 * Either result unchanged. Callers build a Params holding the authorization string, RequestBody
 * identifiers and the obtained treasures. run unpacks Params into the repository call, so a
 * Failure or a SyncRepeatTreasuresResponse comes straight from the repository.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures

import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.functional.Either
import co.evsaren.hiking.hikingbiji.data.core.interactor.UseCase
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtained
import javax.inject.Inject
import okhttp3.RequestBody

class SyncRepeatTreasures @Inject constructor(
    private val generalRepository: GeneralRepository
) : UseCase<SyncRepeatTreasuresResponse, SyncRepeatTreasures.Params>() {

    /**
     * The repository receives arguments by position: authorization, mission_id, mt_id, round_id,
     * tg_id, eid, then treasures_data. Reordering Params fields or the repository's parameters
     * without updating this call would send values under the wrong names.
     */
    override suspend fun run(params: Params): Either<Failure, SyncRepeatTreasuresResponse> = generalRepository
                                                            .syncRepeatTreasures( params.authorization,
                                                                                  params.mission_id,
                                                                                  params.mt_id,
                                                                                  params.round_id,
                                                                                  params.tg_id,
                                                                                  params.eid,
                                                                                  params.treasures_data)

    /**
     * The identifier fields are already RequestBody values, so callers must encode them before
     * building Params.
     */
    data class Params(    val authorization: String,
                          val mission_id: RequestBody,
                          val mt_id: RequestBody,
                          val round_id: RequestBody,
                          val trail_id: RequestBody,
                          val tg_id: RequestBody,
                          val eid: RequestBody,
                          val treasures_data: List<TreasureObtained>)

}
