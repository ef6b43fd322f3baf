/*
 * Adds a photo marker at the fragment's last known location, then closes the dialog if it is open.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import android.app.AlertDialog

internal suspend fun RecordFragment.addPhotoMarkerAndDismiss(
    savedImagePath: String,
    dialog: AlertDialog?
) {
    // myLocation must be set first, or the !! throws.
    mMapController.addPhotoMarker(
        requireContext(),
        myLocation!!.latitude,
        myLocation!!.longitude,
        savedImagePath,
        isShowPhotoMarker
    )
    if (dialog != null && dialog.isShowing) dialog.dismiss()
}
