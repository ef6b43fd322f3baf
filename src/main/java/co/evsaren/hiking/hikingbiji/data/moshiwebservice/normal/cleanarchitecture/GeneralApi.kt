/*
 * Declares the web service's endpoints as a Retrofit interface, with one POST method per endpoint
 * and the Authorization header value as each method's first argument. One endpoint sends
 * URL-encoded form fields. The other five build multipart bodies from RequestBody parts, file
 * parts and lists of data objects. Every method returns an unexecuted Retrofit Call, so nothing is
 * sent until the caller runs execute or enqueue. Paths are relative names resolved against the
 * base URL of the Retrofit instance that creates the proxy.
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

import kotlin.jvm.JvmSuppressWildcards

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface GeneralApi {

    /**
     * The three ids go into the form body as plain String fields, not as multipart parts.
     */
    @POST(GET_MISSION_RESOURCES)
    @FormUrlEncoded
    fun getMissionResources(
        @Header("Authorization") authorization: String,
        @Field("mission_id") mission_id: String,
        @Field("trail_id") trail_id: String,
        @Field("eid") eid: String
    ): Call<MissionResourcesResponseEntity>

    /**
     * Retrofit skips a part whose value is null, so passing null for lat and lng sends a report
     * with no location fields. Each entry in photos becomes its own part, with its name and
     * filename set when the Part was built; an empty list adds no parts.
     */
    @POST(SAVE_TRAIL_REPORT)
    @Multipart
    fun saveTrailReport(
        @Header("Authorization") authorization: String,
        @Part("eid") eid: RequestBody,
        @Part("type_id") type_id: RequestBody,
        @Part("trail_id") trail_id: RequestBody,
        @Part("trail_name") trail_name: RequestBody,
        @Part("content") content: RequestBody,
        @Part photos: List<MultipartBody.Part>,
        @Part("lat") lat: RequestBody?,
        @Part("lng") lng: RequestBody?,
        @Part("create_time") create_time: RequestBody
    ): Call<SaveTrailReportResponseEntity>

    /**
     * JvmSuppressWildcards makes Kotlin emit List<T> rather than List<? extends T> in the JVM
     * signature, so Retrofit sees the exact element type when it picks a converter for the list
     * parts.
     */
    @POST(SYNC_DUPLICATE_TREASURES)
    @JvmSuppressWildcards
    @Multipart
    fun syncDuplicateTreasures(
        @Header("Authorization") authorization: String,
        @Part("mission_id") mission_id: RequestBody,
        @Part("trail_id") trail_id: RequestBody,
        @Part("tg_id") tg_id: RequestBody,
        @Part("eid") eid: RequestBody,
        @Part("treasures_data[]") treasures_data: List<DuplicateTreasureData>
    ): Call<DuplicateTreasuresResponseEntry>

    /**
     * Unlike syncTreasuresRecord, this call sends round_id and mt_id instead of trail_id.
     */
    @POST(SYNC_REPEAT_TREASURES)
    @JvmSuppressWildcards
    @Multipart
    fun syncRepeatTreasures(
        @Header("Authorization") authorization: String,
        @Part("mission_id") mission_id: RequestBody,
        @Part("mt_id") mt_id: RequestBody,
        @Part("round_id") round_id: RequestBody,
        @Part("tg_id") tg_id: RequestBody,
        @Part("eid") eid: RequestBody,
        @Part("treasures_data[]") treasures_data: List<TreasureObtained>
    ): Call<RepeatTreasuresResponseEntry>

    /**
     * Each list element becomes a separate part named treasures_data[] once the converter turns it
     * into a body, so a list of three TreasureData objects yields three parts.
     */
    @POST(SYNC_TREASURES_RECORD)
    @JvmSuppressWildcards
    @Multipart
    fun syncTreasuresRecord(
        @Header("Authorization") authorization: String,
        @Part("mission_id") mission_id: RequestBody,
        @Part("trail_id") trail_id: RequestBody,
        @Part("eid") eid: RequestBody,
        @Part("treasures_data[]") treasures_data: List<TreasureData>
    ): Call<TreasuresRecordResponseEntry>

    /**
     * Sends one GPX file part, the photo file parts, repeated photos_data[] and trails[] parts,
     * and the totals as single parts. The five nullable parts are left out of the body when null;
     * for example, a track with no mission can pass null for mission_id, round_id, mt_id and
     * treasures.
     */
    @POST(UPLOAD_TRACK_DATA)
    @JvmSuppressWildcards
    @Multipart
    fun uploadTrackData(
        @Header("Authorization") authorization: String,
        @Part("title") title: RequestBody,
        @Part gpx: MultipartBody.Part,
        @Part photos: List<MultipartBody.Part>,
        @Part("photos_data[]") photoData: List<PhotoData>,
        @Part("trails[]") trails: List<Trail>,
        @Part("distinces") distinces: RequestBody,
        @Part("total_time") total_time: RequestBody,
        @Part("total_ascent") total_ascent: RequestBody,
        @Part("total_descent") total_descent: RequestBody,
        @Part("eid") eid: RequestBody,
        @Part("mission_id") mission_id: RequestBody?,
        @Part("round_id") round_id: RequestBody?,
        @Part("treasures") treasures: RequestBody?,
        @Part("mt_id") mt_id: RequestBody?,
        @Part("trail_id") trail_id: RequestBody?,
        @Part("system") system: RequestBody,
        @Part("model") model: RequestBody,
        @Part("public") _public: RequestBody,
        @Part("photo_upload") photo_upload: RequestBody,
        @Part("mission_type") mission_type: RequestBody,
        @Part("app_version") app_version: RequestBody
    ): Call<TrackDataResponseEntry>

    /**
     * The paths are private constants so the annotations above can use them while callers cannot.
     * Editing one changes the URL the matching request hits.
     */
    companion object {

        private const val SYNC_TREASURES_RECORD = "syncTreasuresRecord"
        private const val SYNC_REPEAT_TREASURES = "syncRepeatTreasures"
        private const val SYNC_DUPLICATE_TREASURES = "syncDuplicateTreasures"
        private const val UPLOAD_TRACK_DATA = "uploadTrackData"
        private const val SAVE_TRAIL_REPORT = "saveTrailReport"
        private const val GET_MISSION_RESOURCES = "getMissionResources"
    }
}
