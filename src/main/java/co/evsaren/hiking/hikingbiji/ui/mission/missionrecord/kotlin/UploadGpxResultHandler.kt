/*
 * Splits a GPX track upload result between the view model's failure and success handling.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.functional.Either
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackDataResponse

internal class UploadGpxResultHandler(private val model: MissionRecordViewModel) : (Either<Failure, TrackDataResponse>) -> Unit
{
    override fun invoke(it: Either<Failure, TrackDataResponse>)
    {
        // The failure handler goes first and the success handler second, matching Either's type
        // arguments.
        it.fold(UploadGpxFailureHandler(model), UploadGpxSuccessHandler(model))
    }
}
