/*
 * Holds the record tab's waypoint storage and track upload. insertWaypointEntity writes a
 * timestamped waypoint to Realm off the main thread. uploadGpx builds its parameters from the last
 * record and the given name, runs the upload, and folds the outcome into trackData. A failure, or
 * a response equal to TrackData.empty, publishes TrackData.empty. That lets the fragment hide its
 * loading view and report the failure.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.evsaren.hiking.hikingbiji.data.core.exception.Failure
import co.evsaren.hiking.hikingbiji.data.core.platform.BaseAndroidViewModel
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackData
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackDataResponse
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.UploadTrackData
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.UploadTrackDataResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call

@HiltViewModel
class RecordViewModel @Inject constructor(
    app: Application,
    private val uploadTrackData: UploadTrackData
) : BaseAndroidViewModel(app) {

    private var callUploadTrack: Call<UploadTrackDataResponse>? = null

    /**
     * Read and cleared by the fragment's handleTrackDataChange, which acts only while this is
     * true.
     */
    var isTrackUploading = false

    /**
     * The EID stored at login, or "" when none is stored.
     */
    internal var eid = getApplication<Application>()
        .getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
        .getString("EID", "") ?: ""

    private val _TrackData: MutableLiveData<TrackData> = MutableLiveData()
    /**
     * Exposes the same LiveData object that the upload handlers write.
     */
    val trackData: MutableLiveData<TrackData> = _TrackData

    private fun handleUploadGpxFailure(failure: Failure?) {
        failure?.let { handleFailure(it) }
        // Every failure publishes TrackData.empty, after any Failure has been handled.
        _TrackData.value = TrackData.empty
    }

    private fun handleUploadGpxSuccess(trackDataResponse: TrackDataResponse) {
        // A response whose message equals TrackData.empty is treated as a failure.
        if (trackDataResponse.returnMessage != TrackData.empty) {
            _TrackData.value = trackDataResponse.returnMessage
        } else {
            handleUploadGpxFailure(null)
        }
    }

    override fun onCleared() {
        if (callUploadTrack != null) {
            if (!callUploadTrack!!.isCanceled) callUploadTrack!!.cancel()
        }
        super.onCleared()
    }

    // 將目前位置存成航點寫入 Realm
    fun insertWaypointEntity(myLocation: Location, locationName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Formats in UTC: a location time of 0 gives "1970-01-01T00:00:00Z".
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.TAIWAN)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val d1 = Date(myLocation.time)

            val realm = Realm.getDefaultInstance()
            // The waypoint is created and filled in its own transaction before it is handed to the
            // DAO.
            realm.beginTransaction()
            val wayPoint = realm.createObject(WayPoint::class.java)
            wayPoint.lat = myLocation.latitude.toString()
            wayPoint.lng = myLocation.longitude.toString()
            wayPoint.ele = myLocation.altitude.toString()
            wayPoint.time = dateFormat.format(d1)
            wayPoint.name = locationName
            realm.commitTransaction()
            val recordGpxDao = RecordGpxDao(realm)
            recordGpxDao.insertWaypoint(wayPoint)
            realm.close()
        }
    }

    internal suspend fun uploadGpx(gpxName: String) {
        // Runs on the IO dispatcher. The upload's callback gets a result that fold sends to the
        // failure or success handler.
        withContext(Dispatchers.IO) {
            val params = UploadTrackData.getParamsByLast(getApplication(),gpxName)
            uploadTrackData(params, viewModelScope) {
                it.fold(::handleUploadGpxFailure, ::handleUploadGpxSuccess)
            }
        }
    }
}
