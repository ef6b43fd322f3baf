/*
 * Passes a successful repeat-treasure sync response straight to the view model's repeat-sync
 * success handling.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.SyncRepeatTreasuresResponse

internal class SyncRepeatTreasuresSuccessHandler(private val model: MissionRecordViewModel) : (SyncRepeatTreasuresResponse) -> Unit
{
    override fun invoke(it: SyncRepeatTreasuresResponse)
    {
        model.handleRepeatSyncTreasuresRecordSuccess(it)
    }
}
