/*
 * Shows a short toast saying a photo could not be obtained.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.widget.Toast
import co.evsaren.hiking.hikingbiji.R

fun MissionRecordActivityKt.showPhotoError() {
    Toast.makeText(this, getString(R.string.info_error_get_photo), Toast.LENGTH_SHORT)
        .show()
}
