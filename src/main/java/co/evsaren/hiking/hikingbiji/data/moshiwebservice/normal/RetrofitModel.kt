/*
 * Wraps each NormalService call in a suspend function that returns the response's returnMessage,
 * or null on any failure. Every call builds a fresh Retrofit service on a default OkHttpClient,
 * adds the Authorization value from AuthorizationController, and awaits the Deferred. Failures are
 * handled in two stages. The first try catches request and transport errors and returns at once.
 * The second turns a non-2xx status or a missing body into null.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal

import android.util.Log
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncTreasuresRecord
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.TreasureData
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.PhotoData
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.Trail
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.UploadTrackData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Holds no state; each function creates its own service on every call.
 */
object RetrofitModel {

    suspend fun getMissionResources(mission_id: String,
                                    trail_id: String,
                                    eid: String): GetMissionResources? {
        // Only exceptions end up in this catch, such as network errors; a non-2xx status still
        // produces a Response.
        val response = try {
            val retrofit = NormalRetrofit
                    .provideRetrofit(NormalRetrofit.provideOkHttpClient())
                    .create(NormalService::class.java)
            retrofit.getMissionResources(AuthorizationController.getAuth(),
                    mission_id,
                    trail_id,
                    eid)
                    .await()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return try {
            when {
                // isSuccessful covers codes 200 to 299, so a 404 goes to the else branch. A null
                // body makes !! throw, and the outer catch turns that into null.
                response.isSuccessful -> response.body()!!.returnMessage
                else -> {
                    // Only this endpoint reports and logs a non-2xx error body; the other two just
                    // return null.
                    DeviceController.sendCrashlytics(response.errorBody())
                    Log.e(TAG, "refreshMissionResources: error: ${response.errorBody()?.toString()}")
                    null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun syncTreasuresRecord(mission_id: String,
                                    trail_id: String,
                                    eid: String,
                                    treasureDataList: List<TreasureData>):
            SyncTreasuresRecord? {
        val response = try {
            val retrofit = NormalRetrofit
                    .provideRetrofit(NormalRetrofit.provideOkHttpClient())
                    .create(NormalService::class.java)
            // The ids are wrapped as text request bodies, and the treasure list is passed to the
            // converter unchanged.
            retrofit.syncTreasuresRecord(
                    AuthorizationController.getAuth(),
                    mission_id.toRequestBody(
                            "application/octet-stream; charset=utf-8".toMediaType()),
                    trail_id.toRequestBody(
                            "application/octet-stream; charset=utf-8".toMediaType()),
                    eid.toRequestBody(
                            "application/octet-stream; charset=utf-8".toMediaType()),
                    treasureDataList)
                    .await()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return try {
            when {
                // Unlike getMissionResources, a null body here gives null directly, without
                // throwing.
                response.isSuccessful -> response.body()?.returnMessage
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Sends a recorded track with its gpx file, photos and totals. String arguments become text
     * parts, and the device fields are filled in here rather than by the caller.
     */
    suspend fun uploadTrackData(gpxName: String,
                                gpxPart: MultipartBody.Part,
                                photoParts: List<MultipartBody.Part>,
                                photoDatas: List<PhotoData>,
                                trails: List<Trail>,
                                totalDistance: String,
                                totalTime: String,
                                totalUpAltitude: String,
                                totalDownAltitude: String,
                                eid: String,
                                mission_id: String,
                                trail_id: String,
                                isPublic: String,
                                isPhotoPublic: String): UploadTrackData? {
        val response = try {
            val retrofit = NormalRetrofit.provideRetrofit(NormalRetrofit.provideOkHttpClient())
                    .create(NormalService::class.java)
            // One media type is shared by every text part; toRequestBody encodes each string with
            // that type's charset, UTF-8.
            val type = "application/octet-stream; charset=utf-8".toMediaType()
            // mission_id and trail_id are always wrapped, so both parts are sent even though the
            // service allows them to be omitted. system is fixed to Android, and model comes from
            // DeviceChecker.
            retrofit.uploadTrackData(
                    AuthorizationController.getAuth(),
                    gpxName.toRequestBody(type),
                    gpxPart,
                    photoParts,
                    photoDatas,
                    trails,
                    totalDistance.toRequestBody(type),
                    totalTime.toRequestBody(type),
                    totalUpAltitude.toRequestBody(type),
                    totalDownAltitude.toRequestBody(type),
                    eid.toRequestBody(type),
                    mission_id.toRequestBody(type),
                    trail_id.toRequestBody(type),
                    "Android".toRequestBody(type),
                    DeviceChecker.getDeviceName().toRequestBody(type),
                    isPublic.toRequestBody(type),
                    isPhotoPublic.toRequestBody(type))
                    .await()
        } catch (e: Exception) {
            e.printStackTrace()
            // Returning here skips the status check below, so the caller gets null for both
            // transport and HTTP failures.
            return null
        }
        return try {
            when {
                response.isSuccessful -> response.body()?.returnMessage
                else -> null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
