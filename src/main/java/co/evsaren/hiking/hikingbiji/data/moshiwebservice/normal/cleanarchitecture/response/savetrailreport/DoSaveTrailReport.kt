/*
 * Runs the trail-report upload as a use case. run passes every field of Params to
 * GeneralRepository.saveTrailReport in declaration order and returns that call's Either of Failure
 * or SaveTrailReportResponse unchanged, with no checks or mapping of its own.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport

import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.functional.Either
import co.evsaren.hiking.hikingbiji.data.core.interactor.UseCase
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository
import okhttp3.MultipartBody
import okhttp3.RequestBody
import javax.inject.Inject

class DoSaveTrailReport @Inject constructor(private val generalRepository: GeneralRepository) : UseCase<SaveTrailReportResponse, DoSaveTrailReport.Params>() {
    public override suspend fun run(params: Params): Either<Failure, SaveTrailReportResponse> {
        // Most of these arguments share the RequestBody type, so swapping two of them still
        // compiles. The order must follow the repository's parameter list by hand.
        return generalRepository.saveTrailReport(
            params.authorization,
            params.eid,
            params.type_id,
            params.trail_id,
            params.trail_name,
            params.content,
            params.photos,
            params.lat,
            params.lng,
            params.create_time
        )
    }

    /**
     * lat and lng are the only nullable fields and are forwarded as null when absent; photos may
     * be an empty list.
     */
    data class Params(
            val authorization: String,
            val eid: RequestBody,
            val type_id: RequestBody,
            val trail_id: RequestBody,
            val trail_name: RequestBody,
            val content: RequestBody,
            val photos: List<MultipartBody.Part>,
            val lat: RequestBody?,
            val lng: RequestBody?,
            val create_time: RequestBody
    )
}
