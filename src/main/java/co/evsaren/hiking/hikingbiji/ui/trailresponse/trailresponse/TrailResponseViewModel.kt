/*
 * Builds a trail report from fields the screen sets on this view model, uploads it as a multipart
 * request through DoSaveTrailReport, and reports the outcome as a message in resultText. Callers
 * must fill in the coordinates, photo paths and ids before calling saveTrailReport. The use case's
 * result is passed to handleSaveTrailReportResult. On a Failure that method calls
 * saveReportToRealm to store the same data locally, and then publishes the failure text. The lazy
 * eid and currentDate are shared by both paths, so the upload and the local copy carry identical
 * values.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.evsaren.hiking.hikingbiji.HikingBijiApplication
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.platform.BaseViewModel
import co.evsaren.hiking.hikingbiji.data.db.trailreport.TrailReportDao
import co.evsaren.hiking.hikingbiji.data.db.trailreport.TrailReportEntity
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport.DoSaveTrailReport
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport.SaveTrailReportResponse
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController

import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.lifecycle.HiltViewModel

import io.realm.Realm
import io.realm.RealmList

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@HiltViewModel
class TrailResponseViewModel @Inject constructor(
    private val doSaveTrailReport: DoSaveTrailReport
) : BaseViewModel() {

    var isReportUploading = false
    /**
     * Opened lazily on the thread that first reads it and closed in onCleared; saveReportToRealm
     * opens its own instance on the IO dispatcher instead, since Realm instances are bound to the
     * thread that opened them.
     */
    private val realm: Realm by lazy { Realm.getDefaultInstance() }

    /**
     * Read once from private shared preferences on first access and cached for the view model's
     * lifetime. A missing key or a null value both yield an empty string.
     */
    val eid: String by lazy {
        HikingBijiApplication.getInstance()
            .getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
            .getString("EID", "") ?: ""
    }

    /**
     * Both the upload and the local copy send the coordinates as text via toString, e.g. 25.03
     * becomes "25.03".
     */
    var lat = -1.0
    var lng = -1.0
    /**
     * Holds file paths of the photos. Both saveTrailReport and saveReportToRealm cast it to
     * ArrayList, so any replacement must still be an ArrayList or the cast throws.
     */
    var photoLists: MutableList<String> = arrayListOf()

    var type_id = ""
    var trail_id = ""
    var trail_title = ""
    var content = ""

    var response_category = ""
    var response_icon_url = ""
    var response_background = ""
    var response_marker_url = ""
    var phoneNetworkInfo = ""


    private val _resultText = MutableLiveData<String>()
    val resultText: LiveData<String> = _resultText

    /**
     * Generic because fold hands both the Failure side and the SaveTrailReportResponse side to
     * this one function; a value of any other type matches neither branch and is ignored.
     */
    private fun <T> handleSaveTrailReportResult(result: T) {
        when (result) {
            is Failure -> {
                handleFailure(result)

                // Keep the report locally when the upload fails
                viewModelScope.launch {
                    // Launched because saveReportToRealm suspends; the failure text is posted only
                    // after the Realm write finishes, back on viewModelScope's main dispatcher.
                    saveReportToRealm()
                    _resultText.value = HikingBijiApplication.getInstance().getString(R.string.notification_report_failed)
                }
            }
            is SaveTrailReportResponse -> {
                _resultText.value = HikingBijiApplication.getInstance().getString(R.string.notification_report_succeed)
            }
        }
    }

    override fun onCleared() {
        realm.close()
        super.onCleared()
    }

    /**
     * Copies the view model's current field values into a new TrailReportEntity and inserts it
     * under the key from newPrimaryKey, all on the IO dispatcher.
     */
    suspend fun saveReportToRealm() {

        withContext(Dispatchers.IO) {
            val realm: Realm = Realm.getDefaultInstance()
            val trailReportDao = TrailReportDao(realm)
            val trailReportEntity = TrailReportEntity()

            val photo_realmList = RealmList<String>()
            photo_realmList.addAll(photoLists as ArrayList<String>)

            // These checks only log a non-fatal Crashlytics report; saving continues with an empty
            // photo list.
            if (photoLists.isEmpty()) {
                FirebaseCrashlytics.getInstance().log("回報photoLists內沒有任何照片")
                FirebaseCrashlytics.getInstance().recordException(Exception())
            }

            if (photo_realmList.isEmpty()) {
                FirebaseCrashlytics.getInstance().log("回報photoRealmList內沒有任何照片")
                FirebaseCrashlytics.getInstance().recordException(Exception())
            }

            trailReportEntity.eid = eid
            trailReportEntity.type_id = type_id
            trailReportEntity.trail_id = trail_id
            trailReportEntity.trail_name = trail_title
            trailReportEntity.content = content
            trailReportEntity.photos = photo_realmList
            trailReportEntity.lat = lat.toString()
            trailReportEntity.lng = lng.toString()
            // Uses the same lazy timestamp as the upload, so the stored copy keeps the time of the
            // original attempt.
            trailReportEntity.create_time = currentDate
            Log.d(TAG, "insert trailReportEntity on fail")
            trailReportDao.insert(trailReportDao.newPrimaryKey, trailReportEntity)
            // Closes only the instance opened above, not the view model's own realm field.
            realm.close()
        }

    }

    /**
     * Fixed on first access, so every later read returns that same date string.
     */
    val currentDate: String by lazy { DeviceController.getCurrentDate() }

    /**
     * Stores content first so that saveReportToRealm saves the same text if the upload fails.
     */
    internal fun saveTrailReport(content:String){
        this.content = content

        val photoParts: ArrayList<MultipartBody.Part> = ArrayList()

        if (this.photoLists.isEmpty()) {
            FirebaseCrashlytics.getInstance().log("回報photoLists內沒有任何照片")
            FirebaseCrashlytics.getInstance().recordException(Exception())
        }

        for (photoPath in photoLists as ArrayList<String>) {
            val photoFile = File(photoPath)

            // A missing file is only logged; the loop still builds a part for it.
            if (!photoFile.exists()) {
                FirebaseCrashlytics.getInstance().log("photoFile not exists: ${photoFile.absolutePath}")
                FirebaseCrashlytics.getInstance().recordException(Exception())
            }

            val photoFileName = photoFile.name
            // The extension is the last dot-separated segment, e.g. "IMG_01.jpg" gives "jpg" and
            // the type "image/jpg; charset=utf-8"; a name without a dot yields the whole name.
            val photoFileSpiltArray = photoFileName.split(".").toTypedArray()
            val photoFileExtension = photoFileSpiltArray[photoFileSpiltArray.size - 1]
            Log.d(TAG, "saveTrailReport: extension: $photoFileExtension")

            val photoRequestFile: RequestBody = photoFile
                .asRequestBody(("image/$photoFileExtension; charset=utf-8").toMediaType())

            // Each photo becomes one form part under the same field name "photos[]", keeping the
            // order of photoLists.
            photoParts.add(MultipartBody.Part.createFormData("photos[]", photoFile.name, photoRequestFile))
        }

        if (photoParts.isEmpty()) {
            FirebaseCrashlytics.getInstance().log("回報photoParts內沒有任何照片")
            FirebaseCrashlytics.getInstance().recordException(Exception())
        } else {
            FirebaseCrashlytics.getInstance().log("回報photoParts內照片數量: ${photoParts.size} ,photoLists數量: ${photoLists.size}")
            FirebaseCrashlytics.getInstance().recordException(Exception())
        }

        // Every text field below is wrapped as a request body with this one media type.
        val requestBodyMediaTytpe = "application/octet-stream; charset=utf-8".toMediaType()

        // Runs the request in viewModelScope, so it is cancelled when the view model is cleared.
        doSaveTrailReport.invoke(
            DoSaveTrailReport.Params(
                AuthorizationController.getAuth(),
                eid.toRequestBody(requestBodyMediaTytpe),
                type_id.toRequestBody(requestBodyMediaTytpe),
                trail_id.toRequestBody(requestBodyMediaTytpe),
                trail_title.toRequestBody(requestBodyMediaTytpe),
                content.toRequestBody(requestBodyMediaTytpe),
                photoParts,
                lat.toString().toRequestBody(requestBodyMediaTytpe),
                lng.toString().toRequestBody(requestBodyMediaTytpe),
                currentDate.toRequestBody(requestBodyMediaTytpe)
            ),
            viewModelScope
        ) {
            // Whether the result is a failure or a success, it goes to
            // handleSaveTrailReportResult.
            it.fold(::handleSaveTrailReportResult, ::handleSaveTrailReportResult)
        }

    }

}

private const val TAG = "TrailResponseViewModel"
