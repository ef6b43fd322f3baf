/*
 * Uploads the most recently recorded hiking track by handing a bundle of request parts to
 * GeneralRepository.uploadTrackData. The companion's getParamsByLast builds that bundle on the IO
 * dispatcher. It reads the saved EID from shared preferences and copies the last RecordGpx entity
 * out of Realm. It then turns the GPX file, the photo files still on disk, the trails and the
 * track totals into multipart parts and plain-text request bodies. Callers build the params with
 * getParamsByLast first and then pass them to this use case, whose run only forwards them.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata

import android.content.Context

import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.functional.Either
import co.evsaren.hiking.hikingbiji.data.core.interactor.UseCase
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.PhotoData
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.Trail

import io.realm.Realm

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UploadTrackData @Inject constructor(
        private val generalRepository: GeneralRepository
) : UseCase<TrackDataResponse, UploadTrackData.Params>() {

    /**
     * Each field matches one argument of uploadTrackData. The nullable fields allow optional
     * values, but getParamsByLast fills every one of them from non-null strings, so the params it
     * builds never contain nulls.
     */
    data class Params(
            val authorization: String,
            val title: RequestBody,
            val gpx: MultipartBody.Part,
            val photos: List<MultipartBody.Part>,
            val photoData: List<PhotoData>,
            val trails: List<Trail>,
            val distinces: RequestBody,
            val total_time: RequestBody,
            val total_ascent: RequestBody,
            val total_descent: RequestBody,
            val eid: RequestBody,
            val mission_id: RequestBody?,
            val round_id: RequestBody?,
            val treasures: RequestBody?,
            val mt_id: RequestBody?,
            val trail_id: RequestBody?,
            val system: RequestBody,
            val model: RequestBody,
            val _public: RequestBody,
            val photo_upload: RequestBody,
            val mission_type: RequestBody,
            val app_version: RequestBody
    )

    /**
     * The arguments are positional and many share the RequestBody type, so they must stay in the
     * repository's parameter order. Swapping two of them still compiles but sends values under the
     * wrong fields.
     */
    override suspend fun run(params: Params): Either<Failure, TrackDataResponse> {
        return generalRepository.uploadTrackData(
                params.authorization,
                params.title,
                params.gpx,
                params.photos,
                params.photoData,
                params.trails,
                params.distinces,
                params.total_time,
                params.total_ascent,
                params.total_descent,
                params.eid,
                params.mission_id,
                params.round_id,
                params.treasures,
                params.mt_id,
                params.trail_id,
                params.system,
                params.model,
                params._public,
                params.photo_upload,
                params.mission_type,
                params.app_version
        )
    }

    companion object {
        /**
         * missionType is not checked or changed. It is sent as-is in the mission_type field.
         */
        suspend fun getParamsByLast(context: Context, missionType: String): Params {
            return withContext(Dispatchers.IO) {

                // This single media type is reused for every plain-text form field built below.
                val MEDIA_TYPE_MARKDOWN = "application/octet-stream; charset=utf-8".toMediaType()
                val sharedPref = context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
                // If no EID is stored, an empty string is sent as eid rather than failing.
                val EID = sharedPref.getString("EID", "") ?: ""

                val mRealm = Realm.getDefaultInstance()
                // Refreshing makes this thread's Realm instance see writes that other threads have
                // committed, so getLastEntity reads the newest record.
                mRealm.refresh()

                val recordGpxDao = RecordGpxDao(mRealm)
                // copyFromRealm detaches the entity, so its fields stay readable after the Realm
                // is closed on the next lines. The !! makes the method throw instead of building
                // params when the result is null.
                val recordGpxEntity = recordGpxDao.getLastEntity().run { mRealm.copyFromRealm(this) }!!
                recordGpxDao.close()
                // The isClosed check avoids closing an instance that is already closed.
                if (!mRealm.isClosed) mRealm.close()

                //設定Gpx request body
                val gpxFile = File(recordGpxEntity.gpxFilePath)
                LogUtil.dd("UploadTrackData uploadGpx: getParamsByLast entity.gpxFilePath: ${recordGpxEntity.gpxFilePath}")
                LogUtil.dd("UploadTrackData uploadGpx: getParamsByLast gpxFile.extension: ${gpxFile.extension}")
                // The media type comes from the file extension. For example, "track.gpx" is sent
                // as "image/gpx; charset=utf-8", and a file with no extension falls back to
                // "image/jpg; charset=utf-8".
                val requestBodyGpx = gpxFile.asRequestBody(
                        (if (gpxFile.extension == "")
                            "image/jpg; charset=utf-8".toMediaType()
                        else
                            "image/${gpxFile.extension}; charset=utf-8".toMediaType())
                )

                // The part is named "gpx" and keeps the file's own name as its filename.
                val multipartPartGpx = MultipartBody.Part.createFormData("gpx", gpxFile.name, requestBodyGpx)

                val photoDataList: MutableList<PhotoData> = mutableListOf()
                val multipartPartList = mutableListOf<MultipartBody.Part>()

                //設定圖片資料
                if (recordGpxEntity.isPhotoUpload) {
                    // Photos are added only when the record allows photo upload, and any photo
                    // whose file no longer exists is skipped. A PhotoData entry and a "photos[]"
                    // part are added together, so both lists keep the same length and order: entry
                    // i describes part i.
                    recordGpxEntity.photoInfos.forEach { photoInfo ->
                        val photoFile = File(photoInfo.path)
                        if (photoFile.exists()) {
                            //PhotoData設定
                            val photoData = PhotoData()
                            photoData.lat = photoInfo.lat
                            photoData.lng = photoInfo.lng
                            photoData.time = photoInfo.time
                            photoDataList.add(photoData)

                            val requestBodyPhoto = FileController.createImageRequestBody(context, photoFile)
                            val multipartPartPhoto = MultipartBody.Part.createFormData(
                                    "photos[]",
                                    photoFile.name,
                                    requestBodyPhoto
                            )
                            multipartPartList.add(multipartPartPhoto)
                        }
                    }
                }


                //設定關卡
                val trails: MutableList<Trail> = mutableListOf()
                // Each trail keeps only its id and name. An empty trails list yields an empty
                // list, not an error.
                recordGpxEntity.trails.forEach { realmInt ->
                    val trail = Trail().apply {
                        this.id = realmInt.id
                        this.name = realmInt.name
                    }
                    trails.add(trail)
                }

                // Only the exact string "true" maps to "true". Any other value, such as "TRUE" or
                // "", is sent as "false".
                val permission = if (recordGpxEntity.isPublic == "true") {
                    "true"
                } else {
                    "false"
                }

                // Sends the same flag that decided above whether photo parts were added, so the
                // server's photo_upload value agrees with the photos actually included.
                val photoUpload = (if (!recordGpxEntity.isPhotoUpload) "false" else "true")

                val missionId = recordGpxEntity.missionId
                val roundId = recordGpxEntity.roundId
                // The ids are joined with a comma and a space. For example, ids 3 and 7 become "3,
                // 7", and an empty list becomes an empty string.
                val treasures = recordGpxEntity.obtainTreasureIdList.joinToString(", ")
                val mtId = recordGpxEntity.mtId
                val trailId = recordGpxEntity.trailId
                val gpxName = recordGpxEntity.gpxName

                // The version in this log line is a literal and is separate from the app_version
                // literal below. Both must be edited together to stay in step.
                LogUtil.d("UploadTrackData uploadGpx: getParamsByLast APP version: 1.1.18")
                LogUtil.d("UploadTrackData uploadGpx: getParamsByLast " +
                        " - missionId:$missionId mtId:$mtId trailId:$trailId missionType:$missionType")

                // The authorization value is read at the moment the params are built, not when run
                // is called.
                val params = Params(
                        authorization = AuthorizationController.getAuth(),
                        title = gpxName.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        gpx = multipartPartGpx,
                        photos = multipartPartList,
                        photoData = photoDataList,
                        trails = trails,
                        distinces = recordGpxEntity.totalDistance.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        total_time = recordGpxEntity.totalTime.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        total_ascent = recordGpxEntity.totalUpAltitude.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        total_descent = recordGpxEntity.totalDownAltitude.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        eid = EID.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        mission_id = missionId.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        round_id = roundId.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        treasures = treasures.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        mt_id = mtId.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        trail_id = trailId.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        system = "Android".toRequestBody(MEDIA_TYPE_MARKDOWN),
                        model = DeviceChecker.getDeviceName().toRequestBody(MEDIA_TYPE_MARKDOWN),
                        _public = permission.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        photo_upload = photoUpload.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        mission_type = missionType.toRequestBody(MEDIA_TYPE_MARKDOWN),
                        app_version = "1.1.18".toRequestBody(MEDIA_TYPE_MARKDOWN)
                )
                // The params are returned out of withContext, so building them, including the
                // Realm reads and file access, never runs on the caller's dispatcher.
                return@withContext params
            }
        }
    }
}
