package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent
import co.evsaren.hiking.hikingbiji.data.eventbus.TreasureEvent
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService
import co.evsaren.hiking.hikingbiji.data.util.Compass
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.data.util.map.MapController
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ranging.MapRangingController
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionRecordKtBinding
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.scorebar.ScoreBarAdapterKt
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// This part of MissionRecordActivityKt holds its lifecycle callbacks,
// map and compass handling, event-bus handlers, and the pause, resume and ranging actions.
// Members it uses that are declared in the other parts of the class:
//   private fun exitRanging()
//   private fun getLastLocation()
//   val viewModel: MissionRecordViewModel
//   private fun importLocalGpx(gpxFilePath: String)
//   private fun importWebGpx(webGpxUrl: String)
//   private fun initRangingView()
//   private fun openMissionCamera(mission_id: String, trail_id: String)
//   private fun showObtainTreasureDialog(treasure: Treasure)
//   private fun startRanging()
//   private fun startUpdateLocation()
//   private fun unBindRecordService()
//   fun bindRecordService()
//   fun onCreate(savedInstanceState: Bundle?)
//   inner class RecordInfoReceiver : BroadcastReceiver
//   inner class TimerReceiver : BroadcastReceiver
//   inner class GpxCreatedReceiver : BroadcastReceiver
@AndroidEntryPoint
class MissionRecordActivityKt : Hilt_MissionRecordActivityKt(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, ToolBoxInterface {

    lateinit var binding: ActivityMissionRecordKtBinding

    var saveAlertDialog: AlertDialog? = null // 選擇儲存的 dialog
    private var switchMapDialog: Dialog? = null // 選擇切換的 dialog

    private var onlineResourceDownloadProgressDialog: AlertProgressDialog? = null

    private var isRanging = false

    // ll_record_ranging
    private var constraintLayoutRecordRanging: ConstraintLayout? = null
    private lateinit var textView_ranging_distance: TextView
    private var mMapRangingController: MapRangingController? = null

    private lateinit var mCompass: Compass
    private var isShowCompass = false
    private var isShowMyDirection = false

    private var startRecordJob: Job? = null
    private var recoverRecordJob: Job? = null
    private var initOnlineScoreBarJob: Job? = null

    // 讓廣播通知能更新，是否為活動可視狀態
    private var isActivityVisible: Boolean = false

    /**
     * 地圖 Marker, Polyline
     */
    private lateinit var mGoogleMapTemplate: GoogleMapTemplate
    private lateinit var mMap: GoogleMap
    val mMapController = MapController()

    /**
     * 專門管理 Treasure 的狀態
     */
    private lateinit var scoreBarAdapter: ScoreBarAdapterKt
    private var recordInfoReceiver = RecordInfoReceiver()
    private var timerReceiver = TimerReceiver()
    private var gpxCreatedReceiver = GpxCreatedReceiver()

    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationCallback: LocationCallback

    private var mService: LocationUpdatesService? = null

    fun pauseRecord() {
        LogUtil.d("MissionRecordActivityKt pauseRecord() 暫停紀錄")

        // 1. 通知紀錄狀態 paused
        viewModel.pausing = LocationUpdatesService.setIsPausing(applicationContext, true)

        if (mService != null) {
            // 2. 紀錄暫停
            mService!!.pauseServiceTimer()
            mService!!.setPauseState(true)
        } else {
            LogUtil.d("MissionRecordActivityKt pauseRecord() LocationUpdatesService IS NULL 異常")
            Toast.makeText(applicationContext, "暫停紀錄失敗，請重新啟動 APP", Toast.LENGTH_LONG)
                .show()
        }
    }

    fun resumeRecord() {
        LogUtil.d("MissionRecordActivityKt resumeRecord() 繼續紀錄")

        // 1. 通知紀錄狀態
        viewModel.pausing = LocationUpdatesService.setIsPausing(applicationContext, false)

        // 2. 紀錄恢復
        mService!!.setPauseState(false)
        mService!!.resumeServiceTimer()
    }

    /**
     * isMyLocationEnabled needs a location permission, and lint cannot see it granted here.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {

        mGoogleMapTemplate = GoogleMapTemplate(googleMap, this)
        mGoogleMapTemplate.onCreate()

        mMapController.setGoogleMapTemplate(mGoogleMapTemplate)

        mMap = googleMap
        // With MAP_TYPE_NONE the map shows no Google base tiles.
        mMap.mapType = GoogleMap.MAP_TYPE_NONE
        mMap.isMyLocationEnabled = true
        mMap.uiSettings.isMyLocationButtonEnabled = false
        mMap.setOnCameraMoveStartedListener(this)
        mMap.setOnMarkerClickListener(this)
        mMap.setOnCameraIdleListener(this)
        mMap.setOnCameraMoveListener(this)

        mMap.setOnMapClickListener { lng ->
            makePhraseForCurrentResult(lng)
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // A true result consumes the click, so the map's default marker behaviour does not run.
        return mGoogleMapTemplate.onMarkerClick(this, marker)
    }

    override fun onPause() {
        LogUtil.d("MissionRecordActivityKt onPause")
        EventBus.getDefault().unregister(this)
        // Location updates may not have started yet, and reading an uninitialised lateinit would
        // throw.
        if (::mFusedLocationClient.isInitialized) mFusedLocationClient.removeLocationUpdates(
            mLocationCallback
        )
        // These two receivers are registered in onResume, so each pause must release them to keep
        // the pairs balanced.
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(recordInfoReceiver)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(timerReceiver)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Nothing happens when grantResults is empty, as when the request is cancelled, or when
        // the first permission is denied.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openMissionCamera(viewModel.mission_id, viewModel.trail_id)
        }
    }

    override fun onResume() {
        super.onResume()

        LogUtil.d("MissionRecordActivityKt onResume")

        EventBus.getDefault().register(this)

        /**
         * 確保有定位需求
         */
        getLastLocation()
        startUpdateLocation()
        /**
         * 確保有 Service 可以溝通
         */
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            recordInfoReceiver,
            IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast")
        )

        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            timerReceiver,
            IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.timer_broadcast")
        )

        // Binding is asynchronous, so the service may still be null here; it is asked for its
        // point list only when already bound.
        mService?.sendLocationList()

        // The recorded line is drawn again after a resume, but only while recording.
        if (viewModel.isRecording) mMapController.drawRecordingLine()
    }

    override fun onStart() {
        super.onStart()

        LogUtil.d("MissionRecordActivityKt onStart")

        isActivityVisible = true

        /**
         * 假如說，有在記錄中，才綁定資源
         */
        if (viewModel.isRecording) bindRecordService()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onStickyStringEvent(stringEvent: StringEvent) {

        /**
         * 處理顯示 指北針/羅盤
         */
        if (stringEvent.eventCode == 236137) {
            isShowCompass = stringEvent.eventContent == "true"
            if (isShowCompass) {
                mCompass.start()
                binding.constraintLayoutMissionrecordCompassFrame.visibility = View.VISIBLE
            } else {
                // The compass sensor is shared with the my-direction display, so it keeps running
                // while that still needs it.
                if (!isShowMyDirection) mCompass.stop()

                binding.constraintLayoutMissionrecordCompass.clearAnimation()
                binding.constraintLayoutMissionrecordCompassFrame.visibility = View.INVISIBLE
            }
        }

        val stickyEvent = EventBus.getDefault().getStickyEvent(StringEvent::class.java)
        // Remove the sticky copy once handled, or registering again in onResume would replay the
        // same compass toggle.
        if (stickyEvent != null) // Better check that an event was actually posted before
        { // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStringEvent(stringEvent: StringEvent) {

        /**
         * 02. 處理上傳遠端 GPX 檔
         */
        if (stringEvent.eventCode == 23611) {

            importWebGpx(stringEvent.eventContent)
        }

        /**
         * 03. 處理上傳本地 GPX 檔
         */
        if (stringEvent.eventCode == 23612) {

            importLocalGpx(stringEvent.eventContent)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTreasureEvent(treasureEvent: TreasureEvent) {
        try {
            // The map template only exists after onMapReady, and dialogs are shown only while the
            // activity is between onStart and onStop.
            if (treasureEvent.eventCode == 1 && isActivityVisible && ::mGoogleMapTemplate.isInitialized) {
                for (treasure in treasureEvent.treasures) {

                    showObtainTreasureDialog(treasure)
                    mGoogleMapTemplate.removeTreasureMarker(treasure)
                }

                /**
                 * 更新顯示 Treasure 獲得狀態
                 */
                val treasureObtainStatus = treasureEvent.treasureObtainStatus

                // Shows obtained over total, e.g. 3 of 10 treasures gives "3/10".
                val countText =
                    "${treasureObtainStatus.totalObtain}/${treasureObtainStatus.totalTreasureCount}"
                binding.textViewMissionrecordBoardTreasure?.text = countText

                if (::scoreBarAdapter.isInitialized) {
                    scoreBarAdapter.update(treasureEvent.treasureObtainStatus.treasureObtainList)
                }

                // Clear every sticky TreasureEvent so that registering again in onResume does not
                // show the same treasure dialogs a second time. When the activity is hidden or the
                // map is not ready, this block is skipped and the sticky event stays for the next
                // registration.
                var stickyEvent = EventBus.getDefault().getStickyEvent(TreasureEvent::class.java)

                // Better check that an event was actually posted before
                while (stickyEvent != null)
                {
                    EventBus.getDefault().removeStickyEvent(stickyEvent)

                    stickyEvent = EventBus.getDefault().getStickyEvent(TreasureEvent::class.java)
                }
            }
        } catch (e: UninitializedPropertyAccessException) {
            DeviceController.sendCrashlytics(e)
        } catch (e: Exception) {
            DeviceController.sendCrashlytics(e)
        }
    }

    override fun onStop() {
        LogUtil.d("MissionRecordActivityKt onStop")

        unBindRecordService()

        super.onStop()

        isActivityVisible = false
    }

    override fun onDestroy() {
        LogUtil.d("MissionRecordActivityKt onDestroy")

        // This receiver stays registered across pause and resume, unlike the other two, and is
        // released only here.
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(gpxCreatedReceiver)

        // Open dialogs are dismissed so none is still attached to the window when the activity is
        // destroyed.
        saveAlertDialog?.let { if (it.isShowing) it.dismiss() }
        switchMapDialog?.let { if (it.isShowing) it.dismiss() }
        onlineResourceDownloadProgressDialog?.dismiss()

        startRecordJob?.cancel()
        recoverRecordJob?.cancel()
        initOnlineScoreBarJob?.cancel()

        lifecycleScope.launch {
            viewModel.deleteMissionResource()
        }

        super.onDestroy()
    }

    override fun rangingOnClickListener() {
        isRanging = !isRanging
        if (isRanging) {
            // 初始化view和数据
            if (constraintLayoutRecordRanging == null) {
                initRangingView()
            }
            startRanging()
        } else {
            // After the reset, the label shows the controller's reset distance.
            mMapRangingController!!.reset()
            textView_ranging_distance.text = mMapRangingController!!.currentDistance
            exitRanging()
        }
    }

    fun reStartRecord() {
        LogUtil.d("MissionRecordActivityKt reStartRecord()")
        // The record service is bound again, the same call onStart makes while recording.
        bindRecordService()
    }

}
