/*
 * Splits a treasure-record sync result between the view model's failure and success handling.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.functional.Either
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecordResponse

internal class SyncTreasuresRecordResultHandler(private val model: MissionRecordViewModel) : (Either<Failure, TreasuresRecordResponse>) -> Unit
{
    override fun invoke(it: Either<Failure, TreasuresRecordResponse>)
    {
        // The failure handler goes first and the success handler second, matching Either's Failure
        // and response type arguments.
        it.fold(SyncTreasuresRecordFailureHandler(model), SyncTreasuresRecordSuccessHandler(model))
    }
}
