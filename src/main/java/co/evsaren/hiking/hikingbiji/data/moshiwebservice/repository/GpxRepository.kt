/*
 * Uploads a recorded GPS track, with its photos and linked trails, to the server as a multipart
 * request. Both uploadGpx overloads do the same work on the IO dispatcher. They read the login EID
 * from shared preferences and copy one recording entity out of Realm before closing it. They then
 * build the gpx file part, the photo parts with their coordinates, and the trail list, and pass
 * these with the track totals to RetrofitModel.uploadTrackData. On a non-null result, the entity's
 * photo paths are handed to FileController.savePendingDeleteFile, and the result is returned.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.repository

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.RetrofitModel
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.PhotoData
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.Trail

import io.realm.Realm

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

private const val TAG = "GpxRepository"

object GpxRepository {
    /**
     * When primaryKey is null, this uploads the DAO's last entity. Otherwise it uploads the first
     * row whose "id" equals primaryKey. The !! and first() calls make the method throw when no row
     * is found.
     */
    @SuppressLint("CheckResult")
    suspend fun uploadGpx(context: Context, primaryKey: String?) = withContext(Dispatchers.IO) {
        Log.d(TAG, "uploadGpx: ")
        val sharedPreferences =
            context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
        // A missing EID becomes an empty string, and the upload still goes ahead with it.
        val eid = sharedPreferences.getString("EID", "") ?: ""
        val realm = Realm.getDefaultInstance()
        val entity = try {
            // refresh brings this Realm instance up to the latest committed version, so the read
            // sees writes made on other threads.
            realm.refresh()
            val dao = RecordGpxDao(realm)
            if (primaryKey == null) {
                // copyFromRealm detaches the entity, so its fields stay readable after
                // realm.close() runs in the finally block below.
                realm.copyFromRealm(dao.lastEntity)!!

            } else {
                val data = dao.searchData("id", primaryKey)
                realm.copyFromRealm(data!!.first())!!
            }
        } finally {
            realm.close()
        }

        val gpxFile = File(entity.gpxFilePath)
        Log.d(TAG, "uploadGpx: entity.gpxFilePath: ${entity.gpxFilePath}")
        Log.d(TAG, "uploadGpx: gpxFile.extension: ${gpxFile.extension}")
        // The media type comes from the file extension. For example, "walk.gpx" gives "image/gpx;
        // charset=utf-8".
        val requestFile: RequestBody =
            gpxFile.asRequestBody("image/${gpxFile.extension}; charset=utf-8".toMediaType())

        // MultipartBody.Part is used to send also the actual file name
        val gpxDataPart = MultipartBody.Part.createFormData("gpx", gpxFile.name, requestFile)
        val photoDataList = arrayListOf<PhotoData>()
        val photoDataPartList = arrayListOf<MultipartBody.Part>()
        // Photo metadata and photo parts are added together, and only for files that still exist,
        // so the i-th PhotoData matches the i-th "photos[]" part. For example, with three photos
        // where the second file is gone, both lists hold two entries, for the first and third
        // photos.
        if (entity.isPhotoUpload) {
            entity.photoInfos.forEach { recordGpxPhotoEntity ->

                val photoFile = File(recordGpxPhotoEntity.path)
                if (photoFile.exists()) {
                    val photoData = PhotoData().apply {
                        lat = recordGpxPhotoEntity.lat
                        lng = recordGpxPhotoEntity.lng
                        time = recordGpxPhotoEntity.time
                    }
                    photoDataList.add(photoData)
                    val requestPhotoFile = FileController.createImageRequestBody(context, photoFile)
                    photoDataPartList.add(
                        MultipartBody.Part.createFormData(
                            "photos[]",
                            photoFile.name,
                            requestPhotoFile
                        )
                    )
                }
            }
        }

        // Only the id and name of each trail are copied into the request.
        val trailsHashMapList = arrayListOf<Trail>()
        entity.trails.forEach {
            val trail = Trail()
            trail.id = it.id
            trail.name = it.name
            trailsHashMapList.add(trail)
        }

        val gpxName = entity.gpxName
        // isPublic is a string here. Only the exact value "true" gives "true"; any other value,
        // such as "TRUE", "" or null, gives "false".
        val photoPublic =
            if (entity.isPublic == "true") {
                "true"
            } else {
                "false"
            }
        val photoUpload =
            if (entity.isPhotoUpload) {
                "true"
            } else {
                "false"
            }
        // A null missionId or trailId is sent as an empty string.
        val result = RetrofitModel.uploadTrackData(
            gpxName,
            gpxDataPart,
            photoDataPartList,
            photoDataList,
            trailsHashMapList,
            entity.totalDistance,
            entity.totalTime,
            entity.totalUpAltitude,
            entity.totalDownAltitude,
            eid,
            entity.missionId ?: "",
            entity.trailId ?: "",
            photoPublic,
            photoUpload
        )
        // The deletion list takes every photo path on the entity. This includes photos skipped
        // above because their file was missing, and all photos when isPhotoUpload is false.
        if (result != null) {
            val deleteFileNameList = arrayListOf<String>()
            entity.photoInfos.forEach {
                deleteFileNameList.add(it.path)
            }
            FileController.savePendingDeleteFile(context, deleteFileNameList)
        }
        // This is the last expression of the withContext block, so it becomes the method's return
        // value.
        result
    }

    /**
     * Same steps as the other overload, but it always uploads the DAO's last entity. The result
     * matches calling uploadGpx(context, null).
     */
    @SuppressLint("CheckResult")
    suspend fun uploadGpx(context: Context) = withContext(Dispatchers.IO) {
        val sharedPreferences =
            context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
        val eid = sharedPreferences.getString("EID", "") ?: ""
        Log.d(TAG, "uploadGpx: ")
        val realm = Realm.getDefaultInstance()
        val entity = try {
            realm.refresh()
            // The !! throws if the DAO has no last entity. The copy stays usable after the close
            // below.
            realm.copyFromRealm(RecordGpxDao(realm).lastEntity)!!
        } finally {
            realm.close()
        }

        val gpxFile = File(entity.gpxFilePath)
        Log.d(TAG, "uploadGpx: entity.gpxFilePath: ${entity.gpxFilePath}")
        Log.d(TAG, "uploadGpx: gpxFile.extension: ${gpxFile.extension}")
        val requestFile: RequestBody =
            gpxFile.asRequestBody("image/${gpxFile.extension}; charset=utf-8".toMediaType())

        // MultipartBody.Part is used to send also the actual file name
        val gpxDataPart = MultipartBody.Part.createFormData("gpx", gpxFile.name, requestFile)
        val photoDataList = arrayListOf<PhotoData>()
        val photoDataPartList = arrayListOf<MultipartBody.Part>()
        if (entity.isPhotoUpload) {
            entity.photoInfos.forEach { recordGpxPhotoEntity ->

                val photoFile = File(recordGpxPhotoEntity.path)
                // A photo whose file no longer exists is left out of both photoDataList and
                // photoDataPartList, which keeps the two lists aligned.
                if (photoFile.exists()) {
                    val photoData = PhotoData().apply {
                        lat = recordGpxPhotoEntity.lat
                        lng = recordGpxPhotoEntity.lng
                        time = recordGpxPhotoEntity.time
                    }
                    photoDataList.add(photoData)
                    val requestPhotoFile = FileController.createImageRequestBody(context, photoFile)
                    photoDataPartList.add(
                        MultipartBody.Part.createFormData(
                            "photos[]",
                            photoFile.name,
                            requestPhotoFile
                        )
                    )
                }
            }
        }

        val trailsHashMapList = arrayListOf<Trail>()
        entity.trails.forEach {
            val trail = Trail()
            trail.id = it.id
            trail.name = it.name
            trailsHashMapList.add(trail)
        }
        val gpxName = entity.gpxName
        // Only the exact string "true" in isPublic maps to "true".
        val photoPublic =
            if (entity.isPublic == "true") {
                "true"
            } else {
                "false"
            }
        val photoUpload =
            if (entity.isPhotoUpload) {
                "true"
            } else {
                "false"
            }
        val result = RetrofitModel.uploadTrackData(
            gpxName,
            gpxDataPart,
            photoDataPartList,
            photoDataList,
            trailsHashMapList,
            entity.totalDistance,
            entity.totalTime,
            entity.totalUpAltitude,
            entity.totalDownAltitude,
            eid,
            entity.missionId ?: "",
            entity.trailId ?: "",
            photoPublic,
            photoUpload
        )
        // Paths are queued for deletion only when uploadTrackData returns non-null. A null result
        // leaves every photo file queued for nothing.
        if (result != null) {
            val deleteFileNameList = arrayListOf<String>()
            entity.photoInfos.forEach {
                deleteFileNameList.add(
                    it.path
                )
            }
            FileController.savePendingDeleteFile(context, deleteFileNameList)
        }
        result
    }

}
