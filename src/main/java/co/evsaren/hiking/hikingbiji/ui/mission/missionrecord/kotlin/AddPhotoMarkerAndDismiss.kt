/*
 * Adds a photo marker for path at the activity's current location, which must be non-null, then
 * dismisses the dialog when given and showing.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.app.AlertDialog

fun addPhotoMarkerAndDismiss(
    activity: MissionRecordActivityKt,
    path: String,
    dialog: AlertDialog?
) {
    activity.mMapController.addPhotoMarker(
        activity,
        activity.myLocation!!.latitude, activity.myLocation!!.longitude,
        path,
        activity.isShowPhotoMarker()
    )


    if (dialog != null) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

}
