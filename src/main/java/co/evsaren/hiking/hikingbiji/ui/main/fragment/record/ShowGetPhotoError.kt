/*
 * Shows a short toast telling the user that getting a photo failed.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import android.widget.Toast

import co.evsaren.hiking.hikingbiji.R

internal suspend fun RecordFragment.showGetPhotoError() {
    Toast.makeText(requireContext(), getString(R.string.info_error_get_photo), Toast.LENGTH_SHORT)
        .show()
}
