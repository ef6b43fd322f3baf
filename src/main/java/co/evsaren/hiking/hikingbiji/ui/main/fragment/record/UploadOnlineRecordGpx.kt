/*
 * Starts a GPX upload for track type 0 unless the view model's flag shows an upload in progress.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

internal suspend fun RecordFragment.uploadOnlineRecordGpx(trackType: Int) {
    if (trackType == 0 && !viewModel.isTrackUploading) {
        viewModel.isTrackUploading = true
        viewModel.uploadGpx("online record")
    }
}
