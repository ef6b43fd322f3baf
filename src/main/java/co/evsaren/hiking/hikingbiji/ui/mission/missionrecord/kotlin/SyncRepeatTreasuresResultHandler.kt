/*
 * Splits a repeat-treasure sync result between the view model's failure and success handling.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.functional.Either
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.SyncRepeatTreasuresResponse

internal class SyncRepeatTreasuresResultHandler(private val model: MissionRecordViewModel) : (Either<Failure, SyncRepeatTreasuresResponse>) -> Unit
{
    override fun invoke(it: Either<Failure, SyncRepeatTreasuresResponse>)
    {
        // The failure handler goes first and the success handler second, matching Either's Failure
        // and response type arguments.
        it.fold(SyncRepeatTreasuresFailureHandler(model), SyncRepeatTreasuresSuccessHandler(model))
    }
}
