package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import co.evsaren.hiking.hikingbiji.MainActivity
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService
import co.evsaren.hiking.hikingbiji.data.util.Compass
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.data.util.map.MapController
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate
import co.evsaren.hiking.hikingbiji.data.util.recordinfopager.RecordInfoPagerAdapter2
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ranging.MapRangingController
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionRecordKtBinding
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.scorebar.ScoreBarAdapterKt
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MissionRecordActivityKt: Hilt_MissionRecordActivityKt(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener,GoogleMap.OnCameraMoveStartedListener,GoogleMap.OnCameraIdleListener,GoogleMap.OnCameraMoveListener, ToolBoxInterface {

    private lateinit var textView_ranging_distance: TextView

    lateinit var binding: ActivityMissionRecordKtBinding

    val viewModel by viewModels<MissionRecordViewModel>()

    private lateinit var mMap: GoogleMap
    private lateinit var mapFragment: SupportMapFragment
    private var mMapRangingController: MapRangingController? = null
    private lateinit var scoreBarAdapter:ScoreBarAdapterKt

    lateinit var mGoogleMapTemplate: GoogleMapTemplate

    private lateinit var constraintLayoutRecordRanging: ConstraintLayout

    private var isTracking = true

    private var isRanging = false

    private var mService: LocationUpdatesService? = null
    private var mBound = false

    private var isActivityVisible = false

    private var isShowCompass = false
    private var isShowMyDirection = false
    var myLocation: Location? = null

    private var saveAlertDialog: AlertDialog? = null

    private var totalDistance = 0.0
    private var totalTime = 0
    private var totalUpAltitude = 0.0
    private var totalDownAltitude = 0.0
    private var highDrop = 0.0

    private var recordInfoPagerAdapter2: RecordInfoPagerAdapter2? = null


    private var isBackClicked = false

    private lateinit var mCompass: Compass


    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationCallback: LocationCallback
    private lateinit var mLocationRequest: LocationRequest

    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    private var recoverRecordJob: Job? = null
    private var startRecordJob: Job? = null

    private var onlineResourceDownloadProgressDialog: AlertProgressDialog? = null

    var shouldAddTreasureSize: Int = 0

    private var initOnlineScoreBarJob: Job? = null

    private var discardTreasureJob: Job? = null

    private var switchMapDialog: Dialog? = null

    private var isShowMarker = true    //要不要顯示挖寶圖或者寶箱之類的

    var isShowPhotoMarker = true

    private var currentPhotoPath = ""

    private var recordInfoReceiver = RecordInfoReceiver()
    private var timerReceiver = TimerReceiver()
    private var gpxCreatedReceiver = GpxCreatedReceiver()

    val mMapController = MapController()

    inner class TimerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val receivedTotalTime = intent.getIntExtra(
                "com.google.android.gms.location.sample.locationupdatesforegroundservice.total_time",
                0
            )
            // getIntExtra returns 0 when the extra is missing, so 0 is treated as "no value" and
            // leaves the display and track untouched.
            if (receivedTotalTime != 0) {
                totalTime = receivedTotalTime
                setHeadUpDisplay()
                // Redraw the recorded track every 10 seconds
                if (totalTime % 10 == 0) {
                    mMapController.drawRecordingLine()
                }
            }
        }
    }

    fun addLocationMarker(lat: Double, lng: Double, locationName: String) {
        val point = WayPoint()
        point.setLat(lat.toString())
        point.setLng(lng.toString())
        point.setName(locationName)

        val locationMarkerUrl = viewModel.locationMarkerUrl
        // An empty URL means no mission-specific icon, so the default location marker is used.
        // Both branches do nothing until the map template exists.
        val isNormalUrl = locationMarkerUrl.isEmpty()

        if (isNormalUrl){
            if (::mGoogleMapTemplate.isInitialized) {
                mGoogleMapTemplate.addLocationMarker(point)
            }
        }else{
            if (::mGoogleMapTemplate.isInitialized) {
                mGoogleMapTemplate.addMissionLocationMarker(this, locationMarkerUrl, point)
            }
        }
    }

    private fun addSearchLocationMarker(lat: Double, lng: Double) {
        mGoogleMapTemplate.addSearchLocationMarker(lat,lng)
    }


    private fun adjustArrow(azimuth: Float) {
        if (isShowMyDirection) {
            synchronized(this){
                // Requires myLocation to be set whenever isShowMyDirection is true; the camera
                // keeps its current zoom and only re-centres and turns to the azimuth.
                val position = CameraPosition.builder()
                    .target(LatLng(myLocation!!.latitude,myLocation!!.longitude))
                    .bearing(azimuth)
                    .zoom(mMap.cameraPosition.zoom)
                    .build()
                mMap.moveCamera(
                    CameraUpdateFactory.newCameraPosition(position)
                )
            }
        }

        synchronized(this) {
            if (isShowCompass) {
                // The fraction is dropped before rotating. The compass is turned the opposite way
                // to the azimuth, so its north keeps pointing to true north as the phone turns.
                val rotation = azimuth.toInt()
                if (binding.constraintLayoutMissionrecordCompass != null){
                    binding.constraintLayoutMissionrecordCompass.rotation = -rotation.toFloat()
                }
            }
        }
    }


    private fun checkCameraPermissions() {
        val needPermissionList: MutableList<String> = ArrayList()
        needPermissionList.add(Manifest.permission.CAMERA)
        // Runtime permissions apply from API 23. Below that, the camera opens only if the
        // permission is already granted, and nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            val isUnAuthorizePermission = !DeviceChecker.checkPermissionByList(
                this,
                needPermissionList
            )
            if (isUnAuthorizePermission) {
                DeviceChecker.requestPermission(
                    this,
                    needPermissionList,
                    2
                )
            } else {
                //權限允許啟動相機
                openMissionCamera(viewModel.mission_id,viewModel.trail_id)
            }
        } else if (Build.VERSION.SDK_INT < 23) {
            val isAuthorizePermission = DeviceChecker.checkPermissionBelow23(
                this,
                needPermissionList
            )
            if (isAuthorizePermission) {
                openMissionCamera(viewModel.mission_id,viewModel.trail_id)
            }
        }
    }


    private fun checkVersion() {
        val isOnVersionChanged = LogUtil.getUpgrade()
        // On an upgrade, this screen is replaced by MainActivity and finished, so no recording UI
        // is shown.
        if (isOnVersionChanged) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }


    private fun clearRecordData() {
        LogUtil.d("MissionRecordActivityKt clearRecordData")
        setUnRecordView()
        setHeadUpDisplayDefault()
        if (binding.textViewMissionrecordHint != null) {
            if (binding.textViewMissionrecordHint.visibility == View.VISIBLE) {
                binding.textViewMissionrecordHint.visibility = View.GONE
            }
        }
        // The map controller is cleared only once the map exists. Calling this before the map is
        // ready still resets the views and head-up display.
        if (::mMap.isInitialized) {
            mMapController.clear()
        }
    }

    private fun defaultRecordInfo(){
        LogUtil.d("MissionRecordActivityKt defaultRecordInfo")
        // Resets the raw totals and their formatted texts together so the two never disagree.
        totalDistance = 0.0
        totalUpAltitude = 0.0
        totalDownAltitude = 0.0
        totalTime = 0

        formatTotalDistance = defaultTotalDistance
        formatTotalTime = defaultTotalTime
        formatTotalUpAltitude = defaultTotalUpAltitude
        formatTotalDownAltitude = defaultTotalDownAltitude
    }

    private fun discardTreasureStatus() {
        // Runs on the IO dispatcher so the view model call stays off the main thread. The scope is
        // not tied to this activity's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {

            LogUtil.d("MissionRecordActivityKt discardTreasureStatus")
            viewModel.discardTreasureStatus()
        }
    }

    private fun exitRanging(){
        // Slides the ranging panel up by its own height, so it moves fully off the top edge.
        val animate = TranslateAnimation(
            0F,
            0F,
            0F,
            -constraintLayoutRecordRanging.height.toFloat()
        )
        animate.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                constraintLayoutRecordRanging.visibility = View.GONE
                // The head-up display only comes back while recording. It slides down from one
                // panel height above into place.
                if (viewModel.isRecording) {
                    binding.viewPagerMissionrecordHeadUpDisplay.visibility = View.VISIBLE
                    //徐出動畫
                    val animate = TranslateAnimation(
                        0F,
                        0F,
                        -binding.viewPagerMissionrecordHeadUpDisplay.height.toFloat(),
                        0F
                    )
                    animate.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                    binding.viewPagerMissionrecordHeadUpDisplay.startAnimation(animate)
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        constraintLayoutRecordRanging.startAnimation(animate)
        // The controller is exited and dropped right away, without waiting for the slide-out. It
        // must be non-null here, so this is only valid while ranging is open.
        mMapRangingController!!.exit()
        mMapRangingController = null
    }


    /**
     * Placeholder texts shown before any data arrives, e.g. distance "0m" and time "00:00:00".
     */
    private val defaultTotalDistance = "0m"
    private val defaultTotalTime = "00:00:00"
    private val defaultTotalUpAltitude = "000m"
    private val defaultTotalDownAltitude = "000m"

    private var formatTotalDistance = defaultTotalDistance
    private var formatTotalTime = defaultTotalTime
    private var formatTotalUpAltitude = defaultTotalUpAltitude
    private var formatTotalDownAltitude = defaultTotalDownAltitude

    private var gnssSnr = 1F


    private fun getCompassListener(): Compass.CompassListener {
        return Compass.CompassListener { mAzimuth ->
            runOnUiThread {
                // The camera move and view rotation in adjustArrow must run on the UI thread, so
                // every azimuth update is posted there first.
                adjustArrow(mAzimuth)
            }
        }
    }


    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val locationUpdatesService =
                service as LocationUpdatesService.LocalBinder
            mService = locationUpdatesService.service
            if (mService == null) {
                return
            }
            // If the service is already recording, its updates and timer are left running and it
            // only resends its status. Otherwise location updates and the timer start fresh.
            if (!mService!!.isStartRecord) {
                // 一般 Mission 更新位置
                mService!!.requestLocationUpdates()
                mService!!.startServiceTimer()
                // Starting the timer and then pausing it keeps a paused mission from counting time
                // while the activity rebinds.
                if (viewModel.isPausing) {
                    mService!!.pauseServiceTimer()
                }
            } else {
                mService!!.sendRecordStatus()
            }
            // Only set after a non-null service is obtained; an early return leaves mBound false.
            mBound = true
        }


        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
            mBound = false
        }
    }


    companion object {
        const val TRAVEL_TOUR_MARKER = "TravelGuideMarker"

        @JvmStatic
        fun getMissionOnlineDirectory(context: Context): String {
            val cw = ContextWrapper(context)
            // getDir creates an app-private directory when it is missing. The "online_temp"
            // subfolder is created on demand, and its path is returned either way.
            val directory = cw.getDir("missionResource", Context.MODE_PRIVATE)
            val file = File(directory, "online_temp")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.absolutePath
        }
    }

    private var rangingLineList: MutableList<LatLng> = ArrayList()


}
