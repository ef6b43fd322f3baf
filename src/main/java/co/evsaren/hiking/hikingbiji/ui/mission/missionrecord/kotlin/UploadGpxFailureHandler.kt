/*
 * Passes a failed GPX upload, possibly null, on to the view model's upload failure handling.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.core.exception.Failure

internal class UploadGpxFailureHandler(private val model: MissionRecordViewModel) : (Failure?) -> Unit
{
    override fun invoke(it: Failure?)
    {
        model.handleUploadGpxFailure(it)
    }
}
