/*
 * Wraps the web service calls for mission resources, trail reports, treasure syncing and track
 * upload so that each one returns an Either of a Failure or a response object instead of throwing.
 * The interface declares the operations, and Network implements each of them the same way. It
 * first asks NetworkHandler whether a connection exists. If so, it builds a Retrofit Call from
 * GeneralService and passes it to the shared request helper together with a conversion and a
 * fallback empty entity. request executes synchronously, so every method blocks its calling thread
 * until the server answers or fails.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture

import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.exception.Failure.NetworkConnection
import co.evsaren.hiking.hikingbiji.data.core.exception.Failure.ServerError
import co.evsaren.hiking.hikingbiji.data.core.functional.Either
import co.evsaren.hiking.hikingbiji.data.core.platform.NetworkHandler
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources.MissionResourcesResponse
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources.MissionResourcesResponseEntity
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport.SaveTrailReportResponse
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport.SaveTrailReportResponseEntity
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.RepeatTreasuresResponseEntry
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.SyncRepeatTreasuresResponse
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncduplicatetreasure.DuplicateTreasuresResponse
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncduplicatetreasure.DuplicateTreasuresResponseEntry
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecordResponse
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecordResponseEntry
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackDataResponse
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackDataResponseEntry
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtained
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.DuplicateTreasureData
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.TreasureData
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.PhotoData
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.Trail

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call

/**
 * Contract for callers of the data layer. Results travel as Right and failures as Left, so callers
 * branch on the Either rather than catching exceptions.
 */
interface GeneralRepository {

    /**
     * This is the only method taking plain String arguments; every other method takes RequestBody
     * parts for multipart requests.
     */
    fun getMissionResources(authorization: String, mission_id: String, trail_id: String, eid: String):
            Either<Failure, MissionResourcesResponse>

    /**
     * lat and lng are nullable, so a report can be saved without coordinates. photos may be an
     * empty list.
     */
    fun saveTrailReport(authorization: String, eid: RequestBody, type_id: RequestBody,
                        trail_id: RequestBody, trail_name: RequestBody, content: RequestBody,
                        photos: List<MultipartBody.Part>, lat: RequestBody?, lng: RequestBody?,
                        create_time: RequestBody): Either<Failure, SaveTrailReportResponse>

    fun syncDuplicateTreasures(authorization: String, mission_id: RequestBody, trail_id: RequestBody,
                               tg_id: RequestBody, eid: RequestBody, treasures_data: List<DuplicateTreasureData>):
            Either<Failure, DuplicateTreasuresResponse>

    fun syncRepeatTreasures(authorization: String, mission_id: RequestBody, mt_id: RequestBody, round_id: RequestBody,
                            tg_id: RequestBody,eid: RequestBody, treasures_data: List<TreasureObtained>):
            Either<Failure, SyncRepeatTreasuresResponse>

    fun syncTreasuresRecord(authorization: String, mission_id: RequestBody, trail_id: RequestBody,
                            eid: RequestBody, treasures_data: List<TreasureData>): Either<Failure,TreasuresRecordResponse>

    /**
     * mission_id, round_id, treasures, mt_id and trail_id are the only nullable parts here, so a
     * track can be uploaded without mission context. Every other part must be supplied.
     */
    fun uploadTrackData(authorization: String, title: RequestBody, gpx: MultipartBody.Part,
                        photos: List<MultipartBody.Part>, photoData: List<PhotoData>, trails: List<Trail>,
                        distinces: RequestBody, total_time: RequestBody, total_ascent: RequestBody,
                        total_descent: RequestBody, eid: RequestBody, mission_id: RequestBody?,
                        round_id: RequestBody?, treasures: RequestBody?, mt_id: RequestBody?,
                        trail_id: RequestBody?, system: RequestBody, model: RequestBody,
                        _public: RequestBody, photo_upload: RequestBody, mission_type: RequestBody, app_version: RequestBody):
            Either<Failure, TrackDataResponse>

    /**
     * Both collaborators arrive through the injected constructor. The class keeps no other state,
     * so calls share nothing but the handler and the service.
     */
    class Network @Inject constructor(
        private val networkHandler: NetworkHandler, private val service: GeneralService
    ) : GeneralRepository {

        // Executes the call; a missing body is replaced by the given default before transforming.
        private fun <T, R> request(
            call: Call<T>,
            transform: (T) -> R,
            default: T
        ): Either<Failure, R> {
            // transform also runs inside the try, so an exception thrown while converting the body
            // is reported as ServerError as well.
            return try {
                // Retrofit's execute runs on the current thread and blocks until it gets a
                // response or throws. Each public method builds a fresh Call before passing it
                // here, which matters because a Retrofit Call can be executed only once.
                val response = call.execute()
                LogUtil.d("GeneralRepository request: response $response")
                // isSuccessful covers HTTP codes 200 to 299. For example, a 204 with no body
                // yields Right(transform(default)), while a 404 or 500 yields Left(ServerError)
                // without reading any body.
                when (response.isSuccessful) {
                    true -> Either.Right(transform((response.body() ?: default)))
                    false -> Either.Left(ServerError)
                }

            } catch (exception: Throwable) {
                // IOExceptions from execute also land here, so a connection that drops mid-request
                // is reported as ServerError, not NetworkConnection.
                LogUtil.d("GeneralRepository request: exception ${exception.message}")
                exception.printStackTrace()
                Either.Left(ServerError)
            }
        }

        override fun getMissionResources(
            authorization: String,
            mission_id: String,
            trail_id: String,
            eid: String
        ): Either<Failure, MissionResourcesResponse> {
            // Connectivity is checked before the Call is built. When the check returns false, no
            // request is sent at all.
            return when (networkHandler.isNetworkAvailable()) {
                // The three query values and the authorization string are forwarded in the order
                // GeneralService declares them.
                true -> request(
                    service.getMissionResources(authorization, mission_id, trail_id, eid),
                    { it.toMissionResourcesResponse() }, MissionResourcesResponseEntity.empty
                )
                // In every method, NetworkConnection comes only from this pre-check branch.
                // Failures after the request starts all become ServerError.
                false -> Either.Left(NetworkConnection)
            }
        }

        override fun saveTrailReport(
            authorization: String,
            eid: RequestBody,
            type_id: RequestBody,
            trail_id: RequestBody,
            trail_name: RequestBody,
            content: RequestBody,
            photos: List<MultipartBody.Part>,
            lat: RequestBody?,
            lng: RequestBody?,
            create_time: RequestBody
        ): Either<Failure, SaveTrailReportResponse> {
            // Same three steps as the other methods: check connectivity, build the call, then
            // delegate to request for execution and mapping.
            return when (networkHandler.isNetworkAvailable()) {
                // Nullable lat and lng are forwarded unchanged, nulls included. The argument order
                // must match GeneralService.saveTrailReport because most parameters share the
                // RequestBody type.
                true -> request(
                    service.saveTrailReport(
                        authorization, eid, type_id, trail_id, trail_name,
                        content, photos, lat, lng, create_time
                    ),
                    { it.toSaveTrailReportResponse()}, SaveTrailReportResponseEntity.empty
                )
                false -> Either.Left(NetworkConnection)
            }
        }

        override fun syncDuplicateTreasures(
            authorization: String,
            mission_id: RequestBody,
            trail_id: RequestBody,
            tg_id: RequestBody,
            eid: RequestBody,
            treasures_data: List<DuplicateTreasureData>
        ): Either<Failure, DuplicateTreasuresResponse> {
            // Connectivity gate for the duplicate-treasure sync. Without a connection, the
            // treasures list is not sent.
            return when (networkHandler.isNetworkAvailable()) {
                // T for request is inferred from both the service call and the fallback entity, so
                // the two must agree on the response entry type for this to compile.
                true -> request(
                    service.syncDuplicateTreasures(
                        authorization,
                        mission_id,
                        trail_id,
                        tg_id,
                        eid,
                        treasures_data),
                    { it.toSyncDuplicateTreasuresResponse()}, DuplicateTreasuresResponseEntry.empty
                )
                false -> Either.Left(NetworkConnection)
            }
        }


        // Takes mt_id and round_id instead of trail_id, and the list holds TreasureObtained items
        // rather than DuplicateTreasureData.
        override fun syncRepeatTreasures(
            authorization: String,
            mission_id: RequestBody,
            mt_id: RequestBody,
            round_id: RequestBody,
            tg_id: RequestBody,
            eid: RequestBody,
            treasures_data: List<TreasureObtained>
        ): Either<Failure, SyncRepeatTreasuresResponse> {
            return when (networkHandler.isNetworkAvailable()) {
                // The body converts through the conversion method on the entry's own type, and
                // that type's empty value replaces a missing body.
                true -> request(
                    service.syncRepeatTreasures(
                        authorization,
                        mission_id,
                        mt_id,
                        round_id,
                        tg_id,
                        eid,
                        treasures_data),
                    { it.toSyncDuplicateTreasuresResponse()}, RepeatTreasuresResponseEntry.empty
                )
                false -> Either.Left(NetworkConnection)
            }
        }

        // Same flow with TreasureData items. An empty list is still sent, since nothing here
        // checks its size.
        override fun syncTreasuresRecord(
            authorization: String,
            mission_id: RequestBody,
            trail_id: RequestBody,
            eid: RequestBody,
            treasures_data: List<TreasureData>
        ): Either<Failure, TreasuresRecordResponse> {
            // Returns NetworkConnection immediately when offline. The caller decides whether to
            // retry later.
            return when (networkHandler.isNetworkAvailable()) {
                // mission_id, trail_id and eid are forwarded as RequestBody parts alongside the
                // authorization string.
                true -> request(
                    service.syncTreasuresRecord(
                        authorization,
                        mission_id,
                        trail_id,
                        eid,
                        treasures_data),
                    { it.toSyncTreasuresRecordResponse()}, TreasuresRecordResponseEntry.empty
                )
                false -> Either.Left(NetworkConnection)
            }
        }

        // The largest request. It carries a GPX part, photo parts plus their metadata, trail list,
        // totals, optional mission fields and device details.
        override fun uploadTrackData(
            authorization: String,
            title: RequestBody,
            gpx: MultipartBody.Part,
            photos: List<MultipartBody.Part>,
            photoData: List<PhotoData>,
            trails: List<Trail>,
            distinces: RequestBody,
            total_time: RequestBody,
            total_ascent: RequestBody,
            total_descent: RequestBody,
            eid: RequestBody,
            mission_id: RequestBody?,
            round_id: RequestBody?,
            treasures: RequestBody?,
            mt_id: RequestBody?,
            trail_id: RequestBody?,
            system: RequestBody,
            model: RequestBody,
            _public: RequestBody,
            photo_upload: RequestBody,
            mission_type: RequestBody,
            app_version: RequestBody
        ): Either<Failure, TrackDataResponse> {
            // Checked first so that no upload work is attempted offline.
            return when (networkHandler.isNetworkAvailable()) {
                // Twenty-two arguments are passed by position. Because many share the RequestBody
                // type, swapping two would still compile, so this order must stay aligned with
                // GeneralService.uploadTrackData.
                true -> request(
                    service.uploadTrackData(
                        authorization,
                        title,
                        gpx, photos, photoData, trails, distinces, total_time, total_ascent, total_descent,
                        eid, mission_id, round_id, treasures, mt_id, trail_id, system,
                        model, _public, photo_upload, mission_type, app_version
                    ),
                    { it.toUploadTrackDataResponse()}, TrackDataResponseEntry.empty
                )
                // Offline result for the upload. Nothing here queues the data for a later attempt.
                false -> Either.Left(NetworkConnection)
            }
        }

    }

}
