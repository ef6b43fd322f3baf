/*
 * Passes a successful treasure-record sync response straight to the view model's success handling.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecordResponse

internal class SyncTreasuresRecordSuccessHandler(private val model: MissionRecordViewModel) : (TreasuresRecordResponse) -> Unit
{
    override fun invoke(it: TreasuresRecordResponse)
    {
        model.handleSyncTreasuresRecordSuccess(it)
    }
}
