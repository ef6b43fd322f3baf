/*
 * Implements the endpoint interface by forwarding every call to a proxy that Retrofit generates
 * from GeneralApi, so callers can depend on the interface while injection supplies this class. The
 * injected Retrofit instance provides the base URL, the HTTP client and the converters. The proxy
 * is built once, on first use. Each method passes its arguments through in declared order and
 * returns the proxy's Call unchanged, so running, cancelling and handling errors stay with the
 * caller.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources.MissionResourcesResponseEntity
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport.SaveTrailReportResponseEntity
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.RepeatTreasuresResponseEntry
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncduplicatetreasure.DuplicateTreasuresResponseEntry
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecordResponseEntry
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackDataResponseEntry
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtained
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.DuplicateTreasureData
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.TreasureData
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.PhotoData
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.Trail

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Retrofit

/**
 * Singleton scope lets the injector reuse one instance, and with it one proxy, across all callers.
 */
@Singleton
class GeneralService @Inject constructor(retrofit: Retrofit) : GeneralApi {

    /**
     * The proxy is built on first access rather than in the constructor, so no work happens until
     * a request is made. The default synchronized lazy mode gives concurrent first calls the same
     * proxy. The proxy reads the annotations declared on GeneralApi, which is why the overrides
     * below carry none.
     */
    private val generalApi: GeneralApi by lazy {
        retrofit.create(GeneralApi::class.java)
    }

    override fun getMissionResources(
        authorization: String,
        mission_id: String,
        trail_id: String,
        eid: String
    ): Call<MissionResourcesResponseEntity> {
        // Each call returns a fresh Call, and a Retrofit Call can be executed only once, so a
        // retry needs a new call here or a clone of the result.
        return generalApi.getMissionResources(
            authorization,
            mission_id,
            trail_id,
            eid
        )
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
    ): Call<SaveTrailReportResponseEntity> {
        // A null lat and lng are passed on as null, and the proxy then leaves those parts out.
        return generalApi.saveTrailReport(
            authorization,
            eid,
            type_id,
            trail_id,
            trail_name,
            content,
            photos,
            lat,
            lng,
            create_time
        )
    }

    override fun syncDuplicateTreasures(
        authorization: String,
        mission_id: RequestBody,
        trail_id: RequestBody,
        tg_id: RequestBody,
        eid: RequestBody,
        treasures_data: List<DuplicateTreasureData>
    ): Call<DuplicateTreasuresResponseEntry> {
        // The list passes through as is; the proxy splits it into one part per element when it
        // builds the request.
        return generalApi.syncDuplicateTreasures(
            authorization,
            mission_id,
            trail_id,
            tg_id,
            eid,
            treasures_data
        )
    }

    override fun syncRepeatTreasures(
        authorization: String,
        mission_id: RequestBody,
        mt_id: RequestBody,
        round_id: RequestBody,
        tg_id: RequestBody,
        eid: RequestBody,
        treasures_data: List<TreasureObtained>
    ): Call<RepeatTreasuresResponseEntry> {
        // Order matters here: mt_id and round_id are both RequestBody, so swapping them would
        // compile yet send each value under the other's part name.
        return generalApi.syncRepeatTreasures(
            authorization,
            mission_id,
            mt_id,
            round_id,
            tg_id,
            eid,
            treasures_data
        )
    }

    override fun syncTreasuresRecord(
        authorization: String,
        mission_id: RequestBody,
        trail_id: RequestBody,
        eid: RequestBody,
        treasures_data: List<TreasureData>
    ): Call<TreasuresRecordResponseEntry> {
        // mission_id, trail_id and eid share one type, so only their position keeps each under its
        // own part name.
        return generalApi.syncTreasuresRecord(
            authorization,
            mission_id,
            trail_id,
            eid,
            treasures_data
        )
    }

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
    ): Call<TrackDataResponseEntry> {
        // All twenty-two arguments are forwarded by position, and many share the RequestBody type.
        // The compiler cannot catch a swapped pair, so this order must match the parameter list of
        // GeneralApi.uploadTrackData exactly.
        return generalApi.uploadTrackData(
            authorization,
            title,
            gpx,
            photos,
            photoData,
            trails,
            distinces,
            total_time,
            total_ascent,
            total_descent,
            eid,
            mission_id,
            round_id,
            treasures,
            mt_id,
            trail_id,
            system,
            model,
            _public,
            photo_upload,
            mission_type,
            app_version
        )
    }
}
