/*
 * Sets up the treasure obtain status in the view model, then the treasure score bar, and then
 * hides the record tip text.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.view.View
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure

suspend fun MissionRecordActivityKt.applyTreasureStatus(treasureList: List<Treasure>) {
    viewModel.initTreasureObtainStatus(treasureList)
    initTreasureScoreBar(treasureList)
    binding.textViewMissionrecordTip.visibility = View.GONE
}
