package co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse

import android.app.Application
import android.content.Context
import android.media.ExifInterface
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.evsaren.hiking.hikingbiji.HikingBijiApplication
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.platform.BaseAndroidViewModel
import co.evsaren.hiking.hikingbiji.data.db.trailreport.TrailReportDao
import co.evsaren.hiking.hikingbiji.data.db.trailreport.TrailReportEntity
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport.DoSaveTrailReport
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport.SaveTrailReportResponse
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.ImageController
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import dagger.hilt.android.lifecycle.HiltViewModel
import io.realm.Realm
import io.realm.RealmList
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@HiltViewModel
class DelayResponseViewModel @Inject constructor(
    app: Application,
    private val doSaveTrailReport: DoSaveTrailReport
) : BaseAndroidViewModel(app) {

    var isReportUploading = false

    private val realm by lazy {
        Realm.getDefaultInstance()
    }

    // Get user login information
    val eid by lazy {
        // This gives an empty string when no EID has been stored.
        HikingBijiApplication.getInstance()
            .getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
            .getString("EID", "") ?: ""
    }

    // Prepare all data to create (save) trail report
    var lat = -1.0
    var lng = -1.0
    var photoLists: MutableList<String> = mutableListOf()
    var type_id: String = ""
    var trail_id: String = ""
    var trail_title: String = ""
    var content: String = ""
    /**
     * This is read once, on first access, so the Realm copy and the upload carry the same create
     * time.
     */
    val currentDate by lazy { DeviceController.getCurrentDate() }

    var response_category: String = ""
    var response_icon_url: String = ""
    var response_background: String = ""
    var response_marker_url: String = ""

    var phoneNetworkInfo: String = ""

    /* ********** Report date ********** */
    var reportCalendar = Calendar.getInstance()
    var reportDateString: MutableLiveData<String> = MutableLiveData()

    private val _resultText = MutableLiveData<String>()
    val resultText: LiveData<String> = _resultText

    /* ******************************************** */

    /** Closes the Realm instance when the view model is cleared **/
    override fun onCleared() {
        // This closes only the instance held by the realm field. saveReportToRealm closes its own
        // instance.
        realm.close()
        super.onCleared()
    }

    /* ********** Section of save and upload trail report to server and Realm database ********** */
    private fun <T> handleSaveTrailReportResult(it: T) {
        when (it) {
            is Failure -> {
                // On failure the report is kept in Realm so it is not lost. The failure text is
                // set only after the save has finished.
                handleFailure(it)

                /* Start a job on the Main dispatcher, and suspend up to save data to Realm */
                viewModelScope.launch {
                    // This suspends while the save runs on IO, then resumes on Main, where setting
                    // a LiveData value is allowed.
                    saveReportToRealm()

                    /** update the result text observed by the view **/
                    _resultText.value =
                        HikingBijiApplication.getInstance()
                            .getString(R.string.notification_report_failed)
                }
            }
            is SaveTrailReportResponse -> {

                /** update the result text observed by the view **/
                _resultText.value =
                    HikingBijiApplication.getInstance()
                        .getString(R.string.notification_report_succeed)
            }
        }
    }

    suspend fun saveReportToRealm() {
        /* Dispatchers.IO Confined to thread pool of IO operations */
        withContext(Dispatchers.IO) {
            // Realm instances are confined to the thread that opened them, so this IO block opens
            // its own instance instead of using the realm field, and closes it after the insert.
            val realm = Realm.getDefaultInstance()
            val trailReportDao = TrailReportDao(realm)
            val trailReportEntity = TrailReportEntity()
            val trailReportPhotosArr: RealmList<String> = RealmList()

            // photoLists must stay an ArrayList, which mutableListOf() gives; assigning another
            // MutableList type makes this cast throw.
            trailReportPhotosArr.addAll(photoLists as ArrayList<String>)

            trailReportEntity.eid = eid  // get from sharedPref instead of input
            trailReportEntity.type_id = type_id
            trailReportEntity.trail_id = trail_id
            trailReportEntity.trail_name = trail_title
            trailReportEntity.content = content
            trailReportEntity.photos = trailReportPhotosArr
            trailReportEntity.lat = lat.toString()
            trailReportEntity.lng = lng.toString()
            trailReportEntity.create_time = currentDate

            Log.d("DelayResponseViewModel", "insert trailReportEntity on fail")

            trailReportDao.insert(trailReportDao.newPrimaryKey, trailReportEntity)
            realm.close()
        }
    }

    internal fun saveTrailReport(content: String) {
        this.content = content

        /* Dispatchers.IO Confined to thread pool of IO operations */
        viewModelScope.launch(Dispatchers.IO) {
            var photoMultipartBodyArr: MutableList<MultipartBody.Part> = mutableListOf()

            (photoLists as ArrayList<String>).forEach {
                // call ImageController to rotate the image selected by the user if required
                ImageController.rotateImageIfRequired(getApplication<Application>(), it, 1F)

                // The subtype comes from the text after the last dot, e.g. "/sdcard/a.jpg" gives
                // "image/jpg; charset=utf-8". A path with no dot uses the whole path as the
                // subtype.
                val photoMediaType = "image/" + it.split(".").last() + "; charset=utf-8"
                val photoFile = File(it)

                val photoRequestBody = photoFile
                    .asRequestBody(photoMediaType.toMediaType())

                // create MultipartBody.Part using file, just like what "$ curl" do.
                val multipartBody = MultipartBody.Part.createFormData(
                    "photos[]",
                    photoFile.name, photoRequestBody
                )

                photoMultipartBodyArr.add(multipartBody)

                // read latitude and longitude from the image while they are not known yet
                if (lat == -1.0 || lng == -1.0) {
                    val exifInterface = ExifInterface(it)
                    val latLonArr: FloatArray = FloatArray(2)

                    // read latitude and longitude from EXIF metadata via ExifInterface.
                    if (exifInterface.getLatLong(latLonArr)) {
                        // getLatLong fills the array as latitude, then longitude.
                        lat = latLonArr[0].toDouble()
                        lng = latLonArr[1].toDouble()

                        Log.d("DelayResponseViewModel", "lat: " + lat)
                        Log.d("DelayResponseViewModel", "lng: " + lng)
                    }
                }
            }

            // Coordinates are sent only when known; null is passed for both only when both are
            // still -1.0.
            val latRequestBody =
                if (lat == -1.0 && lng == -1.0) null else lat.toString()
                    .toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
            val lngRequestBody =
                if (lat == -1.0 && lng == -1.0) null else lng.toString()
                    .toRequestBody("application/octet-stream; charset=utf-8".toMediaType())

            val auth = AuthorizationController.getAuth()

            val eidRequestBody = eid.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
            val typeIdRequestBody = type_id.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
            val trailIdRequestBody = trail_id.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
            val trailNameRequestBody = trail_title.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
            val contentRequestBody = content.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())
            val currentDateRequestBody = currentDate.toRequestBody("application/octet-stream; charset=utf-8".toMediaType())

            val saveTrailReportParams = DoSaveTrailReport.Params(auth, eidRequestBody, typeIdRequestBody, trailIdRequestBody,
                trailNameRequestBody, contentRequestBody, photoMultipartBodyArr,
                latRequestBody, lngRequestBody, currentDateRequestBody)

            doSaveTrailReport(saveTrailReportParams, viewModelScope) {
                /* Either<L, R> : L - Left, generic type for failure, R - Right, generic type for success  */

                // success -> (R) Right: SaveTrailReportResponse
                // failure -> (L) Left : Failure. In safe code, use handleFailure
                it.fold(::handleSaveTrailReportResult, ::handleSaveTrailReportResult)
            }
        }
    }
    /* ********** Section of save and upload trail report to server and Realm database ********** */
}

/**
 * Top-level private, so this log tag is visible only in this file.
 */
private const val TAG = "DelayResponseViewModel"
