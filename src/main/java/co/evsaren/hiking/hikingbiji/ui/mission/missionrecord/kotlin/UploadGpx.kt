/*
 * Forwards the GPX upload directly to the view model's uploadGpx.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

suspend fun MissionRecordActivityKt.uploadGpx() {
    viewModel.uploadGpx()
}
