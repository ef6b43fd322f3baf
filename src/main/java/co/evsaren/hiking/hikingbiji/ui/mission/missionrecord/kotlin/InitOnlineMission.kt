/*
 * Loads the mission's treasure entity and closes the activity with an error toast if the entity or
 * its id is null. For repeat missions it makes sure a round id exists and persists it. When not
 * recording and the round has ended, it starts a new round with a fresh UUID, clears each
 * treasure's achieved flag and earned time, and persists again. Finally it launches
 * applyTreasureStatus on the main dispatcher.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.widget.Toast
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun MissionRecordActivityKt.initOnlineMission() {
    val treasureEntity = viewModel.getTreasureEntity()

    //任務寶石空值時關閉頁面
    if (treasureEntity?.id == null) {
        LogUtil.d("MissionRecordActivityKt ONLINE: treasureEntity is NULL")
        Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT)
            .show()
        finish()
        return
    }
    // The same list is passed to both updateTreasureRealm calls and to applyTreasureStatus, and
    // the reset loop below changes its items.
    val treasureList = treasureEntity.toList()

    //repeat寶石處理
    if (viewModel.mission_type == "repeat") {
        LogUtil.d("MissionRecordActivityKt mission_type = repeat")

        //沒有round id補上，由viewModel取或新增寫入Realm
        if (treasureEntity.roundId.isEmpty()) {
            LogUtil.d("MissionRecordActivityKt initOnlineMission: roundId is NULL 給定初值")
            // The view model's existing id is reused so the entity and view model agree, and a new
            // UUID is made only when both are empty.
            if (viewModel.roundId.isEmpty()) {
                UUID.randomUUID().toString().also {
                    viewModel.roundId = it
                    treasureEntity.roundId = it
                }
            } else {
                treasureEntity.roundId = viewModel.roundId
            }
            //寫入Realm
            viewModel.updateTreasureRealm(
                viewModel.mission_id, viewModel.trail_id,
                viewModel.roundId, treasureList
            )
        } else {
            //有roundId，由寶石資訊取
            viewModel.roundId = treasureEntity.roundId
        }

        //重新執行狀態都為false，給與新的ROUND ID，儲存Realm
        if (!viewModel.isRecording && treasureEntity.isRoundEnd()) {
            // This runs after the round id is settled, so a finished round replaces whichever id
            // was just chosen.
            val newRoundId = UUID.randomUUID().toString()
            LogUtil.d("MissionRecordActivityKt 回合結束，重置寶石取得狀態 round-id=${newRoundId}")

            viewModel.roundId = newRoundId
            treasureEntity.roundId = newRoundId

            treasureList.forEach { treasure ->
                treasure.isAchieved = false
                treasure.earnedAt = ""
            }

            viewModel.updateTreasureRealm(
                viewModel.mission_id, viewModel.trail_id,
                viewModel.roundId, treasureList
            )
        }
    }

    // The call is launched in a new scope rather than awaited, so this function returns before the
    // status is applied.
    CoroutineScope(Dispatchers.Main).launch {
        applyTreasureStatus(treasureList)
    }
}
