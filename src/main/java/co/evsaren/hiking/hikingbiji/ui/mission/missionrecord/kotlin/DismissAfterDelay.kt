/*
 * Waits 10000 ms without blocking, then dismisses the dialog only if it is still showing.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.app.Dialog

import kotlinx.coroutines.delay

suspend fun dismissAfterDelay(dialog: Dialog) {
    delay(10000)
    if (dialog.isShowing) {
        dialog.dismiss()
    }
}
