/*
 * Declares the API's three POST endpoints for Retrofit. Each takes the Authorization header as a
 * parameter and returns a Deferred Response, which the coroutine call adapter supplies.
 * RetrofitModel builds a service from this interface and awaits these calls. Because the result is
 * a Response, a non-2xx status completes normally instead of throwing.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal

import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResourcesResponse
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncTreasuresRecordResponse
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.TreasureData
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.PhotoData
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.Trail
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.UploadTrackDataResponse
import kotlin.jvm.JvmSuppressWildcards
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface NormalService {

    /**
     * Form-encoded: the three ids are sent as plain form fields, and each is a non-null String.
     */
    @FormUrlEncoded
    @POST("getMissionResources")
    fun getMissionResources(@Header(value = "Authorization") authorization: String,
                            @Field("mission_id") mission_id: String,
                            @Field("trail_id") trail_id: String,
                            @Field("eid") eid: String):
            Deferred<Response<GetMissionResourcesResponse>>

    /**
     * Multipart: each id is a text part, and every TreasureData in the list becomes its own part
     * named treasures_data[], serialized by the registered converter. JvmSuppressWildcards keeps
     * Java wildcards off the List parameter, because Retrofit cannot resolve wildcard types for
     * parts.
     */
    @Multipart
    @JvmSuppressWildcards
    @POST("syncTreasuresRecord")
    fun syncTreasuresRecord(@Header(value = "Authorization") authorization: String,
                            @Part("mission_id") mission_id: RequestBody,
                            @Part("trail_id") trail_id: RequestBody,
                            @Part("eid") eid: RequestBody,
                            @Part("treasures_data[]") treasures_data: List<TreasureData>):
            Deferred<Response<SyncTreasuresRecordResponse>>

    /**
     * The gpx part and the photo parts carry their own names and headers, so they take no part
     * name here. Each element of photos, photoData and trails is added as a separate part.
     * Retrofit leaves out a part whose value is null, so mission_id and trail_id may be omitted.
     */
    @Multipart
    @JvmSuppressWildcards
    @POST("uploadTrackData")
    fun uploadTrackData(@Header(value = "Authorization") authorization: String,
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
                        @Part("trail_id") trail_id: RequestBody?,
                        @Part("system") system: RequestBody,
                        @Part("model") model: RequestBody,
                        @Part("public") public: RequestBody,
                        @Part("photo_upload") photo_upload: RequestBody):
            Deferred<Response<UploadTrackDataResponse>>

}
