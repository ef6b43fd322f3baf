package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.data.util.map.MapController
import co.evsaren.hiking.hikingbiji.data.util.recordinfopager.RecordInfoPagerAdapter2
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionRecordKtBinding
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class MissionRecordActivityKt : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener,
    ToolBoxInterface {
    // define binding
    lateinit var binding: ActivityMissionRecordKtBinding

    // Record Info Broadcast Receiver Variables
    private var totalDistance = 0.0
    private var totalUpAltitude = 0.0
    private var totalDownAltitude = 0.0
    var recordInfoPagerAdapter2: RecordInfoPagerAdapter2? = null
    var totalTime = 0

    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    private var myLocation: Location? = null

    // bound service
    private var mService: LocationUpdatesService? = null

    private val mMapController = MapController(this)
    private var isShowMarker = false
    var isShowPhotoMarker = false

    /**
     * Both marker flags start false, so the first tap shows the markers and the next hides them.
     */
    override fun showMarkerOnClickListener() {
        isShowMarker = !isShowMarker
        mMapController.setAllMarkerVisibility(isShowMarker)
    }

    override fun showPhotoMarkerOnClickListener() {
        isShowPhotoMarker = !isShowPhotoMarker
        mMapController.setAllPhotoMarkerVisibility(isShowPhotoMarker)
    }

    @SuppressLint("MissingPermission")
    override fun sosOnClickListener() {
        if (myLocation == null) {
            // Reading a lateinit property before it is assigned throws, so the client is only used
            // once it has been set.
            if (::mFusedLocationClient.isInitialized) {
                val alertDialog = AlertProgressDialog.show(
                    this,
                    getString(R.string.please_wait),
                    getString(R.string.gps_locating),
                    false
                )
                // The listener is tied to this activity, so the Tasks API drops it when the
                // activity stops. A null result leaves myLocation unchanged, but the dialog is
                // dismissed either way.
                mFusedLocationClient.lastLocation.addOnSuccessListener(this) { location: Location? ->
                    if (location != null) {
                        myLocation = location
                    }
                    alertDialog.dismiss()
                }
            }
            // This check sees only the location already stored, so without one the rescue screen
            // is not opened.
            if (myLocation == null) {
                Toast.makeText(
                    this,
                    getString(R.string.gps_cant_get),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        val intent = Intent(this, RescueActivity::class.java)
        intent.putExtra("CURRENT_LOCATION", myLocation)
        startActivity(intent)
    }

    /**
     * 開始新的記錄
     */
    fun startRecord() {
        LogUtil.d("MissionRecordActivityKt startRecord() 開始紀錄")
        // 開始 record
        startRecordJob = CoroutineScope(Dispatchers.IO).launch {
            // 重置暫停時間
            getSharedPreferences(
                "LocationUpdatesServiceRecord",
                MODE_PRIVATE
            )
                .edit()
                .putLong("LocationUpdatesServicePauseTime", 0)
                .commit()

            // 開始新紀錄
            viewModel.insertNewRecordInstance()

            // 設置紀錄狀態參數
            viewModel.pausing = LocationUpdatesService.setIsPausing(applicationContext, false)
            viewModel.recording = LocationUpdatesService.setIsRecording(applicationContext, true)
            LocationUpdatesService.setRecordType(applicationContext,1)

            // 開始為離線記錄
            if (viewModel.mRecordMode == viewModel.MODE_OFFLINE) {
                LocationUpdatesService.setMissionType(applicationContext, 3)
            }

            // 主線程設置
            withContext(Dispatchers.Main) {
                startRecordMainBlock(this@MissionRecordActivityKt)
            }
        }
    }

    /**
     *停止並放棄紀錄
     */
    fun stopRecord() {
        LogUtil.d("MissionRecordActivityKt stopRecord() 停止並放棄紀錄")
        // 設置錄製與暫停狀態參數
        viewModel.recording = LocationUpdatesService.setIsRecording(applicationContext, false)
        LocationUpdatesService.setRecordType(applicationContext,0)
        viewModel.pausing = LocationUpdatesService.setIsPausing(applicationContext, false)

        // 設置任務類型為無任務
        LocationUpdatesService.setMissionType(applicationContext, 0)

        // 停止 ServiceTimer
        mService!!.stopServiceTimer()

        // 離開服務
        unBindRecordService()

        discardTreasureStatus()

        mService!!.removeLocationUpdates()
    }

    /**
     * 停止記錄並儲存
     *
     * @param gpxName 紀錄名稱
     * @param isPublic 是否伺服器公開路線檔案
     * @param recordType 記錄類型
     */
    fun stopRecord(gpxName: String, isPublic: String, recordType:Int) {
        LogUtil.d("MissionRecordActivityKt stopRecord() 停止並儲存記錄")
        // 設置錄製與暫停狀態參數
        viewModel.recording = LocationUpdatesService.setIsRecording(applicationContext, false)
        LocationUpdatesService.setRecordType(applicationContext,0)
        viewModel.pausing = LocationUpdatesService.setIsPausing(applicationContext, false)

        // Recording and pausing flags are cleared first so the service sees a stopped state when
        // it saves.
        mService!!.removeLocationUpdatesAndSave(
            gpxName,
            isPublic,
            false,
            recordType,
            viewModel.roundId,
            viewModel.mtId
        )
        unBindRecordService()
    }

    private var startRecordJob: Job? = null

    /**
     * Initialize record info broadcast receiver.
     */
    inner class RecordInfoReceiver : BroadcastReceiver() {
        /**
         * A missing extra falls back to the stored total, and a value of exactly 0.0 is ignored,
         * so a broadcast can never reset a total to zero; only non-zero readings replace the
         * stored ones.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val totalDistance2 = intent.getDoubleExtra(
                "com.google.android.gms.location.sample.locationupdatesforegroundservice.total_distance",
                totalDistance
            )
            val totalUpAltitude2 = intent.getDoubleExtra(
                "com.google.android.gms.location.sample.locationupdatesforegroundservice.total_up_altitude",
                totalUpAltitude
            )
            val totalDownAltitude2 = intent.getDoubleExtra(
                "com.google.android.gms.location.sample.locationupdatesforegroundservice.total_down_altitude",
                totalDownAltitude
            )
            if (totalDistance2 != 0.0) {
                totalDistance = totalDistance2
            }
            if (totalUpAltitude2 != 0.0) {
                totalUpAltitude = totalUpAltitude2
            }
            if (totalDownAltitude2 != 0.0) {
                totalDownAltitude = totalDownAltitude2
            }
        }
    }

    /**
     * Initialize timer broadcast receiver.
     */
    inner class TimerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val timingInt = intent.getIntExtra(
                "com.google.android.gms.location.sample.locationupdatesforegroundservice.total_time",
                0
            )
            // A zero or missing total_time is dropped, so the display and totalTime keep their
            // last value.
            if (timingInt != 0) {
                totalTime = timingInt
                // timer
                setHeadUpDisplay()

                // 更新畫面
                if (totalTime % 10 == 0) {
                    mMapController.drawRecordingLine()
                }
            }
        }
    }

    /**
     * Initialize GPX file created broadcast receiver.
     */
    inner class GpxCreatedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.d("GpxCreatedReceiver onReceive:")
            val recordType = intent.getIntExtra(
                "com.google.android.gms.location.sample.locationupdatesforegroundservice.record_type",
                -1
            )
            // The views may already be torn down when the broadcast arrives, so they are only
            // touched while the activity is alive.
            if (!isDestroyed) {
                binding.includeMissionrecordLoadingView.textViewLoadingviewMessage.text =
                    this@MissionRecordActivityKt.getString(
                        R.string.uploading_gpx
                    )
                binding.constraintLayoutMissionrecordPausingFrame.visibility = View.GONE
            }
            LogUtil.d("GpxCreatedReceiver onReceive: recordType: $recordType")
            // Upload recordResource
            if (recordType == 1 && !viewModel.isTrackUploading) {
                lifecycleScope.launch(Dispatchers.Main) {
                    gpxCreatedUploadOnReceive(this@MissionRecordActivityKt)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getMissionOnlineDirectory(context: Context): String {
            // getDir creates the private "missionResource" directory if needed; online_temp is
            // then created under it, and its path is returned as a string.
            val cw = ContextWrapper(context)
            val directory = cw.getDir("missionResource", MODE_PRIVATE)
            val myDir = File(directory, "online_temp")
            // Create the directory if missing
            if (!myDir.exists()) {
                myDir.mkdirs()
            }
            return myDir.getAbsolutePath()
        }
    }
}
