/*
 * Runs the screen where a hiker records a track while collecting a mission's treasures on a Google
 * map, for either an offline mission package or an online mission. The activity keeps the view
 * state and draws the map. The view model holds the record flags and mission ids, and
 * LocationUpdatesService does the recording. The service is bound only while a record is running,
 * and it reports totals through local broadcasts that RecordInfoReceiver and TimerReceiver copy
 * into fields for setHeadUpDisplay. Treasure pickups and GPX imports arrive as EventBus events.
 * The save path runs from the stop dialog through stopRecord and the gpx-created broadcast to the
 * upload, and then to the summary screen once the view model's track and treasure results come
 * back. Much of the setup waits for onMapReady, because several coroutines poll once a second
 * until mGoogleMapTemplate is assigned.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose
import co.evsaren.hiking.hikingbiji.MainActivity
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.core.extension.observe
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint
import co.evsaren.hiking.hikingbiji.data.db.traveltour.TravelTourEntity
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureController
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureListEntity
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent
import co.evsaren.hiking.hikingbiji.data.eventbus.TreasureEvent
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.RepeatTreasures
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecord
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackData
import co.evsaren.hiking.hikingbiji.data.util.Compass
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.util.controller.ImageController
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.data.util.dialog.LocationSearchDialog
import co.evsaren.hiking.hikingbiji.data.util.map.MapController
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate
import co.evsaren.hiking.hikingbiji.data.util.map.google.mapswitch.MapSwitchDialog
import co.evsaren.hiking.hikingbiji.data.util.recordinfopager.RecordInfo
import co.evsaren.hiking.hikingbiji.data.util.recordinfopager.RecordInfoPagerAdapter2
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxDialog
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ranging.MapRangingController
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtained
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.initOnlineMission as loadOnlineMission
import co.evsaren.hiking.hikingbiji.databinding.ActivityMissionrecordBinding
import co.evsaren.hiking.hikingbiji.ui.compass.CompassActivity
import co.evsaren.hiking.hikingbiji.ui.compass.MISSION
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiData
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiFilterActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsetting.RecordSettingActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsetting.RecordSettingFragmentCompat
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.MyTrackTabFragment
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.scorebar.ScoreBarAdapterKt
import co.evsaren.hiking.hikingbiji.ui.recordSummery.missionRecord.MissionRecordSummeryActivity
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueActivity
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.CheckResponseActivity
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseActivity
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.jakewharton.rxbinding4.view.clicks
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.effet.RippleEffect
import com.takusemba.spotlight.shape.Circle
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.sentry.Sentry
import io.sentry.protocol.User
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.mapsforge.core.model.BoundingBox
import org.mapsforge.map.reader.header.MapFileException

/**
 * The activity is also the map's marker and camera listener and the ToolBoxInterface that
 * ToolBoxDialog calls back into for the compass, ranging, marker visibility, search and SOS
 * features.
 */
@AndroidEntryPoint
class MissionRecordActivityKt: Hilt_MissionRecordActivityKt(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener,GoogleMap.OnCameraMoveStartedListener,GoogleMap.OnCameraIdleListener,GoogleMap.OnCameraMoveListener, ToolBoxInterface {

    /**
     * Assigned only in initRangingView, so it can be read only after the ranging panel has been
     * inflated once.
     */
    private lateinit var textView_ranging_distance: TextView

    lateinit var binding: ActivityMissionrecordBinding

    /**
     * Holds the record state shared with the service (isRecording, isPausing), the mission, trail,
     * mt and round ids, and the LiveData streams observed in onCreate.
     */
    val viewModel by viewModels<MissionRecordViewModel>()

    /**
     * Assigned in onMapReady; code that can run earlier checks ::mMap.isInitialized first.
     */
    private lateinit var mMap: GoogleMap

    private lateinit var mapFragment: SupportMapFragment

    /**
     * Non-null only while ranging: startRanging creates it and exitRanging exits it and sets it
     * back to null.
     */
    private var mMapRangingController: MapRangingController? = null

    /**
     * Created only when the mission has more than one entry in treasureObtainList; onTreasureEvent
     * checks isInitialized before updating it.
     */
    private lateinit var scoreBarAdapter:ScoreBarAdapterKt

    /**
     * Assigned in onMapReady. initOfflineMission, initOnlineMission and recoverRecordMap each loop
     * with a one-second delay until this is initialized.
     */
    lateinit var mGoogleMapTemplate: GoogleMapTemplate

    /**
     * Inflated from a ViewStub the first time ranging is switched on, which can happen only once,
     * so rangingOnClickListener guards the inflate with isInitialized.
     */
    private lateinit var constraintLayoutRecordRanging: ConstraintLayout

    /**
     * While true, each new location moves the camera. A map drag gesture, a GPX import or a chosen
     * POI sets it to false and tints the my-location button black; the my-location button sets it
     * back to true.
     */
    private var isTracking = true

    private var isRanging = false

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. Callers that use it with
     * !! rely on the service having been bound first, which happens only while recording.
     */
    private var mService: LocationUpdatesService? = null

    /**
     * Set only after a non-null service has connected, and it guards unbindService so the
     * connection is unbound at most once.
     */
    private var mBound = false

    /**
     * True between onStart and onStop; onTreasureEvent ignores pickups while it is false.
     */
    private var isActivityVisible = false

    /**
     * Either this or isShowMyDirection keeps the compass sensor running; switching one off stops
     * the compass only when the other is also off.
     */
    private var isShowCompass = false

    private var isShowMyDirection = false

    /**
     * Latest location from the fused provider; null until the first one arrives, and most actions
     * that need a position refuse to run while it is null.
     */
    var myLocation: Location? = null

    /**
     * Kept so onDestroy can dismiss the stop dialog if it is still showing.
     */
    var saveAlertDialog: AlertDialog? = null

    /**
     * Running totals copied from RecordInfoReceiver broadcasts and formatted by setHeadUpDisplay;
     * defaultRecordInfo resets them to zero.
     */
    private var totalDistance = 0.0

    /**
     * Elapsed-time value from the timer broadcast; setHeadUpDisplay formats it with
     * DeviceController.formatTime and uses it to time the GNSS hint check.
     */
    var totalTime = 0

    private var totalUpAltitude = 0.0

    private var totalDownAltitude = 0.0

    private var highDrop = 0.0

    private var recordInfoPagerAdapter2: RecordInfoPagerAdapter2? = null

    /**
     * True for two seconds after the first back press, during which a second press leaves the
     * screen.
     */
    private var isBackClicked = false

    private lateinit var mCompass: Compass

    /**
     * Client for the continuous updates started in startUpdateLocation and removed in onPause;
     * sosOnClickListener also reads its last location.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient

    private lateinit var mLocationCallback: LocationCallback

    private lateinit var mLocationRequest: LocationRequest

    /**
     * A second client used only by getLastLocation for one-off reads, created lazily with the
     * application context.
     */
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * The jobs below are kept so onDestroy can cancel them.
     */
    private var recoverRecordJob: Job? = null

    private var startRecordJob: Job? = null

    /**
     * Dismissed in onDestroy if it was ever assigned.
     */
    private var onlineResourceDownloadProgressDialog: AlertProgressDialog? = null

    /**
     * Counts the treasure markers drawn by initOfflineMission, one per treasure that is not
     * hidden, achieved or already obtained.
     */
    var shouldAddTreasureSize: Int = 0

    private var initOnlineScoreBarJob: Job? = null

    private var discardTreasureJob: Job? = null

    /**
     * Kept so onDestroy can dismiss the map switch dialog if it is open.
     */
    private var switchMapDialog: Dialog? = null

    private var isShowMarker = true    //要不要顯示挖寶圖或者寶箱之類的

    private var isShowPhotoMarker = true

    /**
     * Path returned by ImageController.dispatchTakePictureIntent; onActivityResult reads it for
     * request code 1013 to copy the photo out.
     */
    private var currentPhotoPath = ""

    /**
     * Registered in onResume and unregistered in onPause, like timerReceiver, so totals and ticks
     * arrive only while the screen is in front.
     */
    private var recordInfoReceiver = RecordInfoReceiver()

    private var timerReceiver = TimerReceiver()

    /**
     * Registered in onCreate and unregistered in onDestroy, so a finished GPX is noticed even
     * while the screen is paused.
     */
    private var gpxCreatedReceiver = GpxCreatedReceiver()

    /**
     * Created with the activity; it gets the map template in onMapReady, and its drawing calls
     * depend on that.
     */
    val mMapController = MapController()

    /**
     * Copies the service's elapsed-time broadcast into totalTime and refreshes the head-up display
     * on each tick.
     */
    inner class TimerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val receivedTotalTime = intent.getIntExtra(
                "com.google.android.gms.location.sample.locationupdatesforegroundservice.total_time",
                0
            )
            // Zero is also the default when the extra is missing, and it is ignored so the display
            // is never reset by such a broadcast.
            if (receivedTotalTime != 0) {
                totalTime = receivedTotalTime
                setHeadUpDisplay()
                // Redraw the recorded track every 10 seconds
                if (totalTime % 10 == 0) {
                    // Example: a tick of 120 redraws the recorded line, while 125 only refreshes
                    // the text.
                    mMapController.drawRecordingLine()
                }
            }
        }
    }

    /**
     * Draws a waypoint at the given position, with lat and lng stored as strings on the WayPoint.
     * Before the map is ready nothing is drawn.
     */
    fun addLocationMarker(lat: Double, lng: Double, locationName: String) {
        val point = WayPoint()
        point.lat = lat.toString()
        point.lng = lng.toString()
        point.name = locationName

        val locationMarkerUrl = viewModel.locationMarkerUrl
        // isNormalUrl is true when the mission gives no marker url, which selects the default
        // waypoint marker; otherwise the marker is drawn with the mission's own icon from that
        // url.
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

    /**
     * Reached through doLocationSearch and, unlike addLocationMarker, does not check that the map
     * template is initialized.
     */
    private fun addSearchLocationMarker(lat: Double, lng: Double) {
        mGoogleMapTemplate.addSearchLocationMarker(lat,lng)
    }

    /**
     * Called on the UI thread for each compass reading. In my-direction mode it re-centres and
     * turns the camera to the azimuth, and when the compass dial is shown it rotates the dial.
     */
    private fun adjustArrow(azimuth: Float) {
        // Before the first location fix there is nothing to centre on, and the camera stays.
        if (isShowMyDirection && myLocation != null) {
            synchronized(this){
                // The camera keeps its current zoom and only re-centres and turns to the azimuth.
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

        // The dial turns by the negative azimuth so it counter-rotates against the heading: an
        // azimuth of 90.7 becomes rotation 90 and is applied as -90.
        synchronized(this) {
            if (isShowCompass) {
                val rotation = azimuth.toInt()
                if (binding.constraintLayoutMissionrecordCompass != null){
                    binding.constraintLayoutMissionrecordCompass.rotation = -rotation.toFloat()
                }
            }
        }
    }

    /**
     * On API 23 and up a missing camera permission is requested with request code 1, and
     * onRequestPermissionsResult opens the camera once it is granted. Below 23 the permission is
     * only checked, and nothing happens if it is missing.
     */
    private fun checkCameraPermissions() {
        val needPermissionList: MutableList<String> = ArrayList()
        needPermissionList.add(Manifest.permission.CAMERA)
        if (Build.VERSION.SDK_INT >= 23) {
            val isUnAuthorizePermission = !DeviceChecker.checkPermissionByList(
                this,
                needPermissionList
            )
            if (isUnAuthorizePermission) {
                DeviceChecker.requestPermission(
                    this,
                    needPermissionList,
                    1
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

    /**
     * When LogUtil.upgrade is set, the user is sent to MainActivity and this screen finishes.
     * finish() does not return from onCreate, so the rest of onCreate still runs.
     */
    private fun checkVersion() {
        val isOnVersionChanged = LogUtil.upgrade
        if (isOnVersionChanged) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Puts the screen back into its not-recording state: the view groups, the default head-up
     * texts, a hidden GNSS hint and, once the map exists, a cleared map.
     */
    private fun clearRecordData() {
        LogUtil.d("MissionRecordActivityKt clearRecordData")
        setUnRecordView()
        setHeadUpDisplayDefault()
        if (binding.textViewMissionrecordHint != null) {
            if (binding.textViewMissionrecordHint.visibility == View.VISIBLE) {
                binding.textViewMissionrecordHint.visibility = View.GONE
            }
        }
        if (::mMap.isInitialized) {
            mMapController.clear()
        }
    }

    /**
     * Zeroes the numeric totals and their formatted strings before a new or recovered record. The
     * views are reset separately by setHeadUpDisplayDefault.
     */
    private fun defaultRecordInfo(){
        LogUtil.d("MissionRecordActivityKt defaultRecordInfo")
        totalDistance = 0.0
        totalUpAltitude = 0.0
        totalDownAltitude = 0.0
        totalTime = 0

        formatTotalDistance = defaultTotalDistance
        formatTotalTime = defaultTotalTime
        formatTotalUpAltitude = defaultTotalUpAltitude
        formatTotalDownAltitude = defaultTotalDownAltitude
    }

    /**
     * Runs on a bare IO CoroutineScope that is not tied to the activity lifecycle, so the view
     * model call goes on after the screen finishes.
     */
    private fun discardTreasureStatus() {
        CoroutineScope(Dispatchers.IO).launch {

            LogUtil.d("MissionRecordActivityKt discardTreasureStatus")
            viewModel.discardTreasureStatus()
        }
    }

    /**
     * Slides the ranging panel up by its own height and hides it when the slide ends. If a record
     * is running, it then slides the head-up pager back down from above. It needs a non-null
     * mMapRangingController, which it exits and clears.
     */
    private fun exitRanging(){
        val animate = TranslateAnimation(
            0F,
            0F,
            0F,
            -constraintLayoutRecordRanging.height.toFloat()
        )
        // All slide animations in this screen use the platform's medium animation time as their
        // duration.
        animate.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                constraintLayoutRecordRanging.visibility = View.GONE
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
        mMapRangingController!!.exit()
        mMapRangingController = null
    }

    /**
     * The default strings below are written by defaultRecordInfo and setHeadUpDisplayDefault;
     * setHeadUpDisplay overwrites the formatted fields on every tick.
     */
    private val defaultTotalDistance = "0m"

    private val defaultTotalTime = "00:00:00"

    private val defaultTotalUpAltitude = "000m"

    private val defaultTotalDownAltitude = "000m"

    private var formatTotalDistance = defaultTotalDistance

    private var formatTotalTime = defaultTotalTime

    private var formatTotalUpAltitude = defaultTotalUpAltitude

    private var formatTotalDownAltitude = defaultTotalDownAltitude

    /**
     * Starts above zero so the no-signal hint, which needs a value of 0 or less, stays hidden
     * until the service reports a real reading every fifth tick.
     */
    private var gnssSnr = 1F

    /**
     * The listener can be called off the main thread, so the azimuth is posted with runOnUiThread
     * before it touches views or the map.
     */
    private fun getCompassListener(): Compass.CompassListener {
        return Compass.CompassListener { mAzimuth ->
            runOnUiThread {
                adjustArrow(mAzimuth)
            }
        }
    }

    /**
     * Bridges the bound LocationUpdatesService to this screen. bindRecordService binds it and
     * unBindRecordService releases it.
     */
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val locationUpdatesService =
                service as LocationUpdatesService.LocalBinder
            mService = locationUpdatesService.service
            // If the binder yields no service, mBound stays false, so unBindRecordService will not
            // try to unbind.
            if (mService == null) {
                return
            }
            // A service that is not yet recording is started here: location updates and its timer
            // begin, and the timer is paused again at once if the view model says the record was
            // paused. A service that is already recording is only asked to resend its status.
            if (!mService!!.isStartRecord) {
                // 一般 Mission 更新位置
                mService!!.requestLocationUpdates()
                mService!!.startServiceTimer()
                if (viewModel.isPausing) {
                    mService!!.pauseServiceTimer()
                }
            } else {
                mService!!.sendRecordStatus()
            }
            // Set last, after the service has been set up, so mBound and a usable mService go
            // together.
            mBound = true
        }


        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
            mBound = false
        }
    }

    companion object {
        const val TRAVEL_TOUR_MARKER = "TravelGuideMarker"

        /**
         * Returns the online_temp folder inside the app-private directory that Context.getDir
         * creates for "missionResource", and creates the folder on first use.
         */
        @JvmStatic
        fun getMissionOnlineDirectory(context: Context): String {
            val cw = ContextWrapper(context)
            val directory = cw.getDir("missionResource", Context.MODE_PRIVATE)
            val file = File(directory, "online_temp")
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.absolutePath
        }
    }

    /**
     * Cleared each time ranging starts.
     */
    private var rangingLineList: MutableList<LatLng> = ArrayList()

    /**
     * Example: 3 obtained of 10 gives "3 / 10".
     */
    private fun getFormatTreasureScore(currentObtainTreasureCount: Int, totalTreasureCount: Int): String {
        return "$currentObtainTreasureCount / $totalTreasureCount"
    }

    /**
     * Checks location availability and then reads the last known location. Only the success of the
     * availability task is needed; its value is not read. A non-null result becomes myLocation
     * and, when tracking with a ready map, the camera centres on it and zooms to 16.
     */
    @SuppressLint("MissingPermission")
    private fun getLastLocation() {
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
                                if (::mMap.isInitialized) {
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(
                                        LatLng(myLocation!!.latitude, myLocation!!.longitude)
                                    ))
                                    // The centre move is instant, and the zoom to level 16 then
                                    // animates from there.
                                    mMap.animateCamera(CameraUpdateFactory.zoomTo(16f))
                                }
                            }
                        }
                    }
            }
    }

    /**
     * Builds the callback for continuous updates. It keeps the most accurate location of each
     * batch, stores it as myLocation, and moves the camera to it while tracking.
     */
    private fun getLocationCallback(): LocationCallback {
        return object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                var location = locationResult.lastLocation
                if(location!=null) {
                    // keep the most accurate of the batched locations
                    if(locationResult.locations.size > 1) {
                        for (nowLocation in locationResult.locations) {
                            if(nowLocation.hasAccuracy()) {
                                if(nowLocation.accuracy > 0) {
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
                        this@MissionRecordActivityKt.moveMapCamera( location!!.latitude, location!!.longitude )
                    }
                }
            }

        }
    }

    /**
     * Takes a value of the same type as the view model's repeatTreasures stream. The empty
     * sentinel means the sync failed, which shows the failure UI and ends the upload state.
     * Anything else opens the summary with the record key and ids, then finishes.
     */
    internal fun handleRepeatTreasureChange(t: RepeatTreasures?) {
        LogUtil.d("MissionRecordActivityKt handleRepeatTreasureChange")
        if(t == RepeatTreasures.empty) {
            LogUtil.d("MissionRecordActivityKt handleRepeatTreasureChange: treasuresRecord is Empty")
            this.trackUploadFailed()
            viewModel.isTrackUploading = false
        } else {
            LogUtil.d("MissionRecordActivityKt handleRepeatTreasureChange: goto SUMMARY")
            val intent = Intent(this, MissionRecordSummeryActivity::class.java)
            intent.putExtra("gpxId", viewModel.primaryKey)
            // The summary gets the view model's current repeatTreasures value, not the t passed
            // in.
            intent.putExtra("sync_repeat_treasures", viewModel.repeatTreasures.value as Serializable?)
            intent.putExtra("type", MyTrackTabFragment.RECORD_GPX)
            intent.putExtra("mission_type", viewModel.mission_type)
            intent.putExtra("mission_title", viewModel.mission_title)
            intent.putExtra("mission_id", viewModel.mission_id)
            intent.putExtra("trail_id", viewModel.trail_id)
            LogUtil.d("MissionRecordActivityKt handleRepeatTreasureChange: goto SUMMARY ${MyTrackTabFragment.RECORD_GPX} ${viewModel.mission_type} ${viewModel.mission_title} ${viewModel.mission_id} ${viewModel.trail_id} ")
            startActivity(intent)
            finish()
        }
    }

    /**
     * Runs only while an upload is in progress. A null or empty TrackData goes to the failure UI.
     * Otherwise the saved record entity supplies missing ids and the obtained treasures, and
     * either syncRepeatTreasures or syncTreasuresRecord follows, depending on mission_type. In
     * both cases the in-app review flow is requested afterwards.
     */
    internal fun handleTrackDataChange(t: TrackData?) {
        LogUtil.d("MissionRecordActivityKt handleTrackDataChange")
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

                        // The list is rebuilt from scratch on each call: duplicate pickups keep
                        // their earnedAt times, and plain ids are added with an empty earnedAt.
                        viewModel.obtainedTreasures = arrayListOf()
                        for ( c in recordGpxEntity.obtainDuplicateTreasuresList ){
                            viewModel.obtainedTreasures!!.add( TreasureObtained( c.tpId, c.earnedAt ) )
                        }
                        // The service keeps a non-repeat mission's treasures in obtainTreasureIdList.
                        for ( tpId in recordGpxEntity.obtainTreasureIdList ) viewModel.obtainedTreasures.add( TreasureObtained( tpId, "" ) )

                        LogUtil.d("handleTrackDataChange mission_type is ${viewModel.mission_type}")
                        // Only a repeat mission carries a round id into the sync, and it passes t
                        // along; other missions sync without it.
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
            // The review flow starts whenever uploading, even after a failure. isTrackUploading is
            // cleared here only when the review request succeeds and its flow completes.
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

    /**
     * Takes a value of the same type as the view model's treasuresRecord stream. It has the same
     * empty or summary split as handleRepeatTreasureChange, but the summary gets the treasures
     * record and no mission or trail id.
     */
    internal fun handleTreasureChange(treasuresRecord: TreasuresRecord?) {
        LogUtil.d("MissionRecordActivityKt handleTreasureChange")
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
            finish()
        }
    }

    /**
     * Importing a track stops camera tracking so the view stays on the imported line, and it tints
     * the my-location button black to show that tracking is off.
     */
    private fun importLocalGpx(gpxFilePath: String) {
        isTracking = false
        binding.fabMissionrecordMyLocation.drawable.setTint( ContextCompat.getColor( applicationContext, R.color.black ) )
        mMapController.importLocalGpx( this, gpxFilePath )
    }

    private fun importWebGpx(webGpxUrl: String) {
        isTracking = false
        binding.fabMissionrecordMyLocation.drawable.setTint( ContextCompat.getColor( applicationContext, R.color.black ) )
        mMapController.importWebGpx( this, webGpxUrl )
    }

    /**
     * Wires the screen's buttons. Most use RxBinding clicks with throttleFirst, so only the first
     * tap in each window counts (5 s for start, 3 s for waypoint and camera, 2 s for settings, 1 s
     * for the rest), and each subscription is disposed at ON_DESTROY. The back and my-location
     * buttons use plain listeners without throttling.
     */
    private fun initButton() {
        LogUtil.d("MissionRecordActivityKt initButton")

        // 按下開始按鈕
        binding.fabMissionrecordStart.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「開始」按鈕 clicked")
                // Recording cannot start before the first location arrives; a 3-second snackbar
                // asks the user to wait.
                if (myLocation == null){
                    Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.please_wait_locating)
                        ,3000).show()
                    return@subscribe
                }
                // [業務邏輯] 確認手機的儲存空間是否足夠
                if (FileController.megabytesAvailable(this@MissionRecordActivityKt) < 1024f) {
                    Toast.makeText(this@MissionRecordActivityKt,
                        getString(R.string.please_check_storage) + "1GB",
                        Toast.LENGTH_LONG).show()
                    return@subscribe
                }

                // Passing both checks does not start recording yet: startSpotlight shows a guide,
                // and its confirm button starts the record.
                if (DeviceChecker.checkGPSEnable(this)
                    && DeviceChecker.checkPowerSaveWhiteList(this)){

                    startSpotlight()
                }
            }
        // 按下我的位置按鈕
        binding.fabMissionrecordMyLocation.setOnClickListener { view ->
            onMyLocationButtonClick(view)
        }

        // 新增航點按鈕
        binding.fabMissionrecordLocation.clicks()
            .throttleFirst(3, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「新增打卡點」按鈕 clicked")
                showAddWaypointDialog()
            }

        // 暫停按鈕
        binding.fabMissionrecordPause.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「暫停」按鈕 clicked")
                pauseRecord()
                setPausingView()
            }

        // 停止按鈕
        binding.fabMissionrecordStop.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「停止」按鈕 clicked")
                // 先讓停止按鈕出現警告視窗
                saveAlertDialog = initStopRecordDialog()
                lifecycleScope.launch (Dispatchers.Main) {
                    checkRecordTime()
                }
            }

        // 恢復按鈕
        binding.fabMissionrecordResume.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「恢復」按鈕 clicked")
                resumeRecord()
                setRecordingView()
            }


        // 按下拍照按鈕
        binding.fabMissionrecordCamera.clicks()
            .throttleFirst(3, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「新增相片打卡點」按鈕 clicked")
                checkCameraPermissions()

            }


        // 返回鍵
        binding.imageViewMissionrecordBack.setOnClickListener { view ->
            onBackButtonClick(view)
        }

        // 按下地圖按鈕
        binding.fabMissionrecordSwitchMap.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「切換地圖」按鈕 clicked")
                if (!this::mGoogleMapTemplate.isInitialized) return@subscribe
                // An empty list with room for six entries is passed as the allowed layers.
                val allowLayer: MutableList<Int> = ArrayList<Int>(6)
                switchMapDialog =
                    MapSwitchDialog.createSwitchMapDialog(
                        this,
                        null,
                        mGoogleMapTemplate,
                        allowLayer
                    )
                switchMapDialog?.show()
            }

        // 路徑回報
        binding.fabMissionrecordTrailResponse.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「路線回報」按鈕 clicked")

                // Trail reports need GPS switched on and a current location, because the first
                // option sends the coordinates.
                if (DeviceChecker.checkGPSEnable(this) == false){
                    return@subscribe
                }
                if (myLocation == null){
                    Toast.makeText(
                        this@MissionRecordActivityKt,
                        this@MissionRecordActivityKt
                            .getString(R.string.gps_locating),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@subscribe
                }
                val mBuilder = android.app.AlertDialog.Builder(this@MissionRecordActivityKt)
                val checkResponseList = ArrayList<CharSequence>()
                checkResponseList.add("現場即時回報")
                checkResponseList.add("查看回報")


                // Item 0 opens TrailResponseActivity with the current position and the trail. Item
                // 1 opens CheckResponseActivity with a GPX source: the online gpx_url if there is
                // one, otherwise the first .gpx file found in the offline mission folder.
                val dialog = mBuilder.setItems(checkResponseList.toTypedArray(),
                {
                    dialog, which ->
                    // The 'which' argument contains the index position
                    // of the selected item
                    when (which) {
                        0 -> {
                            val intent = Intent(this,
                                TrailResponseActivity::class.java)

                            intent.putExtra("send_from", 1)
                            intent.putExtra("response_lat", myLocation!!.latitude)
                            intent.putExtra("response_lng", myLocation!!.longitude)
                            intent.putExtra("trail_id", viewModel.trail_id)
                            intent.putExtra("trail_title", viewModel.trail_title)

                            startActivity(intent)

                        }

                        1 -> {
                            val intent = Intent(this, CheckResponseActivity::class.java)
                            intent.putExtra("trail_id", viewModel.trail_id)
                            intent.putExtra("trail_name", viewModel.trail_title)

                            if (viewModel.gpx_url.length > 0){
                                intent.putExtra("gpx_file_url", viewModel.gpx_url)
                            }else{
                                val missionDirectory = File (viewModel.offlineMissionPath)
                                LogUtil.d("onMapReady: missionDirectory.path: "
                                        + missionDirectory.absolutePath)
                                for (file in missionDirectory.listFiles()){
                                    val filePath = file.absolutePath
                                    // The extension is everything from the last dot, so
                                    // "track.gpx" yields ".gpx" and other files are skipped.
                                    val fileExtension = filePath.substring(
                                        file.absoluteFile.absolutePath.lastIndexOf(".")
                                    )
                                    if (fileExtension != ".gpx") continue
                                    intent.putExtra("gpx_file_url", file.absolutePath)
                                    break
                                }
                            }
                            startActivity(intent)

                        }
                    }
                }).show()
                // The list view is styled on the dialog returned by show(): 1-pixel gray dividers
                // and a transparent overscroll footer.
                val listView = dialog.listView
                val divider = ColorDrawable(Color.GRAY)
                val dividerHeight = 1
                listView.divider = divider
                listView.dividerHeight = dividerHeight
                listView.overscrollFooter = ColorDrawable(Color.TRANSPARENT)
                dialog.show()


            }


        // 按下工具箱按鈕
        binding.fabMissionrecordToolBox.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「工具箱」按鈕 clicked")
                // This activity is passed as the ToolBoxInterface, so the toolbox's buttons call
                // the overrides further down.
                ToolBoxDialog.newInstance(this, this).show()

            }

        // 按下設定按鈕
        binding.imageViewMissionrecordSetting.clicks()
            .throttleFirst(2, TimeUnit.SECONDS)
            .autoDispose(
                AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))
            .subscribe{
                LogUtil.d("MissionRecordActivityKt 「興趣點」按鈕 clicked")
                // A non-empty offline POI path offers both the map-style settings and the POI
                // filter. Without it, only the style settings open, with request code 1025, which
                // onActivityResult has no branch for.
                if ( MissionResourceController.getOfflineVectorMapPOIPath(this).length > 0 ){
                    val menuList = ArrayList<CharSequence>()
                    menuList.add(getString(R.string.map_style))  // 地圖風格
                    menuList.add(getString(R.string.title_poi))    // 興趣點


                    val mBuilder: AlertDialog.Builder = androidx.appcompat.app.AlertDialog.Builder(this)
                    mBuilder.setItems (menuList.toTypedArray(), DialogInterface.OnClickListener { dialog, which ->

                        when (which) {
                            0 -> {
                                val intent = Intent(this@MissionRecordActivityKt,
                                    RecordSettingActivity::class.java)
                                if (this::mGoogleMapTemplate.isInitialized) intent.putExtra(
                                    RecordSettingFragmentCompat.RENDERTHEME_MENU,
                                    mGoogleMapTemplate.renderThemeStyleMenu
                                )
                                startActivity(intent)
                            }

                            1 -> {

                                val intent: Intent;
                                intent = Intent( this@MissionRecordActivityKt,
                                    PoiFilterActivity::class.java)

                                // The visible map region becomes a mapsforge BoundingBox in south,
                                // west, north, east order, which the POI filter searches. This
                                // needs mMap to be ready.
                                val visibleBox = mMap.projection.visibleRegion.latLngBounds!!
                                val northeast     = visibleBox.northeast
                                val southwest     = visibleBox.southwest
                                val boundingBox    = BoundingBox(southwest.latitude,
                                        southwest.longitude,
                                        northeast.latitude, northeast.longitude)
                                intent.putExtra ("boundingBox", boundingBox )

                                intent.putExtra("mapsforegeLocation", myLocation)
                                if (this::mGoogleMapTemplate.isInitialized) intent.putExtra(
                                    RecordSettingFragmentCompat.RENDERTHEME_MENU,
                                    mGoogleMapTemplate.renderThemeStyleMenu
                                )

                                // The chosen POI returns through onActivityResult under request
                                // code 1030.
                                startActivityForResult(intent, 1030)

                            }
                        }
                    } ).show()
                }
                else{
                    // 沒有馬路興趣點，就只可以設定地圖風格
                    val intent = Intent(this@MissionRecordActivityKt,
                        RecordSettingActivity::class.java)
                    if (this::mGoogleMapTemplate.isInitialized)  intent.putExtra(RecordSettingFragmentCompat.RENDERTHEME_MENU,
                        mGoogleMapTemplate.renderThemeStyleMenu)
                    startActivityForResult(intent, 1025)
                }

            }


    }

    /**
     * Also triggered by myDirectionOnClickListener through callOnClick. With a known location it
     * centres the map and turns tracking back on, and clearing the tint list removes the black
     * "not tracking" tint.
     */
    private fun onMyLocationButtonClick(v: View?) {
        LogUtil.d("MissionRecordActivityKt 「移動到裝置目前位置」按鈕 clicked")
        if (myLocation != null) {
            mGoogleMapTemplate.moveCamera(myLocation!!.latitude, myLocation!!.longitude)
            if (!isTracking) {
                isTracking = true
                binding.fabMissionrecordMyLocation.imageTintList = null
            }
        }
    }

    private fun onBackButtonClick(v: View?) {
        this.onBackPressed()
    }

    /**
     * Sets up an offline mission on the main dispatcher once the map template exists. It installs
     * the mapsforge tiles, imports every GPX in the mission folder, then draws treasure markers
     * and any travel tour markers. A broken map file, an unreadable folder or a missing treasure
     * list shows a toast and finishes the screen.
     */
    fun initOfflineMission() = lifecycleScope.launch(Dispatchers.Main) {
        LogUtil.d("MissionRecordActivityKt initOfflineMission")
        ///Google-Maps-Android-API-Utility (Only For Offline)
        while (!this@MissionRecordActivityKt::mGoogleMapTemplate.isInitialized) {
            delay(1000)
        }
        //======== Mapsforge ========
        try {
            mGoogleMapTemplate.setMapsforgeTileProvider()
        } catch (e: MapFileException) {
            DeviceController.sendCrashlytics(e)
            Toast.makeText(applicationContext, getString(R.string.map_offline_status_broken), Toast.LENGTH_SHORT).show()
            // finish() only schedules the close, so after a map file error the coroutine still
            // goes on to the GPX step.
            finish()
        }

        //======== Gpx orbit ========
        val directoryPath = File(viewModel.offlineMissionPath)
        try {
            for (file in directoryPath.listFiles()!!) { //軌跡Gpx
                val filePath = file.absolutePath
                val nowFileType = filePath.substring(file.absoluteFile.absolutePath.lastIndexOf("."))
                when (nowFileType) {
                    ".gpx" -> importLocalGpx(file.absolutePath)
                }
            }
        } catch (e: java.lang.Exception) {
            DeviceController.sendCrashlytics(e)
            Toast.makeText(applicationContext, getString(R.string.please_redownload_mission), Toast.LENGTH_SHORT).show()
            finish()
        }

        //======== Treasure ========
        val treasureAllList: TreasureListEntity? = viewModel.getTreasureEntity()
        if (treasureAllList == null) { //啟用 db裡需要下載的清單 --> TreasureListEntity
            Toast.makeText(this@MissionRecordActivityKt, getString(R.string.please_redownload_mission), Toast.LENGTH_SHORT).show()
            finish()
            return@launch
        }

        //======== RecordGpx ========
        val recordGpx: RecordGpxEntity? = viewModel.getRecordGpxEntity()

        //======== Tour ========
        val travelTourEntity = viewModel.getTravelTourEntity()

        //======== Marker ========
        treasureAllList!!.toList().filter {
            // Only treasures that are neither hidden nor achieved are considered for a marker.
            !it.isHidden && !it.isAchieved //確認「隱藏寶藏」以及「達成」
        }.forEach { treasure ->
            var isListEmpty = false
            // A treasure is drawn unless its tpId is in the record's obtained list. Example with
            // the list [A, B]: treasure A breaks at i = 0 and is not drawn. Treasure C matches
            // nothing, reaches i = 1, the last index, and is drawn. An empty list or no record
            // draws every treasure.
            if (recordGpx == null || recordGpx.obtainTreasureIdList.isEmpty()) { //檢視 是否有岐視還沒繪製寶藏marker in db
                isListEmpty = true
            } else { //有已經繪製的寶藏
                for (i in 0 until recordGpx.obtainTreasureIdList.size) { //排除已收集寶藏
                    if (treasure.tpId == recordGpx.obtainTreasureIdList[i]) break
                    if (i == recordGpx.obtainTreasureIdList.size - 1) isListEmpty = true
                }
            }
            if (isListEmpty) {
                shouldAddTreasureSize += 1
                mGoogleMapTemplate.addTreasureMarker(treasure.lat!!, treasure.lng!!, treasure)
            }
        }

        if (travelTourEntity != null) {
            //Tour
            TravelTourEntity.covert2TravelTour(travelTourEntity)
                .forEach {
                    //繪製tour景點marker
                    mMapController.addTravelGuideMarker(this@MissionRecordActivityKt, it)
                }
        }
    }

    /**
     * The imported extension initOnlineMission is aliased to loadOnlineMission because this member
     * has the same name. That call runs on its own IO scope, outside lifecycleScope. This
     * coroutine then waits for the map, applies the hidden style and terrain type, and adds the
     * markers only when a treasure entity exists.
     */
    private fun initOnlineMission() = lifecycleScope.launch {
        LogUtil.d("MissionRecordActivityKt initOnlineMission")
        /*-------------------------------------------從線上讀取任務進地圖-------------------------------------------*/
        CoroutineScope(Dispatchers.IO).launch {
            this@MissionRecordActivityKt.loadOnlineMission()
        }
        while (!this@MissionRecordActivityKt::mGoogleMapTemplate.isInitialized) { //確定MapAsync已經執行
            delay(1000)
        }
        mGoogleMapTemplate.setMapStyle(R.string.google_map_style_hide)
        mGoogleMapTemplate.setMapType(GoogleMap.MAP_TYPE_TERRAIN)
        withContext(Dispatchers.Main) {
            if (viewModel.getTreasureEntity() != null) {
                addMapMarkers()
            }
        }
    }

    /**
     * 初始測距畫面
     */
    private fun initRangingView() {
        // A ViewStub can be inflated only once, which is why the caller checks isInitialized
        // first.
        constraintLayoutRecordRanging = binding.viewStubMissionrecordRanging.inflate() as ConstraintLayout
        val btn_reset: ImageView = constraintLayoutRecordRanging.findViewById(R.id.imageView_ranging_previous)
        val btn_delete: ImageView = constraintLayoutRecordRanging.findViewById(R.id.imageView_ranging_delete)
        val btn_exit: ImageView = constraintLayoutRecordRanging.findViewById(R.id.imageView_ranging_exit)
        textView_ranging_distance = constraintLayoutRecordRanging.findViewById(R.id.textView_ranging_distance)

        // After each controller change, the distance label is refreshed from getCurrentDistance.
        btn_reset.setOnClickListener {
            if (mMapRangingController == null) return@setOnClickListener
            mMapRangingController!!.previous()
            textView_ranging_distance.text = mMapRangingController!!.getCurrentDistance()
        }
        btn_delete.setOnClickListener {
            mMapRangingController!!.reset()
            textView_ranging_distance.text = mMapRangingController!!.getCurrentDistance()
        }
        // Exiting clears isRanging before exitRanging discards the controller, so later map taps
        // are ignored.
        btn_exit.setOnClickListener {
            isRanging = false
            mMapRangingController!!.reset()
            textView_ranging_distance.text = mMapRangingController!!.getCurrentDistance()
            exitRanging()
        }
    }

    /**
     * Builds the stop dialog. The record name is the mission title, the trail title and a
     * yyyyMMddHHmm timestamp, so titles "A" and "B" give "AB" followed by 12 digits. Reading the
     * treasure status needs a bound mService.
     */
    private fun initStopRecordDialog(): androidx.appcompat.app.AlertDialog {
        LogUtil.d("MissionRecordActivityKt initStopRecordDialog")
        //custom view of dialog
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_mission_record_gpxcontrol, null)
        val textView_gpxName = view.findViewById<TextView>(R.id.textView_gpxcontrol_gpxName)

        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmm", Locale.TAIWAN)
        val date = Date()
        val gpxName = viewModel.mission_title + viewModel.trail_title + simpleDateFormat.format(date)

        var missionStatusStr = getString(R.string.mission_uncompleted)
        val totalObtain = mService!!.treasureObtainStatus.totalObtain
        // The status reads as all done when the obtained count equals the total, for example 5 of
        // 5, and also 0 of 0.
        if (totalObtain == mService!!.treasureObtainStatus.totalTreasureCount) {
            missionStatusStr = getString(R.string.mission_alltreasures_done)
        }
        textView_gpxName.text = missionStatusStr

        // Cancel does nothing. Abandon asks for a second confirmation and then calls
        // recordDiscard; cancelling that confirmation builds and shows a fresh stop dialog. Save
        // hides the main content behind the loading text and saves the record.
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(getString(R.string.notification_record_end_confirm))
            .setView(view)
            .setNegativeButton(R.string.cancel) { _, _ ->
            }
            .setNeutralButton(R.string.abandon) {_, _ ->
                androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(getString(R.string.notification_record_quit_warning))
                    .setPositiveButton(R.string.ok) { di, i ->
                        LogUtil.d("MissionRecordActivityKt initStopRecordDialog 放棄")
                        di.dismiss()
                        recordDiscard() }
                    .setNegativeButton(R.string.cancel) { di, i ->
                        di.dismiss()
                        saveAlertDialog = initStopRecordDialog()
                        saveAlertDialog!!.show() }
                    .show()}
            .setPositiveButton(R.string.save) { _, _ ->
                LogUtil.d("MissionRecordActivityKt initStopRecordDialog 儲存")
                binding.includeMissionrecordLoadingView.textViewLoadingviewMessage.text = getString(R.string.notification_mission_gpx_creating)
                binding.constraintLayoutMissionrecordMainContent.visibility = View.INVISIBLE

                // The service's treasure status is copied into the view model before stopRecord
                // unbinds the service.
                viewModel.treasureObtainStatus = mService!!.treasureObtainStatus
                // Record type 1 is the value GpxCreatedReceiver checks before it starts the
                // upload.
                stopRecord(gpxName, "false", 1)
            }
            .create()
        return builder
    }

    /**
     * With more than one obtain entry, the score bar list is filled from the view model. Otherwise
     * a single treasure board shows the first treasure's image and an "obtained / total" count,
     * and an empty treasureList shows a network toast and finishes the screen.
     */
    fun initTreasureScoreBar(treasureList: List<Treasure>) {
        LogUtil.d("MissionRecordActivityKt initTreasureScoreBar: viewModel.treasureObtainStatus.treasureObtainList.size: ${viewModel.treasureObtainStatus.treasureObtainList.size}")
        if (viewModel.treasureObtainStatus.treasureObtainList.size > 1) {
            scoreBarAdapter =
                ScoreBarAdapterKt(this, viewModel.treasureObtainStatus.treasureObtainList)
            val lm = RecyclerViewNoBugLinearLayoutManager(applicationContext)
            lm.orientation = LinearLayoutManager.VERTICAL
            binding.recyclerViewMissionrecordScoreBar.setHasFixedSize(true)
            binding.recyclerViewMissionrecordScoreBar.layoutManager = lm
            binding.recyclerViewMissionrecordScoreBar.adapter = scoreBarAdapter
        } else {
            if (treasureList.isEmpty()) {
                Toast.makeText(
                    this,
                    getString(R.string.please_check_network),
                    Toast.LENGTH_SHORT
                )
                    .show()
                finish()
                return
            }
            binding.imageViewMissionrecordBoardTreasure.imageTintList = null
            Glide.with(applicationContext)
                .load(TreasureController.getImagePath(treasureList[0]))
                .into(binding.imageViewMissionrecordBoardTreasure)
            // Hide the score bar
            binding.constraintLayoutMissionrecordScoreBar.visibility = View.GONE
            val textView_treasureScore = getFormatTreasureScore(viewModel.treasureObtainStatus.totalObtain, viewModel.treasureObtainStatus.totalTreasureCount)

            binding.textViewMissionrecordBoardTreasure.text = textView_treasureScore
            binding.textViewMissionrecordBoardTreasure.visibility = View.VISIBLE
        }
    }

    /**
     * Used by the location callback. Before the map template exists the call does nothing.
     */
    fun moveMapCamera(lat: Double, lng: Double) {
        if (::mGoogleMapTemplate.isInitialized) {
            mGoogleMapTemplate.moveCamera(lat, lng)
        }
    }

    private fun onCreateScoreBarClick(view: View) {
        treasureScoreBarOpenClose()
    }

    /**
     * Shows a number dialog prefilled with the service's current maximum GPS error radius.
     */
    private fun onCreateMaxAccuracyClick(view: View) {
        val editText_alertDialog: View = layoutInflater.inflate(R.layout.dialog_edittext, null)
        val textView_maxAccuracy = editText_alertDialog.findViewById<EditText>(R.id.edittext_dialogEditText)
        textView_maxAccuracy.inputType  = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        textView_maxAccuracy.setText(LocationUpdatesService.MAX_ACCURACY.toString())
        AlertDialog.Builder(this)
            .setView(editText_alertDialog)
            .setTitle("請設定紀錄時允許GPS的最大誤差半徑")
            .setPositiveButton(R.string.ok) {_, _,->
                // The input type allows only digits and a decimal point, but an empty field or a
                // lone point is no number: the radius and its label then stay as they were.
                val maxAccuracy = textView_maxAccuracy.text.toString().toDoubleOrNull() ?: return@setPositiveButton
                binding.textViewMissionrecordMaxAccuracy.text = textView_maxAccuracy.text.toString()
                // MAX_ACCURACY is read from the class rather than an instance, so the new radius
                // applies to the service from now on.
                LocationUpdatesService.MAX_ACCURACY = maxAccuracy
            }
            .show()

    }

    /**
     * Installed as the map click listener in onMapReady. Taps count only while ranging, which
     * startRanging arranges by creating the controller first.
     */
    private fun handleRangingTap(lng: LatLng) {
        // Check if we're in the ranging state
        if (isRanging) {
            mMapRangingController!!.ranging(lng)
            textView_ranging_distance.text = mMapRangingController!!.getCurrentDistance()
        }
    }

    /**
     * The returned file path is stored for onActivityResult, where request code 1013 copies the
     * photo.
     */
    private fun openMissionCamera(mission_id: String, trail_id: String) {
        currentPhotoPath = ImageController.dispatchTakePictureIntent(this)
    }

    /**
     * Abandons the record: the no-argument stopRecord stops the service without saving, the view
     * is reset, and the screen finishes.
     */
    fun recordDiscard() {
        LogUtil.d("MissionRecordActivityKt recordDiscard() 放棄記錄")
        stopRecord()
        clearRecordData()
        lifecycleScope.launch {
            finish()
        }
    }

    /**
     * Redraws a record that was already running when the screen was created. It waits for the map,
     * loads the uncompleted record from Realm, copies it out of Realm, and draws its markers on
     * the main thread.
     */
    private fun recoverRecordMap() {
        LogUtil.d("MissionRecordActivityKt recoverRecordMap")
        recoverRecordJob = CoroutineScope(Dispatchers.IO).launch {
            LogUtil.d("MissionRecordActivityKt recoverRecordMap: viewModel.mRecordMode: ${viewModel.mRecordMode}")
            while (!this@MissionRecordActivityKt::mGoogleMapTemplate.isInitialized) {
                LogUtil.d("MissionRecordActivityKt recoverRecordMap: delay")
                delay(1000)
            }
            LogUtil.d("MissionRecordActivityKt recoverRecordMap: mGoogleMapTemplate.isInitialized: ${this@MissionRecordActivityKt::mGoogleMapTemplate.isInitialized}")
            val realm = Realm.getDefaultInstance()
            val recordGpxDao = RecordGpxDao(realm)
            val recordGpxEntity = recordGpxDao.getUnCompletedEntity()
            // copyFromRealm returns an unmanaged copy, which can still be read after the Realm is
            // closed on the next line and handed to another thread.
            val recordGpxEntityCopy = realm.copyFromRealm(recordGpxEntity)
            realm.close()

            withContext(Dispatchers.Main) {
                recoverRecordMarkers(this@MissionRecordActivityKt, recordGpxEntityCopy)
            }
        }
    }

    /**
     * Formats the totals into the fixed text views and builds a RecordInfo for the head-up pager.
     * The GNSS hint is updated on every fifth tick. The altitude, accuracy and speed strings all
     * fall back to "--", "unknown" or no ± part when the location lacks that data.
     */
    @SuppressLint("SetTextI18n", "DefaultLocale")
    internal fun setHeadUpDisplay() {
        // Distance is truncated to whole metres. Example: 2345.7 gives "2km345m", 999.9 gives
        // "999m", and exactly 1000 stays "1000m" because the test is strictly greater.
        formatTotalDistance =
            if (totalDistance > 1000) {
                "${(totalDistance.toInt() / 1000)}km${(totalDistance.toInt() % 1000)}m"
            } else {
                "${totalDistance.toInt()}m"
            }
        formatTotalTime = DeviceController.formatTime(totalTime)
        // Altitudes are zero-padded to three digits: 45.6 becomes "045m" and 1234.0 becomes
        // "1234m".
        formatTotalUpAltitude = String.format("%03d", totalUpAltitude.toInt()) + "m"
        formatTotalDownAltitude = String.format("%03d", totalDownAltitude.toInt()) + "m"
        binding.textViewMissionrecordTotalDistance.text = formatTotalDistance
        binding.textViewMissionrecordTotalTime.text = formatTotalTime
        binding.textViewMissionrecordTotalUP.text = formatTotalUpAltitude
        binding.textViewMissionrecordTotalDown.text = formatTotalDownAltitude
        var altitude = "--"
        if (myLocation != null) {
            if (myLocation!!.hasAltitude()) {
                // Vertical accuracy exists only from API 26; with it, an altitude of 512 and an
                // accuracy of 2.6 give "512±(3)m".
                val verticalAccuracyMeters =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (myLocation!!.hasVerticalAccuracy()) {
                            Math.round(myLocation!!.verticalAccuracyMeters).toString()
                        } else {
                            ""
                        }
                    } else ""
                // prefer the service's altitude when it has a non-zero value
                if (mService != null && mService!!.currentAltitude != 0.0) {
                    binding.textViewMissionrecordAltitude.text =
                        "${mService!!.currentAltitude.toInt()}m"
                    altitude =
                        if (verticalAccuracyMeters.isNotEmpty()) {
                            "${mService!!.currentAltitude.toInt()}±(${verticalAccuracyMeters})m"
                        } else {
                            "${mService!!.currentAltitude.toInt()}m"
                        }
                } else {
                    binding.textViewMissionrecordAltitude.text = "${myLocation!!.altitude.toInt()}m"
                    altitude =
                        if (verticalAccuracyMeters.isNotEmpty()) {
                            "${myLocation!!.altitude.toInt()}±(${verticalAccuracyMeters})m"
                        } else {
                            "${myLocation!!.altitude.toInt()}m"
                        }
                }
            } else {
                binding.textViewMissionrecordAltitude.text = "--"
            }
        } else {
            binding.textViewMissionrecordAltitude.text = "--"
        }

        // every 5 seconds: slide the GNSS hint in when there is no signal, out when there is
        if (totalTime != 0 && totalTime % 5 == 0) {
            if (mService != null) {
                gnssSnr = mService!!.gnssSnr
                if (applicationContext != null) {
                    if (binding.textViewMissionrecordHint != null) {
                        if (gnssSnr <= 0) {
                            if (binding.textViewMissionrecordHint.visibility != View.VISIBLE) {
                                binding.textViewMissionrecordHint.visibility = View.VISIBLE
                                val dist = -binding.textViewMissionrecordHint.height.toFloat()
                                val moveAnimation = TranslateAnimation(0f, 0f, dist, 0f).apply {
                                    this.setDuration(resources.getInteger(android.R.integer.config_mediumAnimTime)
                                        .toLong())
                                }
                                binding.textViewMissionrecordHint.startAnimation(moveAnimation)
                            }
                        }

                        if (gnssSnr > 0) {
                            if (binding.textViewMissionrecordHint.visibility == View.VISIBLE) {
                                val dist = -binding.textViewMissionrecordHint.height.toFloat()
                                val moveAnimation = TranslateAnimation(0f, 0f, 0f, dist).apply {
                                    duration =
                                        resources.getInteger(android.R.integer.config_mediumAnimTime)
                                            .toLong()
                                    setAnimationListener(object : Animation.AnimationListener {
                                        override fun onAnimationStart(animation: Animation) {}
                                        override fun onAnimationEnd(animation: Animation) {
                                            binding.textViewMissionrecordHint.visibility = View.GONE
                                        }
                                        override fun onAnimationRepeat(animation: Animation) {}
                                    })
                                }
                                binding.textViewMissionrecordHint.startAnimation(moveAnimation)
                            }
                        }
                    }
                }
            }
        }

        val accuracy =
            if (myLocation != null && myLocation!!.hasAccuracy()) {
                Math.round(myLocation!!.accuracy).toString() + "m"
            } else {
                "unknown"
            }
        var speedUncertainty = ""
        // Speed accuracy is read only above API 26, since the test is strictly greater than O.
        if (myLocation != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            speedUncertainty =
                if (myLocation!!.hasSpeedAccuracy()) {
                    Math.round(myLocation!!.speedAccuracyMetersPerSecond)
                        .toString()
                } else {
                    ""
                }
        }
        // Speed is shown only when the location has a horizontal accuracy. Example: speed 1.4 with
        // speed accuracy 0.6 rounds to "1±1(m/s)".
        val speed =
            if (myLocation != null) {
                if (myLocation!!.hasAccuracy()) {
                    if (speedUncertainty.isNotEmpty()) {
                        Math.round(myLocation!!.speed)
                            .toString() + "±" + speedUncertainty + "(m/s)"
                    } else {
                        Math.round(myLocation!!.speed)
                            .toString() + "(m/s)"
                    }
                } else {
                    "unknown"
                }
            } else {
                "unknown"
            }
        val recordInfo = RecordInfo(
            formatTotalDistance,
            formatTotalTime,
            altitude,
            gnssSnr,
            accuracy,
            speed
        )
        recordInfoPagerAdapter2?.refreshInfo(recordInfo)
    }

    /**
     * Resets the pager and the four text views to their defaults; the numeric fields are reset
     * separately by defaultRecordInfo.
     */
    private fun setHeadUpDisplayDefault() {
        recordInfoPagerAdapter2?.let {
            it.setDefault()
        }
        binding.textViewMissionrecordTotalDistance.text = defaultTotalDistance
        binding.textViewMissionrecordTotalTime.text = defaultTotalTime
        binding.textViewMissionrecordTotalUP.text = defaultTotalUpAltitude
        binding.textViewMissionrecordTotalDown.text = defaultTotalDownAltitude
        LogUtil.d( "setHeadUpDisplayDefault")
    }

    /**
     * The four view-state helpers switch between the pausing frame, the starting bar, the pausing
     * bar and the head-up pager. setPausingView only adds the frame on top of the recording
     * layout.
     */
    private fun setPausingView() {
        binding.apply {
            constraintLayoutMissionrecordPausingFrame.visibility = View.VISIBLE
        }
    }

    private fun setRecordingView() {
        binding.apply {
            linearLayoutMissionrecordStartingBar.visibility = View.VISIBLE
            constraintLayoutMissionrecordPausingFrame.visibility = View.GONE
        }
    }

    private fun setStartRecordView() {
        binding.apply {
            constraintLayoutMissionrecordPausingBar.visibility = View.GONE
            linearLayoutMissionrecordStartingBar.visibility = View.VISIBLE
            viewPagerMissionrecordHeadUpDisplay.visibility = View.VISIBLE
            constraintLayoutMissionrecordPausingFrame.visibility = View.GONE
        }
    }

    private fun setUnRecordView() {
        binding.apply {
            viewPagerMissionrecordHeadUpDisplay.visibility = View.GONE
            linearLayoutMissionrecordStartingBar.visibility = View.GONE
            constraintLayoutMissionrecordPausingBar.visibility = View.VISIBLE
            constraintLayoutMissionrecordPausingFrame.visibility = View.GONE
        }
    }

    /**
     * The compass is created here without being started; the compass and my-direction toggles
     * start and stop it.
     */
    private fun setupCompass() {
        mCompass = Compass(applicationContext)
        val cl = getCompassListener()
        mCompass.setListener(cl)
    }

    /**
     * Asks for a waypoint name. A blank name becomes the default string. The waypoint is drawn,
     * stored on the current record and shown with a two-second notice.
     */
    private fun showAddWaypointDialog() {
        LogUtil.d("MissionRecordActivityKt showAddWaypointDialog")
        val newLocationNameView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_record_addlocation, null)
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.notification_location_add))
            .setMessage(getString(R.string.notification_location_name_input))
            .setView(newLocationNameView)
            .setPositiveButton(R.string.ok) { _, _ ->
                val locationNameView: EditText =
                    newLocationNameView.findViewById(R.id.editText_record_locationName)
                LogUtil.d("MissionRecordActivityKt showAddWaypointDialog locationNameView.text.isEmpty()?= " + locationNameView.text.isEmpty() )
                var newLocationName = ""
                if (locationNameView.text.isEmpty()) {
                    newLocationName = getString(R.string.activity_missionrecord_last_record_waypoint_default_name)
                }else{
                    newLocationName = locationNameView.text.toString()
                }
                // Without a location, the dialog closes and nothing is drawn or saved.
                if (myLocation != null) {
                    // draw on the map and store the waypoint on the current record
                    addLocationMarker(myLocation!!.latitude, myLocation!!.longitude, newLocationName)
                    lifecycleScope.launch { insertWaypoint(this@MissionRecordActivityKt, newLocationName) }
                    // flash the "waypoint added" notice
                    val waypointAdded = findViewById<View>(R.id.textView_missionrecord_waypointAddb)
                    waypointAdded.visibility = View.VISIBLE
                    waypointAdded.postDelayed({ waypointAdded.visibility = View.GONE }, 2000)
                }
            }.show()
    }

    /**
     * Reads the name and then clears the field for the next use. It dereferences myLocation with
     * !!, so it must only run once a location is known.
     */
    private fun onAddWaypointConfirm(view: View, activity: MissionRecordActivityKt, di: DialogInterface?, id: Int) {
        val editTextNewWaypointName = view.findViewById<EditText>(R.id.editText_record_locationName)
        val newWaypointName = editTextNewWaypointName.text.toString()
        editTextNewWaypointName.setText("")
        // 取得當下經緯度加入圖標
        val lat = activity.myLocation!!.latitude
        val long = activity.myLocation!!.longitude
        activity.apply { addLocationMarker(lat = lat, lng = long, locationName = newWaypointName) }
        // 紀錄地標
        lifecycleScope.launch { insertWaypoint(activity, newWaypointName) }
    }

    /**
     * Shows a transparent, title-less dialog with the treasure's image, loaded by Glide through
     * the application context. The dialog is shown only if the activity is not destroyed, and
     * dismissAfterDelay closes it.
     */
    private fun showObtainTreasureDialog(treasure: Treasure) {
        LogUtil.d("MissionRecordActivityKt showObtainTreasureDialog")
        val viewObtainTreasure = LayoutInflater.from(this).inflate(R.layout.dialog_obtain_treasure,null)
        val textViewObtainTreasureText = viewObtainTreasure.findViewById<TextView>(R.id.textView_obtainTreasure_text)
        val imageViewObtainTreasureImage = viewObtainTreasure.findViewById<ImageView>(R.id.imageView_obtainTreasure_image)
        Glide.with(applicationContext).load(TreasureController.getImagePath(treasure)).into(imageViewObtainTreasureImage)
        val dialogObtainTreasure = Dialog(this,R.style.TransparentDialogThemeNoBackground)
        dialogObtainTreasure.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogObtainTreasure.setContentView(viewObtainTreasure)
        if (!isDestroyed){
            dialogObtainTreasure.show()
            // dismissAfterDelay runs on a dedicated single thread, not the main thread.
            lifecycleScope.launch(newSingleThreadContext("Wait to close dialog")) { dismissAfterDelay(dialogObtainTreasure) } }
    }

    /**
     * Shows a non-cancellable failure dialog. Its only button dismisses it and finishes the
     * screen. API 24 and up get one content string, older versions another.
     */
    private fun showUploadFailedDialog() {
        LogUtil.d("MissionRecordActivityKt showUploadFailedDialog 顯示上傳失敗")
        val viewUploadFailed = LayoutInflater.from(this).inflate(R.layout.dialog_ios_format,null)
        val textViewIosFormatTitle = viewUploadFailed.findViewById<TextView>(R.id.textView_iosFormat_title)
        val textViewIosFormatContent = viewUploadFailed.findViewById<TextView>(R.id.textView_iosFormat_content)
        textViewIosFormatTitle.text = getString(R.string.upload_failed_title)
        if (Build.VERSION.SDK_INT >= 24)
            textViewIosFormatContent.text = getString(R.string.upload_failed_content)
        else
            textViewIosFormatContent.text = getString(R.string.upload_failed_content_black)
        val textView1 = viewUploadFailed.findViewById<TextView>(R.id.textView_iosFormat_button1)
        textView1.setText(R.string.understand)
        val dialogUploadFailed = AlertDialog.Builder(this).setView(viewUploadFailed).setCancelable(false).show()
        textView1.setOnClickListener { dialogUploadFailed.dismiss()
            finish() }
    }

    // 啟動測距功能
    private fun startRanging() {
        if (mMapRangingController == null) mMapRangingController = MapRangingController()
        if (!::mGoogleMapTemplate.isInitialized) return
        if (!mMapRangingController!!.isGoogleMapInit()) mMapRangingController!!.setGoogleMap(mMap)
        Toast.makeText(this,getString(R.string.click_map_measure),Toast.LENGTH_LONG).show()
        rangingLineList.clear()
        // While recording, the head-up pager slides up and hides first, and the ranging panel then
        // slides down into its place; when not recording the panel slides in directly.
        if (viewModel.isRecording){
            val heightUp = -binding.viewPagerMissionrecordHeadUpDisplay.height.toFloat()
            val animationUp = TranslateAnimation(0f,0f,0f,heightUp)
            animationUp.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            animationUp.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) { }
                override fun onAnimationEnd(animation: Animation) {
                    binding.viewPagerMissionrecordHeadUpDisplay.visibility = View.GONE
                    constraintLayoutRecordRanging.visibility = View.VISIBLE
                    val heightDown = -constraintLayoutRecordRanging.height.toFloat()
                    val animationDown = TranslateAnimation(0f,0f,heightDown,0f)
                    animationDown.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                    constraintLayoutRecordRanging.startAnimation(animationDown)
                }
                override fun onAnimationRepeat(animation: Animation) { }
            })
            binding.viewPagerMissionrecordHeadUpDisplay.startAnimation(animationUp)
        }
        else {
            constraintLayoutRecordRanging.visibility = View.VISIBLE
            val heightDown = -constraintLayoutRecordRanging.height.toFloat()
            val animationDown = TranslateAnimation(0f,0f,heightDown,0f)
            animationDown.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            constraintLayoutRecordRanging.startAnimation(animationDown)
        }
    }

    /**
     * Shows a spotlight guide around the trail response button. Recording starts only when its
     * confirm button is pressed: the totals reset, startRecord runs, the recording layout shows,
     * and an open multi-treasure score bar is folded away.
     */
    private fun startSpotlight() {
        val rootView = FrameLayout(this)
        val overlay: View = layoutInflater.inflate(R.layout.spotlight_layout, rootView)
        overlay.isClickable = true
        val confirm = overlay.findViewById<Button>(R.id.button_spotlight_close)
        val textTitle = overlay.findViewById<TextView>(R.id.text_spotlight_title)
        val textContent = overlay.findViewById<TextView>(R.id.textView_spotlight_content)
        textTitle.text = getString(R.string.info_record_report)
        textContent.text = getString(R.string.text_record_report)
        val target = Target.Builder()
            .setAnchor(binding.fabMissionrecordTrailResponse)
            .setShape(
                Circle(
                100f, Circle.DEFAULT_DURATION, Circle.DEFAULT_INTERPOLATOR
            ))
            .setEffect(
                RippleEffect(
                100f, 200f,
                Color.argb(30, 124,255,90), RippleEffect.DEFAULT_DURATION, RippleEffect.DEFAULT_INTERPOLATOR,
                2
            ))
            .setOverlay(overlay)
            .setOnTargetListener(object : OnTargetListener {
                override fun onStarted() { }
                override fun onEnded() { }
            })
            .build()
        val spotlight = Spotlight.Builder(this)
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() { }
                override fun onEnded() { }
            })
            .setTargets(target)
            .build()
        spotlight.start()
        confirm.setOnClickListener {
            spotlight.finish()
            defaultRecordInfo()
            startRecord()
            setStartRecordView()
            try { if(viewModel.treasureObtainStatus.treasureObtainList.size > 1 && binding.constraintLayoutMissionrecordScoreBar.visibility != View.GONE) {
                // The single-thread context hops straight to Dispatchers.Main, where hideScoreBar
                // animates the views.
                lifecycleScope.launch(newSingleThreadContext("Wait to hide score bar")) { withContext(Dispatchers.Main) { hideScoreBar() } }
            } } catch (e: Exception) { DeviceController.sendCrashlytics(e);e.printStackTrace() } }
    }

    // 開始更新位置
    @SuppressLint("MissingPermission")
    private fun startUpdateLocation() {
        if (!::mLocationRequest.isInitialized) {
            mLocationRequest = LocationRequest().apply {
                interval = 5000
                smallestDisplacement = 6f
                fastestInterval = 5000
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
        }
        if (!::mLocationCallback.isInitialized) { mLocationCallback = getLocationCallback() }
        if (!::mFusedLocationClient.isInitialized) { mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this) }
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper())
    }

    /**
     * Tells the user the upload failed, brings back the main content hidden during saving, and
     * shows the dialog that finishes the screen.
     */
    private fun trackUploadFailed() {
        LogUtil.d("MissionRecordActivityKt trackUploadFailed")
        Toast.makeText(this, getString(R.string.upload_failed_gpx), Toast.LENGTH_SHORT).show()
        binding.constraintLayoutMissionrecordMainContent.visibility = View.VISIBLE
        showUploadFailedDialog()
    }

    /**
     *  收寶券分數列動畫
     */
    fun treasureScoreBarOpenClose() {
        val size: Int
        try {
            size = viewModel.treasureObtainStatus.treasureObtainList.size
        } catch (e: Exception) {
            LogUtil.d("MissionRecordActivity: treasureScoreBarOpenClose Exception - $e")
            DeviceController.sendCrashlytics(e)
            e.printStackTrace()
            return
        }

        // 沒有寶箱時就不必展開
        if (size <= 1) {
            return
        }

        if (binding.constraintLayoutMissionrecordScoreBar.visibility == View.VISIBLE) {
            val distance = binding.constraintLayoutMissionrecordScoreBar.width
            val translate = TranslateAnimation(0F, distance.toFloat(), 0F, 0F)
            translate.duration = resources.getInteger(android.R.integer.config_mediumAnimTime)
                .toLong()
            translate.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // 動畫結束後才隱藏分數列
                    binding.constraintLayoutMissionrecordScoreBar.visibility = View.GONE
                    // After the bar is hidden, a one-millisecond animation with no movement is
                    // started on the frame.
                    val animation = TranslateAnimation(0F, 0F, 0F, 0F)
                    animation.duration = 1
                    binding.constraintLayoutMissionrecordScoreBarFrame.startAnimation(animation)
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
            binding.constraintLayoutMissionrecordScoreBarFrame.startAnimation(translate)

            val rotate = RotateAnimation(
                0F,
                -180F,
                Animation.RELATIVE_TO_SELF,
                0.5F,
                Animation.RELATIVE_TO_SELF,
                0.5F
            )
            rotate.fillAfter = true
            rotate.duration = resources.getInteger(android.R.integer.config_mediumAnimTime)
                .toLong()
            binding.imageViewMissionrecordBoardTreasure.startAnimation(rotate)
        } else {
            binding.constraintLayoutMissionrecordScoreBar.visibility = View.VISIBLE
            val distance = binding.constraintLayoutMissionrecordScoreBar.width
            val translate = TranslateAnimation(distance.toFloat(), 0F, 0F, 0F)
            translate.duration = resources.getInteger(android.R.integer.config_mediumAnimTime)
                .toLong()

            binding.constraintLayoutMissionrecordScoreBarFrame.startAnimation(translate)

            val rotate = RotateAnimation(
                -180F,
                0F,
                Animation.RELATIVE_TO_SELF,
                0.5F,
                Animation.RELATIVE_TO_SELF,
                0.5F
            )
            rotate.fillAfter = true
            rotate.duration = resources.getInteger(android.R.integer.config_mediumAnimTime)
                .toLong()
            binding.imageViewMissionrecordBoardTreasure.startAnimation(rotate)
        }
    }

    private fun unBindRecordService() {
        LogUtil.d("MissionRecordActivityKt unBindRecordService")
        if (mBound) {
            unbindService(mServiceConnection)
            mBound = false
        }
    }

    /**
     * Binds to the location updates service.
     */
    fun bindRecordService() {
        LogUtil.d("MissionRecordActivityKt bindRecordService")
        // BIND_AUTO_CREATE creates the service if it is not running, and mServiceConnection then
        // sets it up.
        bindService(
            Intent(this, LocationUpdatesService::class.java), mServiceConnection,
            BIND_AUTO_CREATE
        )
    }

    /**
     * ToolBoxDialog的指北針功能
     */
    override fun compassOnClickListener() {
        val intent = Intent(this, CompassActivity::class.java)
        intent.putExtra("is_show_compass_on_record", isShowCompass)
        intent.putExtra("openFrom", MISSION)
        startActivity(intent)
    }

    /**
     * Drops a search marker at the chosen point.
     */
    override fun doLocationSearch(lat: Double, lng: Double) {
        addSearchLocationMarker(lat, lng)
    }

    /**
     * Calls the fold toggle with failures logged and reported. It hides the bar only because its
     * caller calls it while the bar is visible.
     */
    fun hideScoreBar() {
        try {
            treasureScoreBarOpenClose()
        } catch (e: Exception) {
            LogUtil.d("MissionRecordActivity: hideScoreBar Exception - $e")
            DeviceController.sendCrashlytics(e)
            e.printStackTrace()
        }
    }

    /**
     * The getters below let ToolBoxDialog show the current state of each toggle.
     */
    override fun isRanging(): Boolean {
        return isRanging
    }

    override fun isShowCompass(): Boolean {
        return isShowCompass
    }

    override fun isShowMarker(): Boolean {
        return isShowMarker
    }

    override fun isShowMyDirection(): Boolean {
        return isShowMyDirection
    }

    override fun isShowPhotoMarker(): Boolean {
        return isShowPhotoMarker
    }

    override fun locationSearchOnClickListener() {
        // Before the first location fix there is nothing to search around: a toast says so.
        val location = myLocation
            ?: return Toast.makeText(this, getString(R.string.gps_cant_get), Toast.LENGTH_SHORT).show()
        LocationSearchDialog.show(this, location.latitude, location.longitude, this)
    }

    /**
     * ToolBoxDialog的我方所指方向功能
     */
    override fun myDirectionOnClickListener() {
        isShowMyDirection = !isShowMyDirection
        LogUtil.d("onViewClicked: isShowMyDirection: $isShowMyDirection")

        if (isShowMyDirection) {
            Toast.makeText(
                this,
                getString(R.string.function_open_my_direction),
                Toast.LENGTH_LONG
            ).show()

            mCompass.start()

            if (binding.imageViewMissionrecordMyDirection != null) {
                binding.imageViewMissionrecordMyDirection.visibility = View.VISIBLE
            }

            binding.fabMissionrecordMyLocation.callOnClick()

            if (::mMap.isInitialized) {
                // Gestures stay off while the direction arrow is shown, keeping the camera
                // north-up at zoom 16 on the user. Before the first fix the camera stays where it
                // is.
                mMap.uiSettings.isAllGesturesEnabled = false

                if (myLocation != null) mMap.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder()
                            .target(LatLng(myLocation!!.latitude, myLocation!!.longitude))
                            .bearing(0F)
                            .zoom(16F)
                            .build()
                    )
                )
            }
        } else {
            if (!isShowCompass) {
                mCompass.stop()
            }
            if (binding.imageViewMissionrecordMyDirection != null) {
                binding.imageViewMissionrecordMyDirection.visibility = View.INVISIBLE
            }

            if (::mMap.isInitialized) {
                val lastZoom = mMap.cameraPosition.zoom
                mMap.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition.Builder()
                            .target(LatLng(myLocation!!.latitude, myLocation!!.longitude))
                            .zoom(lastZoom)
                            .bearing(0F)
                            .build()
                    )
                )
                mMap.uiSettings.isAllGesturesEnabled = true
            }
        }
    }

    // 選POI景點 or 拍照的結果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d("MissionRecordActivityKt onActivityResult resultCode: $resultCode")

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // 選POI景點
            1030 -> {
                isTracking = false

                if (::mGoogleMapTemplate.isInitialized) {
                    val poiData =
                        data!!.getSerializableExtra("selected_poi_data") as PoiData
                    mGoogleMapTemplate.addPoiMarker(poiData)
                }
            }

            // 拍照
            1013 -> {
                // A photo is saved only with a known location, because the location is stored with
                // it; otherwise a toast reports that locating failed.
                if (myLocation != null) {
                    val dialog =
                        AlertProgressDialog.show(
                            this, getString(R.string.please_wait),
                            getString(R.string.loading), false
                        )

                    // 把照片儲存到外部儲存空間
                    try {
                        // Saving runs on the IO dispatcher. The file is copied first, and only a
                        // non-empty saved path is written to Realm together with the location. An
                        // empty one closes the dialog with an error toast.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val savedImagePath =
                                FileController
                                    .savePhotoToExtraStorage(currentPhotoPath)

                            if (savedImagePath.isNotEmpty()) {
                                FileController.savePhotoToRealm(
                                    savedImagePath,
                                    myLocation!!.latitude,
                                    myLocation!!.longitude
                                )

                                withContext(Dispatchers.Main) {
                                    dialog.dismiss()
                                }
                            } else {
                                withContext(Dispatchers.Main) {
                                    LogUtil.d("MissionRecordActivityKt onActivityResult savedImagePath is empty")
                                    dialog.dismiss()
                                    showPhotoError()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        LogUtil.d("MissionRecordActivityKt onActivityResult Exception: $e")
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.notification_gps_locating_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Leaving is blocked while recording. Otherwise the first press shows a hint and opens a
     * window of i × 1000 ms, with i = 2, so 2000 ms on an IO thread; a second press within that
     * window calls super and leaves.
     */
    @SuppressLint("CheckResult")
    override fun onBackPressed() {

        LogUtil.d("MissionRecordActivityKt onBackPressed")

        if (viewModel.isRecording) {
            Toast.makeText(this, getString(R.string.recording_cant_exit), Toast.LENGTH_SHORT).show()
            return
        }


        if (!isBackClicked) {
            isBackClicked = true
            Toast.makeText(this, getString(R.string.click_again_to_exit), Toast.LENGTH_SHORT).show()
            Single.just(2)
                .subscribeOn(Schedulers.io())
                .to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this,
                            Lifecycle.Event.ON_DESTROY
                        )
                    )
                )
                .subscribe({ i ->
                    try {
                        Thread.sleep(i * 1000.toLong())
                    } catch (e: InterruptedException) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                    isBackClicked = false
                }, { it.printStackTrace() })
            return
        }
        super.onBackPressed()
    }

    /**
     * The map scale view is refreshed from the zoom and the target latitude on each camera
     * callback, since the scale depends on both.
     */
    override fun onCameraIdle() {
        val cameraPosition = mMap.cameraPosition
        binding.mapScaleViewMissionrecord.update(cameraPosition.zoom, cameraPosition.target.latitude)
    }

    override fun onCameraMove() {
        val cameraPosition = mMap.cameraPosition
        binding.mapScaleViewMissionrecord.update(cameraPosition.zoom, cameraPosition.target.latitude)
    }

    override fun onCameraMoveStarted(reason: Int) {

        //判斷手動拖移地圖的狀態
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && isTracking) {
            isTracking = false
            binding.fabMissionrecordMyLocation.drawable.setTint(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.black
                )
            )
        }

        val cameraPosition = mMap.cameraPosition
        binding.mapScaleViewMissionrecord.update(cameraPosition.zoom, cameraPosition.target.latitude)
    }

    /**
     * Sets up the screen. A running record is recovered and the service rebound; otherwise the
     * mission comes from the intent. Offline and online missions then take different setup paths.
     * The map loads asynchronously, and the receivers, compass, head-up pager and buttons are set
     * up last.
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d("MissionRecordActivityKt onCreate 286")
        val user = User()
        // Sentry's user id is the user id, or eid when that is empty.
        user.id = viewModel.userid.ifEmpty {
            viewModel.eid
        }
        Sentry.setUser(user)

        checkVersion()

        binding = ActivityMissionrecordBinding.inflate(layoutInflater)
        setContentView(binding.root)


        //檢查記錄中乎
        if (viewModel.isRecording) {
            // If recovery fails, a toast is shown and the screen finishes; the steps after it
            // still run because finish() does not return.
            if (!viewModel.recoverRecordingData()) {
                Toast.makeText(
                    this,
                    getString(R.string.please_redownload_mission),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
            defaultRecordInfo()
            reStartRecord()
            setStartRecordView()
            recoverRecordMap()

        } else {
            LogUtil.d("MissionRecordActivityKt onCreate viewModel.isRecording NOT")
            if (!viewModel.initRecordingData(intent)) {
                Toast.makeText(
                    this,
                    getString(R.string.failed_mission_trail_name_decoding),
                    0
                ).show()
                finish()
            }
        }


        // 恢復暫停鈕
        if (viewModel.isPausing)
            setPausingView()

        //離線任務
        if (viewModel.mRecordMode == viewModel.MODE_OFFLINE) {
            LogUtil.d("MissionRecordActivityKt viewModel = MODE_OFFLINE 離線任務 ${viewModel.mission_id} ${viewModel.mission_title}")

            binding.imageViewMissionrecordSetting.visibility = View.VISIBLE
            binding.fabMissionrecordSwitchMap.visibility = View.GONE

            //初始化
            CoroutineScope(Dispatchers.IO).launch {

                // An entity with a null id counts the same as a missing one: the screen asks the
                // user to download the mission again and finishes.
                val treasureEntity = viewModel.getTreasureEntity()

                if (treasureEntity == null || treasureEntity.id == null) {
                    LogUtil.d("MissionRecordActivityKt OFFLINE: treasureEntity is NULL")
                    runOnUiThread {
                        Toast.makeText(
                            this@MissionRecordActivityKt,
                            getString(R.string.please_redownload_mission),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    finish()

                } else {
                    var treasures = treasureEntity.toList()
                    //設定離線模式資訊

                    if (viewModel.mission_type == "repeat") {
                        LogUtil.d("MissionRecordActivityKt mission_type = repeat 回合任務")

                        //檢查是否為空
                        if (treasureEntity.roundId.isEmpty()) {
                            LogUtil.d("MissionRecordActivityKt initOfflineMission: roundId is NULL 給定初值")
                            if (viewModel.roundId.isEmpty()) {
                                val roundId = UUID.randomUUID().toString()
                                viewModel.roundId = roundId
                                treasureEntity.roundId = roundId

                            } else {
                                treasureEntity.roundId = viewModel.roundId
                            }

                            viewModel.updateTreasureRealm(
                                viewModel.mission_id,
                                viewModel.trail_id,
                                viewModel.roundId,
                                treasures
                            )

                        } else {
                            viewModel.roundId = treasureEntity.roundId
                            LogUtil.d("MissionRecordActivityKt initOfflineMission: roundId is ${treasureEntity.roundId}")
                        }

                        //對上/重開任務後檢查roundEnd
                        if (!viewModel.isRecording && treasureEntity.isRoundEnd()) {
                            val roundId = UUID.randomUUID().toString()
                            LogUtil.d("MissionRecordActivityKt 回合結束，重置寶石取得狀態 round-id=$roundId")
                            viewModel.roundId = roundId
                            treasureEntity.roundId = roundId
                            for (treasure in treasures) {
                                treasure.isAchieved = false
                                treasure.earnedAt = ""
                            }
                            viewModel.updateTreasureRealm(
                                viewModel.mission_id,
                                viewModel.trail_id,
                                viewModel.roundId,
                                treasures
                            )
                        }

                    } else {
                        LogUtil.d("MissionRecordActivityKt mission_type = ELSE 傳統任務")
                    }

                    CoroutineScope(Dispatchers.Main).launch {
                        initTreasuresAndHideTip(this@MissionRecordActivityKt, treasures)
                    }
                }
            }

            //初始化寶石變更觀察
            with(viewModel) {
                // Offline missions observe the three result streams with the ...Two observers, and
                // online missions use the ...One set.
                observe(treasuresRecord, TreasureChangeTwo(this@MissionRecordActivityKt))
                observe(repeatTreasures, RepeatTreasuresChangeTwo(this@MissionRecordActivityKt))
                observe(trackData, TrackDataChangeTwo(this@MissionRecordActivityKt))
            }

        } else {
            LogUtil.d("MissionRecordActivityKt viewModel = ELSE 線上任務 ${viewModel.mission_id} ${viewModel.mission_title}")
            // 檢查連線任務必要資料是否有提供
            if (viewModel.mission_id.isEmpty() || viewModel.mission_title.isEmpty() || viewModel.mtId.isEmpty() || viewModel.trail_id.isEmpty() || viewModel.trail_title.isEmpty() || viewModel.gpx_url.isEmpty()) {
                Toast.makeText(
                    this,
                    getString(R.string.please_check_network),
                    Toast.LENGTH_SHORT
                ).show()
            }

            //initialize
            importWebGpx(viewModel.gpx_url)

            initOnlineMission()


            with(viewModel) {
                observe(treasuresRecord, TreasureChangeOne(this@MissionRecordActivityKt))
                observe(repeatTreasures, RepeatTreasuresChangeOne(this@MissionRecordActivityKt))
                observe(trackData, TrackDataChangeOne(this@MissionRecordActivityKt))
            }
        }


        binding.textViewMissionrecordMissionTitle.text = viewModel.mission_title
        binding.textViewMissionrecordTrailTitle.text = viewModel.trail_title


        //initialize mapFragment
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_missionrecord_map) as SupportMapFragment
        // onMapReady runs later, and the coroutines that wait for mGoogleMapTemplate continue only
        // after that.
        mapFragment.getMapAsync(this)


        //註冊 gpx 產生後的廣播
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            gpxCreatedReceiver,
            IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.gpx_created_broadcast")
        )


        //是否取得來自映像檔的指南針資料
        setupCompass()

        binding.constraintLayoutMissionrecordScoreBarFrame.setOnClickListener {

            onCreateScoreBarClick(it)

        }


        binding.constraintLayoutMissionrecordMaxAccuracy.setOnClickListener {
            onCreateMaxAccuracyClick(it)

        }

        recordInfoPagerAdapter2 = RecordInfoPagerAdapter2(RecordInfo())
        binding.viewPagerMissionrecordHeadUpDisplay.adapter = recordInfoPagerAdapter2


        //手動更新 必須先檢查權限通過
        if (DeviceChecker.checkPowerSaveWhiteList(this) && DeviceChecker.checkGPSEnable(this)) {
            // The one-off location read is skipped unless the app is on the power-save whitelist
            // and GPS is on.
            getLastLocation()
        }


        //定義主選單按鈕點擊事件
        initButton()

    }

    /**
     * Marks the record as paused through the service's stored flag, and then pauses the timer and
     * the recording. Without a bound service, only the stored flag changes and a toast asks the
     * user to restart the app.
     */
    fun pauseRecord() {
        LogUtil.d("MissionRecordActivityKt pauseRecord() 暫停紀錄")

        // 1. 通知紀錄狀態 paused
        viewModel.isPausing = LocationUpdatesService.setIsPausing(applicationContext, true)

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

    /**
     * Clears the stored paused flag and resumes a bound service; it needs mService to be non-null.
     */
    fun resumeRecord() {
        LogUtil.d("MissionRecordActivityKt resumeRecord() 繼續紀錄")

        // 1. 通知紀錄狀態
        viewModel.isPausing = LocationUpdatesService.setIsPausing(applicationContext, false)

        // 2. 紀錄恢復
        mService!!.setPauseState(false)
        mService!!.resumeServiceTimer()
    }

    /**
     * Wires the map once it is ready. The map type starts as NONE: initOnlineMission later
     * switches it to terrain, and initOfflineMission installs a mapsforge tile provider. The blue
     * location dot is on, but its built-in button is replaced by this screen's own button.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {

        mGoogleMapTemplate = GoogleMapTemplate(googleMap, this)
        mGoogleMapTemplate.onCreate()

        mMapController.setGoogleMapTemplate(mGoogleMapTemplate)

        mMap = googleMap
        mMap.mapType = GoogleMap.MAP_TYPE_NONE
        mMap.isMyLocationEnabled = true
        mMap.uiSettings.isMyLocationButtonEnabled = false
        mMap.setOnCameraMoveStartedListener(this)
        mMap.setOnMarkerClickListener(this)
        mMap.setOnCameraIdleListener(this)
        mMap.setOnCameraMoveListener(this)

        mMap.setOnMapClickListener { lng ->
            handleRangingTap(lng)
        }
    }

    /**
     * The template decides; returning true consumes the click, so the map skips its default marker
     * behaviour.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return mGoogleMapTemplate.onMarkerClick(this, marker)
    }

    /**
     * Undoes what onResume set up: the EventBus subscription, the location updates and the two
     * service receivers.
     */
    override fun onPause() {
        LogUtil.d("MissionRecordActivityKt onPause")
        EventBus.getDefault().unregister(this)
        if (::mFusedLocationClient.isInitialized) mFusedLocationClient.removeLocationUpdates(
            mLocationCallback
        )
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
        // Request code 1 matches the camera request in checkCameraPermissions.
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openMissionCamera(viewModel.mission_id, viewModel.trail_id)
        }
    }

    override fun onResume() {
        super.onResume()

        LogUtil.d("MissionRecordActivityKt onResume")

        // Registering redelivers any sticky StringEvent or TreasureEvent still held, so pickups
        // that happened while the screen was away are shown now.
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

        // A bound service is asked to resend its location list; after the receivers are registered
        // again, the line is redrawn if a record is running.
        mService?.sendLocationList()

        if (viewModel.isRecording) mMapController.drawRecordingLine()
    }

    override fun onStart() {
        super.onStart()

        LogUtil.d("MissionRecordActivityKt onStart")

        // Treasure events are accepted only while this is true.
        isActivityVisible = true

        /**
         * 假如說，有在記錄中，才綁定資源
         */
        if (viewModel.isRecording) bindRecordService()
    }

    /**
     * Event code 236137 sets the compass dial from whether the content is "true". Hiding it stops
     * the sensor unless my-direction mode still needs it.
     */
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
                if (!isShowMyDirection) mCompass.stop()

                binding.constraintLayoutMissionrecordCompass.clearAnimation()
                binding.constraintLayoutMissionrecordCompassFrame.visibility = View.INVISIBLE
            }
        }

        // Whatever sticky StringEvent is current is removed after handling, so it is not replayed
        // on the next register.
        val stickyEvent = EventBus.getDefault().getStickyEvent(StringEvent::class.java)
        if (stickyEvent != null) // Better check that an event was actually posted before
        { // "Consume" the sticky event
            EventBus.getDefault().removeStickyEvent(stickyEvent)
        }
    }

    /**
     * Event code 23611 carries a web GPX url and 23612 a local GPX path; both are imported onto
     * the map.
     */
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

    /**
     * A pickup event is applied only when its code is 1, the screen is visible and the map is
     * ready. In that case each treasure gets a dialog and its marker is removed, and the counts
     * and score bar are updated. Otherwise the event stays sticky and is handled again at the next
     * register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTreasureEvent(treasureEvent: TreasureEvent) {
        try {
            if (treasureEvent.eventCode == 1 && isActivityVisible && ::mGoogleMapTemplate.isInitialized) {
                for (treasure in treasureEvent.treasures) {

                    showObtainTreasureDialog(treasure)
                    mGoogleMapTemplate.removeTreasureMarker(treasure)
                }

                /**
                 * 更新顯示 Treasure 獲得狀態
                 */
                val treasureObtainStatus = treasureEvent.treasureObtainStatus

                val countText =
                    "${treasureObtainStatus.totalObtain}/${treasureObtainStatus.totalTreasureCount}"
                binding.textViewMissionrecordBoardTreasure?.text = countText

                if (::scoreBarAdapter.isInitialized) {
                    scoreBarAdapter.update(treasureEvent.treasureObtainStatus.treasureObtainList)
                }

                // Stale TreasureEvents are removed one at a time until none are left, so each
                // pickup is shown only once.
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

    /**
     * Releases the service binding; onStart binds again if a record is still running.
     */
    override fun onStop() {
        LogUtil.d("MissionRecordActivityKt onStop")

        unBindRecordService()

        super.onStop()

        isActivityVisible = false
    }

    /**
     * Releases what the screen owns: the gpx-created receiver, any open dialogs and the tracked
     * jobs. It then launches the view model's mission resource cleanup before super.onDestroy.
     */
    override fun onDestroy() {
        LogUtil.d("MissionRecordActivityKt onDestroy")

        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(gpxCreatedReceiver)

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

    /**
     * Toggles ranging. Turning it on inflates the panel the first time and starts measuring;
     * turning it off resets the measurement and slides the panel away.
     */
    override fun rangingOnClickListener() {
        isRanging = !isRanging
        if (isRanging) {
            // 初始化view和数据
            if (!::constraintLayoutRecordRanging.isInitialized) {
                initRangingView()
            }
            startRanging()
        } else {
            mMapRangingController!!.reset()
            textView_ranging_distance.text = mMapRangingController!!.getCurrentDistance()
            exitRanging()
        }
    }

    /**
     * Only rebinds. Because the service is already recording, the connection just asks it to
     * resend its status.
     */
    fun reStartRecord() {
        LogUtil.d("MissionRecordActivityKt reStartRecord()")
        bindRecordService()
    }

    /**
     * Both marker flags start true, so the first tap hides the markers and the next shows them again.
     */
    override fun showMarkerOnClickListener() {
        isShowMarker = !isShowMarker
        mMapController.setAllMarkerVisibility(isShowMarker)
    }

    /**
     * Flips the photo marker flag and applies it to every photo marker; it starts true, so the
     * first tap hides them.
     */
    override fun showPhotoMarkerOnClickListener() {
        isShowPhotoMarker = !isShowPhotoMarker
        mMapController.setAllPhotoMarkerVisibility(isShowPhotoMarker)
    }

    /**
     * Opens the rescue screen with the current location. Without one, it asks the client for the
     * last location behind a progress dialog. That listener runs later, so this tap still sees no
     * location and shows a toast; a location it stores is used by the next tap.
     */
    @SuppressLint("MissingPermission")
    override fun sosOnClickListener() {
        if (myLocation == null) {
            if (::mFusedLocationClient.isInitialized) {
                val alertDialog = AlertProgressDialog.show(
                    this,
                    getString(R.string.please_wait),
                    getString(R.string.gps_locating),
                    false
                )
                mFusedLocationClient.lastLocation.addOnSuccessListener(this) { location: Location? ->
                    if (location != null) {
                        myLocation = location
                    }
                    alertDialog.dismiss()
                }
            }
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
            viewModel.isPausing = LocationUpdatesService.setIsPausing(applicationContext, false)
            viewModel.isRecording = LocationUpdatesService.setIsRecording(applicationContext, true)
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
        viewModel.isRecording = LocationUpdatesService.setIsRecording(applicationContext, false)
        LocationUpdatesService.setRecordType(applicationContext,0)
        viewModel.isPausing = LocationUpdatesService.setIsPausing(applicationContext, false)

        // 設置任務類型為無任務
        LocationUpdatesService.setMissionType(applicationContext, 0)

        // 停止 ServiceTimer
        mService!!.stopServiceTimer()

        // 離開服務
        unBindRecordService()

        discardTreasureStatus()

        // Unbinding does not call onServiceDisconnected, so mService still refers to the service
        // here.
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
        viewModel.isRecording = LocationUpdatesService.setIsRecording(applicationContext, false)
        LocationUpdatesService.setRecordType(applicationContext,0)
        viewModel.isPausing = LocationUpdatesService.setIsPausing(applicationContext, false)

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

    /**
     * Initialize record info broadcast receiver.
     */
    inner class RecordInfoReceiver : BroadcastReceiver() {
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
     * Initialize GPX file created broadcast receiver.
     */
    inner class GpxCreatedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.d("GpxCreatedReceiver onReceive:")
            val recordType = intent.getIntExtra(
                "com.google.android.gms.location.sample.locationupdatesforegroundservice.record_type",
                -1
            )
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
                    this@MissionRecordActivityKt.uploadGpx()
                }
            }
        }
    }

}
