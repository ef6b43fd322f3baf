/*
 * Wraps one repository call as a use case. Params bundles the four request strings, and run passes
 * them unchanged, in the order authorization, mission id, trail id, eid, to
 * GeneralRepository.getMissionResources. It returns that call's Either of Failure or
 * MissionResourcesResponse as is.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources

import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.functional.Either
import co.evsaren.hiking.hikingbiji.data.core.interactor.UseCase
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository
import javax.inject.Inject

class GetMissionResources @Inject constructor(private val generalRepository: GeneralRepository) :
    UseCase<MissionResourcesResponse, GetMissionResources.Params>() {

    /**
     * run passes these values by position, so swapping two of the String fields still compiles but
     * sends the wrong values.
     */
    data class Params(
        val authorization: String, val mission_id: String,
        val trail_id: String, val eid: String
    )

    override suspend fun run(params: Params): Either<Failure, MissionResourcesResponse> {
        return generalRepository.getMissionResources(
            params.authorization,
            params.mission_id, params.trail_id, params.eid
        )
    }
}
