/*
 * Decides what happens when a recording ends: the save dialog normally opens, but a short
 * recording with no treasures gets a warning instead.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import androidx.appcompat.app.AlertDialog
import co.evsaren.hiking.hikingbiji.R

suspend fun MissionRecordActivityKt.checkRecordTime() {
    if (totalTime < 60){
        val count = viewModel.getObtainTreasureCount()
        if (count < 1) {
             // Both conditions must hold, so a short recording with at least one obtained treasure
             // still reaches the save dialog.
             AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(getString(R.string.notification_record_time_too_short))
                .setPositiveButton(R.string.ok) { dialogInterface, i -> recordDiscard() }
                .setNegativeButton(R.string.back) { dialogInterface, i -> }
                .show()
            return //時間過短，跳警告視窗，回原頁面
        }
    }
    saveAlertDialog?.show() //存檔視窗
}
