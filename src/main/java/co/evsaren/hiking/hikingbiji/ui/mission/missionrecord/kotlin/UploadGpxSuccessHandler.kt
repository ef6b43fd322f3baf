/*
 * Passes a successful GPX upload response straight to the view model's upload success handling.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackDataResponse

internal class UploadGpxSuccessHandler(private val model: MissionRecordViewModel) : (TrackDataResponse) -> Unit
{
    override fun invoke(it: TrackDataResponse)
    {
        model.handleUploadGpxSuccess(it)
    }
}
