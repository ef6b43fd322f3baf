package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.view.View

import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure

suspend fun initTreasuresAndHideTip(
    activity: MissionRecordActivityKt,
    treasures: List<Treasure>
) {

    // Treasures go unchanged to both initialisers; offline mission setup runs last.
    activity.viewModel.initTreasureObtainStatus(treasures)
    activity.initTreasureScoreBar(treasures)
    activity.binding.textViewMissionrecordTip.visibility = View.GONE
    activity.initOfflineMission()

}
