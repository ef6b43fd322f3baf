package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.location.Location
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.RepeatTreasures
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecord
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackData
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.map.MapController
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtained
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionRecordKtBinding
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.MyTrackTabFragment
import co.evsaren.hiking.hikingbiji.ui.recordSummery.missionRecord.MissionRecordSummeryActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MissionRecordActivityKt : HikingBaseActivityKt(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, ToolBoxInterface {

    private lateinit var binding: ActivityMissionRecordKtBinding
    private lateinit var mMap: GoogleMap
    private val mMapController = MapController()
    private var myLocation: Location? = null
    private var isTracking = false

    //FusedLocationProviderClient
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    //model
    private val viewModel: MissionRecordViewModel by viewModels()

    companion object {

        @JvmStatic
        fun getMissionOnlineDirectory(context: Context): String {
            val contextWrapper = ContextWrapper(context)
            // getDir creates the private directory if needed and prefixes its name with "app_".
            val directory: File = contextWrapper.getDir("missionResource", Context.MODE_PRIVATE)
            val file = File(directory, "online_temp")
            // The path is returned even if mkdirs fails.
            if (!file.exists()) file.mkdirs()
            return file.absolutePath
        }
    }

    /**
     * For example, 3 of 10 treasures gives "3 / 10".
     */
    private fun getFormatTreasureScore(currentObtainTreasureCount: Int, totalTreasureCount: Int): String {
        return "$currentObtainTreasureCount / $totalTreasureCount"
    }


    @SuppressLint("MissingPermission")
    private fun getLastLocation() {
        // Created lazily because this can run before any other location setup.
        if (!::fusedLocationProviderClient.isInitialized) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        }
        fusedLocationProviderClient.locationAvailability
            .addOnSuccessListener { locationAvailability: LocationAvailability ->
                fusedLocationProviderClient.lastLocation
                    .addOnSuccessListener { location: Location? ->
                        if (location != null) {
                            myLocation = location
                            if (isTracking) {
                                // The location may arrive before the map is ready; the camera is
                                // then left alone.
                                if (::mMap.isInitialized) {
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(
                                        LatLng(myLocation!!.latitude, myLocation!!.longitude)
                                    ))
                                    // Centers first, then animates to a zoom of 16.
                                    mMap.animateCamera(CameraUpdateFactory.zoomTo(16f))
                                }
                            }
                        }
                    }
            }
    }

    private fun getLocationCallback(): LocationCallback {
        return object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Defaults to the newest fix in the batch; the loop below only runs when the batch
                // holds more than one.
                var location = locationResult.lastLocation
                if(location!=null) {
                    // keep the most accurate of the batched locations
                    if(locationResult.locations.size > 1) {
                        for (nowLocation in locationResult.locations) {
                            if(nowLocation.hasAccuracy()) {
                                if(nowLocation.accuracy > 0) {
                                    // Replace the pick when this fix reports a smaller positive
                                    // accuracy, or when the current pick has no usable accuracy.
                                    // For a batch with accuracies 12, 5 and 0, the 5 m fix wins;
                                    // fixes without positive accuracy are never chosen over the
                                    // default.
                                    if( (nowLocation.accuracy < location!!.accuracy && nowLocation.accuracy > 0)
                                        || !location!!.hasAccuracy() || location!!.accuracy <= 0) {
                                        location = nowLocation
                                    }
                                }
                            }
                        }
                    }
                    myLocation = location
                    if( isTracking ) {
                        // The camera follows new fixes only while tracking mode is on; myLocation
                        // is updated either way.
                        this@MissionRecordActivityKt.moveMapCamera( location!!.latitude, location!!.longitude )
                    }
                }
            }

        }
    }

    internal fun handleRepeatTreasureChange(t: RepeatTreasures?) {
        LogUtil.d("MissionRecordActivityKt handleRepeatTreasureChange")
        // The empty sentinel marks a failed sync. The uploading flag is cleared so another upload
        // can start.
        if(t == RepeatTreasures.empty) {
            LogUtil.d("MissionRecordActivityKt handleRepeatTreasureChange: treasuresRecord is Empty")
            this.trackUploadFailed()
            viewModel.isTrackUploading = false
        } else {
            LogUtil.d("MissionRecordActivityKt handleRepeatTreasureChange: goto SUMMARY")
            val intent = Intent(this, MissionRecordSummeryActivity::class.java)
            intent.putExtra("gpxId", viewModel.primaryKey)
            // A null value is passed through as a null extra.
            intent.putExtra("sync_repeat_treasures", viewModel.repeatTreasures.value as Serializable?)
            intent.putExtra("type", MyTrackTabFragment.RECORD_GPX)
            intent.putExtra("mission_type", viewModel.mission_type)
            intent.putExtra("mission_title", viewModel.mission_title)
            intent.putExtra("mission_id", viewModel.mission_id)
            intent.putExtra("trail_id", viewModel.trail_id)
            LogUtil.d("MissionRecordActivityKt handleRepeatTreasureChange: goto SUMMARY ${MyTrackTabFragment.RECORD_GPX} ${viewModel.mission_type} ${viewModel.mission_title} ${viewModel.mission_id} ${viewModel.trail_id} ")
            startActivity(intent)
            // The recording screen is closed, so going back from the summary does not return to
            // it.
            finish()
        }
    }

    internal fun handleTrackDataChange(t: TrackData?) {
        LogUtil.d("MissionRecordActivityKt handleTrackDataChange")
        // Track data that arrives while no upload is in progress is ignored, including the review
        // prompt below.
        if (viewModel.isTrackUploading) {
            if (t == null || t == TrackData.empty) {
                LogUtil.d("MissionRecordActivityKt handleTrackDataChange TrackData is Empty 發生錯誤，移到未上傳")
                this.trackUploadFailed()

            } else {
                LogUtil.d("MissionRecordActivityKt handleTrackDataChange TrackData Not Empty")
                lifecycleScope.launch {
                    val recordGpxEntity = viewModel.getRecordGpxEntity()
                    if (recordGpxEntity == null) {
                        LogUtil.d("MissionRecordActivityKt handleTrackDataChange recordGpxEntity is Empty 發生錯誤，無法移到未上傳")
                        this@MissionRecordActivityKt.trackUploadFailed()
                    } else {

                        //先紀錄MISSION ID FROM recordGpxEntity
                        if( viewModel.mission_id.isEmpty() && recordGpxEntity.missionId.isNotEmpty() ) {
                            viewModel.mission_id = recordGpxEntity.missionId
                        }
                        //PASS MT ID
                        if( viewModel.mtId.isEmpty() && recordGpxEntity.mtId.isNotEmpty() ) {
                            viewModel.mtId = recordGpxEntity.mtId
                        }
                        //PASS TRAIL ID
                        if( viewModel.trail_id.isEmpty() && recordGpxEntity.trailId.isNotEmpty() ) {
                            viewModel.trail_id = recordGpxEntity.trailId
                        }

                        // Rebuilt from scratch each time, so handling the same record twice does
                        // not add its treasures twice.
                        viewModel.obtainedTreasures = arrayListOf()
                        for ( c in recordGpxEntity.obtainDuplicateTreasuresList ){
                            viewModel.obtainedTreasures!!.add( TreasureObtained( c.tpId, c.earnedAt ) )
                        }

                        LogUtil.d("handleTrackDataChange mission_type is ${viewModel.mission_type}")
                        // Only "repeat" missions carry a roundId and sync through
                        // syncRepeatTreasures with the uploaded track data; every other type syncs
                        // the treasures record.
                        if( viewModel.mission_type == "repeat" ) {
                            // 記錄 roundId
                            if(viewModel.roundId.isEmpty() && recordGpxEntity.roundId.isNotEmpty()){
                                viewModel.roundId = recordGpxEntity.roundId
                            }

                            /* sync repeat treasures */
                            viewModel.syncRepeatTreasures(t)
                        } else {
                            /* sync treasures record  */
                            viewModel.syncTreasuresRecord()
                        }
                    }
                }
            }
            // The review prompt runs on both the success and the failure branch above.
            // isTrackUploading is cleared only inside the completion of a successful review flow.
            val manager = ReviewManagerFactory.create(this)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    val flow = manager.launchReviewFlow(this, reviewInfo)
                    flow.addOnCompleteListener {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                        LogUtil.d("handleTrackDataChange isTrackUploading -> false")
                        viewModel.isTrackUploading = false
                    }
                }
            }
        }
    }

    internal fun handleTreasureChange(treasuresRecord: TreasuresRecord?) {
        LogUtil.d("MissionRecordActivityKt handleTreasureChange")
        // The empty sentinel marks a failed sync. The uploading flag is cleared so another upload
        // can start.
        if (treasuresRecord == TreasuresRecord.empty) {
            LogUtil.d("MissionRecordActivityKt handleTreasureChange: treasuresRecord is Empty")
            this.trackUploadFailed()
            viewModel.isTrackUploading = false
        } else {
            LogUtil.d("MissionRecordActivityKt handleTreasureChange: goto SUMMARY")
            val intent = Intent(this, MissionRecordSummeryActivity::class.java)
            intent.putExtra("gpxId", viewModel.primaryKey)
            intent.putExtra("sync_treasures_record", viewModel.treasuresRecord.value as Serializable?)
            intent.putExtra("type", MyTrackTabFragment.RECORD_GPX)
            intent.putExtra("mission_type", viewModel.mission_type)
            intent.putExtra("mission_title", viewModel.mission_title)
            startActivity(intent)
            // The recording screen is closed, so going back from the summary does not return to
            // it.
            finish()
        }
    }

    private fun importLocalGpx(gpxFilePath: String) {
        // Showing an imported track stops the camera from following the user. The black tint marks
        // the my-location button as off.
        isTracking = false
        binding.fabMissionrecordMyLocation.drawable.setTint( ContextCompat.getColor( applicationContext, R.color.black ) )
        mMapController.importLocalGpx( this, gpxFilePath )
    }

    private fun importWebGpx(webGpxUrl: String) {
        // Same as the local import: camera following stops and the button tint switches to black.
        isTracking = false
        binding.fabMissionrecordMyLocation.drawable.setTint( ContextCompat.getColor( applicationContext, R.color.black ) )
        mMapController.importWebGpx( this, webGpxUrl )
    }

}
