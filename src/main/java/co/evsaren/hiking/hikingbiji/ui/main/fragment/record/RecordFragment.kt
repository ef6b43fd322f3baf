/*
 * Runs the record tab: the map, the start, pause, resume and stop buttons, and the head-up totals,
 * while LocationUpdatesService does the recording. The fragment reaches the service in two ways:
 * by binding, and through shared-preference flags for recording, pausing and record type. The
 * flags are written before binding, so onServiceConnected and onStart can read them and decide
 * whether to start, pause or only resend state. The service reports back through local broadcasts,
 * which the receivers turn into totalTime, totalDistance and the altitudes. A save goes through
 * RecordSaveActivity, then the service's GPX-created broadcast, then the view model's upload.
 * EventBus events carry imported routes, the compass switch and a record that is still running.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.evsaren.hiking.hikingbiji.MainActivity
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.eventbus.OfflineMapEvent
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService
import co.evsaren.hiking.hikingbiji.data.util.Compass
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackData
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController
import co.evsaren.hiking.hikingbiji.data.util.dialog.LocationSearchDialog
import co.evsaren.hiking.hikingbiji.data.util.map.MapController
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate
import co.evsaren.hiking.hikingbiji.data.util.map.google.mapswitch.MapSwitchDialog
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxDialog
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxInterface
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ranging.MapRangingController
import co.evsaren.hiking.hikingbiji.databinding.DialogRecordAddlocationBinding
import co.evsaren.hiking.hikingbiji.databinding.FragmentMainRecordBinding
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint
import co.evsaren.hiking.hikingbiji.ui.camera.CameraActivity
import co.evsaren.hiking.hikingbiji.ui.compass.CompassActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiData
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiFilterActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsave.RecordSaveActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsetting.RecordSettingActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsetting.RecordSettingFragmentCompat
import co.evsaren.hiking.hikingbiji.ui.recordSummery.normalRecord.NormalRecordSummeryActivity
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueActivity
import co.evsaren.hiking.hikingbiji.ui.track.trackloader.TrackLoaderActivity
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.CheckResponseActivity
import co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseActivity
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseActivity
import com.google.android.gms.location.FusedLocationProviderClient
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
import dagger.hilt.android.AndroidEntryPoint
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.mapsforge.core.model.BoundingBox

/**
 * Request code for the fine-location request in checkLocationPermission; it stays apart from the
 * REQUEST_* codes in the companion object.
 */
private const val RequestPermissionCode = 1 // permissionCode 須 > -1

/**
 * The record tab (MainActivity tab 2): a map with the user's position; start, pause, resume and stop a normal
 * (non-mission) recording run by LocationUpdatesService; waypoints and photos on the way; save (RecordSaveActivity)
 * and upload the record; settings and POI search from the map; a route picked (TrackLoaderActivity) drawn on it;
 * the toolbox (ToolBoxDialog). Modelled on MissionRecordActivityKt.
 */
@AndroidEntryPoint
class RecordFragment : Hilt_RecordFragment(), OnMapReadyCallback, ToolBoxInterface {

    /**
     * Set in onCreateView. It is public because RecordFragmentStartRecord writes to the
     * my-location button through it.
     */
    lateinit var binding: FragmentMainRecordBinding

    /**
     * Resolved once, on first use, without locking. The view model's store, creation extras and
     * factory all come from this same owner, so all three agree on one scope.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> =
        lazy(LazyThreadSafetyMode.NONE) { viewModelStoreOwnerProducer(viewModelOwnerProducer(this)) }
    /**
     * Created lazily through ownerLazy, so the first read of viewModel fixes which owner's store
     * holds the view model.
     */
    val viewModel: RecordViewModel by createViewModelLazy(
        RecordViewModel::class,
        { viewModelStoreProducer(ownerLazy) },
        { viewModelCreationExtras(null, ownerLazy) },
        { viewModelFactoryProducer(this, ownerLazy) }
    )

    /**
     * Holds the record line, markers and imported tracks. It is given the map template in
     * onMapReady; clear, draw and import calls go through it.
     */
    val mMapController = MapController()
    private lateinit var mGoogleMapTemplate: GoogleMapTemplate
    /**
     * Assigned in onMapReady just before mGoogleMapTemplate. So wherever the template is
     * initialized, mMap is too; openSettingOrPoi relies on that.
     */
    private lateinit var mMap: GoogleMap
    /**
     * The latest position, from the last-location query or the periodic updates. While it is null,
     * the waypoint, camera, SOS, search and on-the-spot report actions show a toast instead of
     * acting.
     */
    var myLocation: Location? = null
    internal var isShowPhotoMarker = true
    private var isShowMarker = true
    private var isRanging = false
    private var isShowCompass = false
    private var isShowMyDirection = false
    /**
     * Created on the first ranging toggle and then kept, so its points survive until reset.
     */
    private var mMapRangingController: MapRangingController? = null
    private var mCompass: Compass? = null
    /** Whether the camera follows the position ("my location" on) or the map moves freely. */
    var isTracking = false

    /**
     * Non-null only from onServiceConnected until unBindRecordService or a disconnect. Every call
     * goes through ?., so with no binding only the preference flags and the views change.
     */
    private var mService: LocationUpdatesService? = null
    /**
     * Set only after a non-null service connects. unBindRecordService checks it before unbinding.
     */
    private var mBound = false
    /**
     * Created by whichever of getLastLocation or startUpdateLocation runs first; both then share
     * it.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Built once and reused. The object that onPause removes is then the same one that onResume
     * registered.
     */
    private lateinit var mLocationCallback: LocationCallback

    /**
     * Totals shown by setHeadUpDisplay. The receivers fill them from service broadcasts, and
     * startRecord and discardRecord zero them.
     */
    private var totalTime = 0
    private var totalDistance = 0.0
    private var totalUpAltitude = 0.0
    private var totalDownAltitude = 0.0

    /**
     * recordInfoReceiver and timerReceiver are registered only from onResume to onPause.
     * gpxCreatedReceiver lives from onViewCreated to onDestroyView.
     */
    private val recordInfoReceiver = RecordInfoReceiver()
    private val timerReceiver = TimerReceiver()
    private val gpxCreatedReceiver = GpxCreatedReceiver()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMainRecordBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // commitNow attaches the map fragment at once, before getMapAsync asks it for the map.
        val mapFragment = SupportMapFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.constraintLayout_record_googleMapFrame, mapFragment)
            .commitNow()
        mapFragment.getMapAsync(this)

        initButton()
        viewModel.trackData.observe(viewLifecycleOwner, trackDataListener())

        // The service keeps recording while the app is away; the tab shows that record again.
        if (LocationUpdatesService.getIsRecording(requireContext())) {
            // The pausing flag picks the pause bar or the running bar for a record that is already
            // under way.
            setRecordingViews(LocationUpdatesService.getIsPausing(requireContext()))
        } else {
            setUnRecordView()
        }
        // With zeroed totals this shows "0m", the formatted zero time, and "000m" for both
        // altitudes.
        setHeadUpDisplay()

        // 錄製完成的 GPX 建好後上傳
        LocalBroadcastManager.getInstance(requireContext().applicationContext).registerReceiver(
            gpxCreatedReceiver,
            IntentFilter(LocationUpdatesService.ACTION_GPX_CREATED_BROADCAST)
        )
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mGoogleMapTemplate = GoogleMapTemplate(googleMap, this)
        mGoogleMapTemplate.onCreate()
        mMapController.setGoogleMapTemplate(mGoogleMapTemplate)
        // The tab's own my-location button, fabRecordMyLocation, takes the place of the built-in
        // one.
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.setOnMarkerClickListener { marker -> mGoogleMapTemplate.onMarkerClick(requireContext(), marker) }
        googleMap.setOnMapClickListener { latLng ->
            if (isRanging) {
                mMapRangingController!!.ranging(latLng)
                showRangingDistance()
            }
        }
        // A position that arrived before the map was ready is applied now.
        myLocation?.let { moveMapCamera(it.latitude, it.longitude) }
        // Recovery needs the map template. It runs here when the map comes after the view;
        // onStickyStringEvent covers the case where the map already exists.
        if (LocationUpdatesService.getIsRecording(requireContext())) recoverRecordMap()
    }

    private fun initButton() {
        binding.fabRecordStart.setOnClickListener { startRecord() }
        binding.fabRecordPause.setOnClickListener { pauseRecord() }
        binding.fabRecordResume.setOnClickListener { resumeRecord() }
        binding.fabRecordStop.setOnClickListener {
            // The record is paused while the user names it; RecordSaveActivity answers save or give up.
            if (!LocationUpdatesService.getIsPausing(requireContext())) pauseRecord()
            // The answer is handled under REQUEST_RECORD_SAVE. A cancelled save is dropped by the
            // RESULT_OK check, so the record stays paused.
            startActivityForResult(Intent(requireContext(), RecordSaveActivity::class.java), REQUEST_RECORD_SAVE)
        }
        binding.fabRecordMyLocation.setOnClickListener {
            // Following is turned on. Removing the tint marks it, because importGpx tints the icon
            // black when following stops.
            isTracking = true
            binding.fabRecordMyLocation.imageTintList = null
            myLocation?.let { moveMapCamera(it.latitude, it.longitude) }
        }
        binding.fabRecordLocation.setOnClickListener { showAddWaypointDialog() }
        binding.fabRecordCamera.setOnClickListener { openRecordCamera() }
        binding.imageViewRecordSetting.setOnClickListener { openSettingOrPoi() }
        binding.fabRecordSwitchMap.setOnClickListener {
            // Before onMapReady the button does nothing.
            if (this::mGoogleMapTemplate.isInitialized)
                MapSwitchDialog.createSwitchMapDialog(requireActivity(), null, mGoogleMapTemplate, ArrayList()).show()
        }
        // the route picker's answer comes to MainActivity (CHOOSE_GPX), which hands it to this tab (23611 / 23612)
        binding.fabRecordGetRoute.setOnClickListener {
            requireActivity().startActivityForResult(Intent(requireContext(), TrackLoaderActivity::class.java), MainActivity.CHOOSE_GPX)
        }
        // The toolbox gets this fragment as its ToolBoxInterface; its callbacks are the overrides
        // further down.
        binding.fabRecordToolBox.setOnClickListener { ToolBoxDialog.newInstance(requireActivity(), this).show() }
        binding.fabRecordTrailResponse.setOnClickListener {
            // as on the mission map: report on the spot, or look at the reports; and report later, placed by its photos
            android.app.AlertDialog.Builder(requireContext()).setItems(arrayOf<CharSequence>("現場即時回報", "查看回報", getString(R.string.report_label_later))) { _, which ->
                val location = myLocation
                // Item 0 needs a position and is passed its latitude and longitude; item 1 opens
                // CheckResponseActivity and item 2 opens DelayResponseActivity. The location!! in
                // the else branch is reached only when the location is non-null or which is not 0.
                if (which == 0 && location == null) Toast.makeText(requireContext(), R.string.gps_locating, Toast.LENGTH_SHORT).show()
                else startActivity(if (which == 0) Intent(requireContext(), TrailResponseActivity::class.java)
                    .putExtra("response_lat", location!!.latitude).putExtra("response_lng", location.longitude)
                else Intent(requireContext(), if (which == 1) CheckResponseActivity::class.java else DelayResponseActivity::class.java))
            }.show()
        }
    }

    /**
     * 開始新的記錄
     */
    private fun startRecord() {
        // Without the permission, this asks for it and the tap does nothing more.
        if (!checkLocationPermission()) return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val context = requireContext().applicationContext
                // commit writes synchronously, on the IO dispatcher. PAUSE_TIME starts from 0, so
                // a previous run's pause time is not carried over.
                context.getSharedPreferences(LocationUpdatesService.RECORD, Context.MODE_PRIVATE)
                    .edit().putLong(LocationUpdatesService.PAUSE_TIME, 0).commit()
                // A new, uncompleted record that the service fills with its fixes.
                val realm = Realm.getDefaultInstance()
                val recordGpxDao = RecordGpxDao(realm)
                // The new record gets the DAO's next primary key. The Realm is opened and closed
                // on the same IO thread, since Realm instances belong to their thread.
                realm.executeTransaction {
                    it.createObject(
                        co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity::class.java,
                        recordGpxDao.newPrimaryKey
                    )
                }
                realm.close()
                // The flags are set after the entity exists and before the service is bound.
                // onServiceConnected then reads pausing as false, and onStart rebinds later
                // because recording is true.
                LocationUpdatesService.setIsPausing(context, false)
                LocationUpdatesService.setIsRecording(context, true)
                LocationUpdatesService.setRecordType(context, LocationUpdatesService.NORMAL)
                LocationUpdatesService.setMissionType(context, LocationUpdatesService.NONE)
            }
            // Back on the main thread, the totals and views are reset for the new run.
            totalTime = 0
            totalDistance = 0.0
            totalUpAltitude = 0.0
            totalDownAltitude = 0.0
            setRecordingViews(false)
            setHeadUpDisplay()
            // Binding comes last, after the flags and views are ready.
            RecordFragmentStartRecord(this@RecordFragment)()
        }
    }

    private fun pauseRecord() {
        // The flag is written first. A service bound later, while mService is still null, then
        // pauses its timer in onServiceConnected.
        LocationUpdatesService.setIsPausing(requireContext(), true)
        mService?.pauseServiceTimer()
        mService?.setPauseState(true)
        setRecordingViews(true)
    }

    private fun resumeRecord() {
        // The service is told to leave the pause state before its timer restarts; pauseRecord uses
        // the reverse order.
        LocationUpdatesService.setIsPausing(requireContext(), false)
        mService?.setPauseState(false)
        mService?.resumeServiceTimer()
        setRecordingViews(false)
    }

    /**
     * 停止記錄並儲存: the service writes the GPX file and completes the record, then broadcasts GPX_CREATED, on
     * which the record is uploaded. The service's save takes (gpxName, isPublic, isPhotoUpload, recordType, ...)
     * in the order its record DAO stores them.
     */
    private fun stopRecord(gpxName: String, isPublic: Boolean, isPhotoUpload: Boolean) {
        val context = requireContext().applicationContext
        // The flags are cleared first, so onStart no longer rebinds and a recreated view shows the
        // start layout.
        LocationUpdatesService.setIsRecording(context, false)
        LocationUpdatesService.setIsPausing(context, false)
        LocationUpdatesService.setRecordType(context, LocationUpdatesService.NORMAL)
        // The loading view stays up until handleTrackDataChange hides it after the upload answers.
        binding.includeRecordLoadingView.root.visibility = View.VISIBLE
        // The service is unbound right after this call. The save finishes on the service's side
        // and ends in the GPX_CREATED broadcast that gpxCreatedReceiver turns into an upload.
        mService?.removeLocationUpdatesAndSave(gpxName, isPublic.toString(), isPhotoUpload, LocationUpdatesService.NORMAL, "", "")
        unBindRecordService()
        isTracking = false
        setUnRecordView()
    }

    /**
     * 停止並放棄紀錄
     */
    private fun discardRecord() {
        val context = requireContext().applicationContext
        LocationUpdatesService.setIsRecording(context, false)
        LocationUpdatesService.setIsPausing(context, false)
        LocationUpdatesService.setRecordType(context, LocationUpdatesService.NORMAL)
        // Unlike stopRecord, nothing is saved or broadcast. The map and totals are reset here
        // because no summary follows.
        mService?.stopServiceTimer()
        mService?.removeLocationUpdates()
        unBindRecordService()
        isTracking = false
        mMapController.clear()
        totalTime = 0
        totalDistance = 0.0
        totalUpAltitude = 0.0
        totalDownAltitude = 0.0
        setHeadUpDisplay()
        setUnRecordView()
    }

    /**
     * Binds to the location updates service (BIND_AUTO_CREATE starts it if it is not running).
     */
    fun bindRecordService() {
        // Called from RecordFragmentStartRecord, from onStart while recording, and from the sticky
        // event for a running record; onServiceConnected does the rest.
        requireContext().bindService(
            Intent(requireContext(), LocationUpdatesService::class.java), mServiceConnection, Context.BIND_AUTO_CREATE
        )
    }

    private fun unBindRecordService() {
        // unbindService throws IllegalArgumentException for a connection that is not bound, hence
        // the check. mService is cleared in either case.
        if (mBound) {
            requireContext().unbindService(mServiceConnection)
            mBound = false
        }
        mService = null
    }

    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder) {
            // The binder's service can be null; in that case mBound stays false and nothing is
            // started.
            mService = (service as LocationUpdatesService.LocalBinder).service
            if (mService == null) return
            // A service that already records (the app came back) only resends its state.
            if (!mService!!.isStartRecord) {
                // For a service that is not recording yet: location updates and the timer start.
                // If the flag says pausing, the timer is paused again at once.
                mService!!.requestLocationUpdates()
                mService!!.startServiceTimer()
                if (LocationUpdatesService.getIsPausing(requireContext())) mService!!.pauseServiceTimer()
            } else {
                // A service that is already recording broadcasts its current state to the
                // receivers.
                mService!!.sendRecordStatus()
            }
            mBound = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // The preference flags are left as they are, so onStart binds again while recording is
            // true.
            mService = null
            mBound = false
        }
    }

    fun moveMapCamera(lat: Double, lng: Double) {
        // Before onMapReady nothing moves; onMapReady centres on myLocation itself.
        if (::mGoogleMapTemplate.isInitialized) mGoogleMapTemplate.moveCamera(lat, lng)
    }

    fun addLocationMarker(lat: Double, lng: Double, locationName: String) {
        // WayPoint keeps its coordinates as strings. This only draws the marker;
        // insertWaypointEntity stores the waypoint.
        val point = WayPoint()
        point.lat = lat.toString()
        point.lng = lng.toString()
        point.name = locationName
        if (::mGoogleMapTemplate.isInitialized) mGoogleMapTemplate.addLocationMarker(point)
    }

    internal fun setHeadUpDisplay() {
        // Whole metres are split above 1000: 2345.6 gives "2km345m", 1050 gives "1km50m", and
        // exactly 1000 gives "1000m".
        binding.textViewRecordTotalDistance.text =
            if (totalDistance > 1000) "${totalDistance.toInt() / 1000}km${totalDistance.toInt() % 1000}m"
            else "${totalDistance.toInt()}m"
        binding.textViewRecordTotalTime.text = DeviceController.formatTime(totalTime)
        // Padded to three digits: 7.9 gives "007m" and 1234.0 gives "1234m".
        binding.textViewRecordTotalUP.text = String.format("%03d", totalUpAltitude.toInt()) + "m"
        binding.textViewRecordTotalDown.text = String.format("%03d", totalDownAltitude.toInt()) + "m"
        binding.textViewRecordAltitude.text =
            if (mService != null && mService!!.currentAltitude != 0.0) "${mService!!.currentAltitude.toInt()}m"
            else if (myLocation != null && myLocation!!.hasAltitude()) "${myLocation!!.altitude.toInt()}m"
            else "--"
    }

    private fun setRecordingViews(pausing: Boolean) {
        binding.linearLayoutRecordStart.visibility = View.GONE
        binding.constraintLayoutRecordHeadUpDisplay.visibility = View.VISIBLE
        // A paused record shows the pause frame and pause bar and hides the running bar; a running
        // one shows the reverse.
        binding.linearLayoutRecordStartingBar.visibility = if (pausing) View.GONE else View.VISIBLE
        binding.constraintLayoutRecordPausingFrame.visibility = if (pausing) View.VISIBLE else View.GONE
        binding.constraintLayoutRecordPausingBar.visibility = if (pausing) View.VISIBLE else View.GONE
    }

    private fun setUnRecordView() {
        binding.linearLayoutRecordStart.visibility = View.VISIBLE
        binding.linearLayoutRecordStartingBar.visibility = View.GONE
        binding.constraintLayoutRecordPausingFrame.visibility = View.GONE
        binding.constraintLayoutRecordPausingBar.visibility = View.GONE
    }

    /**
     * The map of a record that was running while the tab was away: its line, waypoints and photos.
     */
    private fun recoverRecordMap() {
        lifecycleScope.launch {
            // copyFromRealm makes a detached copy, so the entity can still be read on the main
            // thread after the Realm is closed.
            val entity = withContext(Dispatchers.IO) {
                val realm = Realm.getDefaultInstance()
                val recordGpxEntity = RecordGpxDao(realm).getUnCompletedEntity()
                val copy = recordGpxEntity?.let { realm.copyFromRealm(it) }
                realm.close()
                copy
            }
            // With no uncompleted record, nothing is redrawn.
            if (entity != null) recoverRecordMapDetails(entity)
        }
    }

    private fun showAddWaypointDialog() {
        // The position is taken once. The waypoint uses it even if a newer one arrives while the
        // dialog is open.
        val location = myLocation
        if (location == null) {
            Toast.makeText(requireContext(), getString(R.string.gps_not_enabled), Toast.LENGTH_SHORT).show()
            return
        }
        val dialogBinding = DialogRecordAddlocationBinding.inflate(layoutInflater)
        AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                val name = dialogBinding.editTextRecordLocationName.text.toString()
                // The view model stores the waypoint on the IO dispatcher; the marker is drawn
                // without waiting for that.
                viewModel.insertWaypointEntity(location, name)
                addLocationMarker(location.latitude, location.longitude, name)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun openRecordCamera() {
        val location = myLocation
        if (location == null) {
            // Without a position, the photo error runs in a coroutine and the camera is not
            // opened.
            lifecycleScope.launch { showGetPhotoError() }
            return
        }
        val intent = Intent(requireContext(), CameraActivity::class.java)
        // The camera gets the record photo type and the position; the result comes back under
        // REQUEST_CAMERA.
        intent.putExtra("photo_type", CameraActivity.RECORD)
        intent.putExtra("photo_lat", location.latitude)
        intent.putExtra("photo_lng", location.longitude)
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    private fun openSettingOrPoi() {
        val settingIntent = Intent(requireContext(), RecordSettingActivity::class.java)
        // The style menu is passed only when the map template offers one.
        if (::mGoogleMapTemplate.isInitialized && mGoogleMapTemplate.renderThemeStyleMenu != null) {
            settingIntent.putExtra(RecordSettingFragmentCompat.RENDERTHEME_MENU, mGoogleMapTemplate.renderThemeStyleMenu)
        }
        // The POI search is offered only when the offline vector map has a POI database.
        if (MissionResourceController.getOfflineVectorMapPOIPath(requireContext()).isEmpty()) {
            startActivityForResult(settingIntent, REQUEST_RECORD_SETTING)
            return
        }
        val items = arrayOf<CharSequence>(getString(R.string.map_style), getString(R.string.title_poi))
        AlertDialog.Builder(requireContext()).setItems(items) { _, which ->
            if (which == 0) {
                startActivityForResult(settingIntent, REQUEST_RECORD_SETTING)
            } else {
                val intent = Intent(requireContext(), PoiFilterActivity::class.java)
                if (::mGoogleMapTemplate.isInitialized) {
                    // mMap is read only under the template check, which means onMapReady has set
                    // it. The visible region's southwest corner gives the box's minimum latitude
                    // and longitude, and the northeast corner the maximum.
                    val visibleBox = mMap.projection.visibleRegion.latLngBounds
                    intent.putExtra(
                        "boundingBox",
                        BoundingBox(
                            visibleBox.southwest.latitude, visibleBox.southwest.longitude,
                            visibleBox.northeast.latitude, visibleBox.northeast.longitude
                        )
                    )
                    intent.putExtra(RecordSettingFragmentCompat.RENDERTHEME_MENU, mGoogleMapTemplate.renderThemeStyleMenu)
                }
                // This may be null when no position is known yet.
                intent.putExtra("mapsforegeLocation", myLocation)
                startActivityForResult(intent, REQUEST_POI)
            }
        }.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_RECORD_SAVE -> {
                // No data, or whether_upload false, counts as giving the record up.
                if (data != null && data.getBooleanExtra("whether_upload", false)) {
                    stopRecord(
                        data.getStringExtra("gpx_name") ?: "",
                        data.getBooleanExtra("is_public", false),
                        data.getBooleanExtra("is_photo_upload", false)
                    )
                } else {
                    discardRecord()
                }
            }
            REQUEST_CAMERA -> {
                // A missing photo_path shows the photo error instead of a marker.
                val path = data?.getStringExtra("photo_path")
                lifecycleScope.launch {
                    if (path == null) showGetPhotoError() else addPhotoMarkerAndDismiss(path, null)
                }
            }
            REQUEST_POI -> {
                // Following stops so the camera stays on the chosen POI.
                isTracking = false
                val poiData = data?.getSerializableExtra("selected_poi_data") as PoiData?
                if (poiData != null && ::mGoogleMapTemplate.isInitialized) {
                    mGoogleMapTemplate.addPoiMarker(poiData)
                    moveMapCamera(poiData.latitude, poiData.longitude)
                }
            }
        }
    }

    /**
     * After an upload: the summary of the uploaded record, or a notice that it stays among the records not
     * uploaded.
     */
    internal fun handleTrackDataChange(t: TrackData?) {
        // Only the first result after an upload acts. The flag is cleared here, so a second
        // delivery of a value does nothing.
        if (!viewModel.isTrackUploading) return
        viewModel.isTrackUploading = false
        binding.includeRecordLoadingView.root.visibility = View.GONE
        // A null or empty TrackData is treated as a failed upload: the loading view is hidden, a
        // toast is shown and no summary opens.
        if (t == null || t == TrackData.empty) {
            Toast.makeText(requireContext(), getString(R.string.upload_failed_gpx), Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            val gpxId = withContext(Dispatchers.IO) {
                val realm = Realm.getDefaultInstance()
                // The id of the last completed record, or "" when there is none.
                val id = RecordGpxDao(realm).getLastCompletedEntity()?.id ?: ""
                realm.close()
                id
            }
            val intent = Intent(requireContext(), NormalRecordSummeryActivity::class.java)
            intent.putExtra("summary", t)
            // MyTrackTabFragment.RECORD_GPX: the summary loads the stored record.
            intent.putExtra("type", 0)
            intent.putExtra("gpxId", gpxId)
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice. Registering also delivers
        // pending sticky events to onStickyStringEvent.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Rebinds on every start while a record runs; onStop unbinds.
        if (LocationUpdatesService.getIsRecording(requireContext())) bindRecordService()
    }

    override fun onResume() {
        super.onResume()
        // Both calls return early without the location permission.
        getLastLocation()
        startUpdateLocation()
        val broadcastManager = LocalBroadcastManager.getInstance(requireContext().applicationContext)
        broadcastManager.registerReceiver(
            recordInfoReceiver,
            IntentFilter(LocationUpdatesService.ACTION_BROADCAST)
        )
        broadcastManager.registerReceiver(
            timerReceiver,
            IntentFilter(LocationUpdatesService.ACTION_TIMER_BROADCAST)
        )
        // The binding from onStart connects asynchronously, so on the first resume mService is
        // usually still null and nothing is asked for.
        mService?.sendLocationList()
        updateCompass()
        // Redraws the record line when the tab returns during a recording.
        if (LocationUpdatesService.getIsRecording(requireContext())) mMapController.drawRecordingLine()
    }

    override fun onPause() {
        // The client is also made by getLastLocation, before any update was asked for (the permission came later).
        if (::mLocationCallback.isInitialized) mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        mCompass?.stop()
        val broadcastManager = LocalBroadcastManager.getInstance(requireContext().applicationContext)
        broadcastManager.unregisterReceiver(recordInfoReceiver)
        broadcastManager.unregisterReceiver(timerReceiver)
        super.onPause()
    }

    override fun onStop() {
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this)
        // Only the binding ends here; the recording flags stay set.
        unBindRecordService()
        super.onStop()
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated.
        LocalBroadcastManager.getInstance(requireContext().applicationContext).unregisterReceiver(gpxCreatedReceiver)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStringEvent(stringEvent: StringEvent) {
        when (stringEvent.eventCode) {
            // 匯入線上 GPX / 本機 GPX
            23611 -> importGpx { mMapController.importWebGpx(requireContext(), stringEvent.eventContent) }
            23612 -> importGpx { mMapController.importLocalGpx(requireContext(), stringEvent.eventContent) }
            // 切換到紀錄頁面
            236128 -> getLastLocation()
        }
    }

    /**
     * Posted sticky by MainActivity when the app starts while a normal record is still running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onStickyStringEvent(stringEvent: StringEvent) {
        // the compass switch of CompassActivity
        if (stringEvent.eventCode == 236137) {
            // Removing the sticky event means it is handled once. Only the exact string "true"
            // shows the compass.
            EventBus.getDefault().removeStickyEvent(stringEvent)
            isShowCompass = stringEvent.eventContent == "true"
            binding.constraintLayoutRecordCompassFrame.visibility = if (isShowCompass) View.VISIBLE else View.INVISIBLE
            updateCompass()
        }
        // Every code other than 236139 stops here.
        if (stringEvent.eventCode != 236139) return
        EventBus.getDefault().removeStickyEvent(stringEvent)
        // Restores the record layout, the binding and, once the map exists, the drawn record.
        setRecordingViews(LocationUpdatesService.getIsPausing(requireContext()))
        if (!mBound) bindRecordService()
        if (::mGoogleMapTemplate.isInitialized) recoverRecordMap()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfflineMapEvent(offlineMapEvent: OfflineMapEvent) {
        // Only code 1 with a ready template switches the offline provider; other codes, and events
        // that arrive before onMapReady, are dropped.
        if (offlineMapEvent.eventCode == 1 && ::mGoogleMapTemplate.isInitialized) {
            mGoogleMapTemplate.setOfflineMapProvider(offlineMapEvent.mapName, offlineMapEvent.mapType)
        }
    }

    private fun importGpx(import: () -> Unit) {
        // Showing an imported track stops the camera from following the user.
        isTracking = false
        // A black icon marks that following is off; the my-location button removes the tint again.
        binding.fabRecordMyLocation.drawable.setTint(ContextCompat.getColor(requireContext(), R.color.black))
        import()
    }

    private fun checkLocationPermission(): Boolean {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) return true
        // The request's answer arrives asynchronously. The false result makes startRecord return
        // now.
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), RequestPermissionCode)
        return false
    }

    @SuppressLint("MissingPermission")
    private fun getLastLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        if (!::mFusedLocationClient.isInitialized) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        }
        val callback = lastLocationCallback()
        // The callback gets the last known location, which may be null.
        mFusedLocationClient.lastLocation.addOnSuccessListener { location: Location? -> callback(location) }
    }

    @SuppressLint("MissingPermission")
    private fun startUpdateLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) return
        if (!::mFusedLocationClient.isInitialized) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        }
        // Created once, so repeated onResume calls register the same object that onPause removes.
        if (!::mLocationCallback.isInitialized) {
            mLocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    val location = locationResult.lastLocation ?: return
                    myLocation = location
                    if (isTracking) moveMapCamera(location.latitude, location.longitude)
                }
            }
        }
        // At most one update every 5000 ms, and only after a move of at least 6 metres, at high
        // accuracy.
        val request = LocationRequest().apply {
            interval = 5000
            fastestInterval = 5000
            smallestDisplacement = 6f
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        // onResume runs on the main thread, so the updates are delivered there.
        mFusedLocationClient.requestLocationUpdates(request, mLocationCallback, Looper.myLooper())
    }

    override fun sosOnClickListener() {
        // The elvis operator returns the Unit from show(), so the method ends after the toast.
        val location = myLocation
            ?: return Toast.makeText(requireContext(), getString(R.string.gps_cant_get), Toast.LENGTH_SHORT).show()
        startActivity(Intent(requireContext(), RescueActivity::class.java).putExtra("CURRENT_LOCATION", location))
    }

    override fun showMarkerOnClickListener() {
        // Each call flips the state; the map controller applies it to every marker.
        isShowMarker = !isShowMarker
        mMapController.setAllMarkerVisibility(isShowMarker)
    }

    override fun showPhotoMarkerOnClickListener() {
        isShowPhotoMarker = !isShowPhotoMarker
        mMapController.setAllPhotoMarkerVisibility(isShowPhotoMarker)
    }

    /** Ranging: each tap on the map adds a point; the panel shows the distance and steps back, clears or exits. */
    override fun rangingOnClickListener() {
        // The state is flipped first. The panel's exit button calls this method again to turn
        // ranging off.
        isRanging = !isRanging
        if (mMapRangingController == null) mMapRangingController = MapRangingController()
        // The stub is inflated once, and its three buttons get their listeners only then.
        if (!binding.viewStubRecordRanging.isInflated) {
            val panel = binding.viewStubRecordRanging.viewStub!!.inflate()
            panel.findViewById<View>(R.id.imageView_ranging_previous).setOnClickListener {
                mMapRangingController!!.previous()
                showRangingDistance()
            }
            panel.findViewById<View>(R.id.imageView_ranging_delete).setOnClickListener {
                mMapRangingController!!.reset()
                showRangingDistance()
            }
            panel.findViewById<View>(R.id.imageView_ranging_exit).setOnClickListener { rangingOnClickListener() }
        }
        if (isRanging) {
            // The map is handed to the controller once, and only after onMapReady.
            if (::mMap.isInitialized && !mMapRangingController!!.isGoogleMapInit()) mMapRangingController!!.setGoogleMap(mMap)
            Toast.makeText(requireContext(), getString(R.string.click_map_measure), Toast.LENGTH_LONG).show()
        } else {
            // Turning ranging off clears the measured points.
            mMapRangingController!!.reset()
        }
        showRangingDistance()
        binding.viewStubRecordRanging.root.visibility = if (isRanging) View.VISIBLE else View.GONE
    }

    private fun showRangingDistance() {
        // The panel's root is null until the stub is inflated, so the text is set only after that.
        binding.viewStubRecordRanging.root?.findViewById<TextView>(R.id.textView_ranging_distance)?.text =
            mMapRangingController!!.getCurrentDistance()
    }

    override fun compassOnClickListener() {
        // The current switch state goes to CompassActivity; its answer comes back as the sticky
        // event 236137.
        startActivity(Intent(requireContext(), CompassActivity::class.java).putExtra("is_show_compass_on_record", isShowCompass))
    }

    /** The map turns with the phone, centred on the user, gestures off. */
    override fun myDirectionOnClickListener() {
        isShowMyDirection = !isShowMyDirection
        if (isShowMyDirection) {
            Toast.makeText(requireContext(), getString(R.string.function_open_my_direction), Toast.LENGTH_LONG).show()
            // Clicking the my-location button turns following on and centres the map.
            binding.fabRecordMyLocation.callOnClick()
        }
        binding.imageViewRecordMyDirection.visibility = if (isShowMyDirection) View.VISIBLE else View.INVISIBLE
        // Gestures are turned off while my direction is on, and back on when it is off.
        if (::mMap.isInitialized) mMap.uiSettings.isAllGesturesEnabled = !isShowMyDirection
        updateCompass()
    }

    override fun locationSearchOnClickListener() {
        val location = myLocation
            ?: return Toast.makeText(requireContext(), getString(R.string.gps_cant_get), Toast.LENGTH_SHORT).show()
        LocationSearchDialog.show(requireActivity(), location.latitude, location.longitude, this)
    }

    override fun doLocationSearch(lat: Double, lng: Double) {
        // Following stops so the camera stays on the searched point.
        isTracking = false
        if (::mGoogleMapTemplate.isInitialized) mGoogleMapTemplate.addSearchLocationMarker(lat, lng)
    }

    override fun isShowMarker() = isShowMarker

    override fun isShowPhotoMarker() = isShowPhotoMarker

    override fun isRanging() = isRanging

    override fun isShowCompass() = isShowCompass

    override fun isShowMyDirection() = isShowMyDirection

    /** The compass sensor runs while the compass or my direction is shown. */
    private fun updateCompass() {
        // When neither view needs the sensor, it is stopped and nothing else runs.
        if (!isShowCompass && !isShowMyDirection) return run { mCompass?.stop() }
        if (mCompass == null) {
            mCompass = Compass(requireContext().applicationContext)
            // Sensor readings are posted to the UI thread. They are dropped once the fragment has
            // no activity.
            mCompass!!.setListener { azimuth -> activity?.runOnUiThread { adjustArrow(azimuth) } }
        }
        // Started on every call that needs it, including each onResume; onPause stops it.
        mCompass!!.start()
    }

    private fun adjustArrow(azimuth: Float) {
        // Readings that arrive after the view is gone are ignored.
        if (view == null) return
        // The dial turns opposite to the heading, truncated: an azimuth of 123.7 rotates it to
        // -123.
        if (isShowCompass) binding.constraintLayoutRecordCompass.rotation = -azimuth.toInt().toFloat()
        val location = myLocation
        if (isShowMyDirection && location != null && ::mMap.isInitialized) {
            // The camera centres on the position with the heading as bearing, keeping the current
            // zoom.
            mMap.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.Builder().target(LatLng(location.latitude, location.longitude))
                        .bearing(azimuth).zoom(mMap.cameraPosition.zoom).build()
                )
            )
        }
    }

    /**
     * Totals from the service; a missing or zero value keeps the shown one.
     */
    inner class RecordInfoReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra falls back to the shown value; a 0.0 value is also ignored. A
            // distance of 0.0 leaves 1520.0 in place.
            val distance = intent.getDoubleExtra(LocationUpdatesService.EXTRA_TOTAL_DISTANCE, totalDistance)
            val up = intent.getDoubleExtra(LocationUpdatesService.EXTRA_TOTAL_UP_ALTITUDE, totalUpAltitude)
            val down = intent.getDoubleExtra(LocationUpdatesService.EXTRA_TOTAL_DOWN_ALTITUDE, totalDownAltitude)
            if (distance != 0.0) totalDistance = distance
            if (up != 0.0) totalUpAltitude = up
            if (down != 0.0) totalDownAltitude = down
            setHeadUpDisplay()
        }
    }

    inner class TimerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // A missing or zero time leaves the display unchanged.
            val timingInt = intent.getIntExtra(LocationUpdatesService.EXTRA_TOTAL_TIME, 0)
            if (timingInt != 0) {
                totalTime = timingInt
                setHeadUpDisplay()
                // The record line is redrawn only when the total is a multiple of 10: at 30, not
                // at 31.
                if (totalTime % 10 == 0) mMapController.drawRecordingLine()
            }
        }
    }

    /**
     * The service has written the GPX file of the saved record: upload it.
     */
    inner class GpxCreatedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The record type is -1 when the broadcast does not carry it.
            val recordType = intent.getIntExtra(LocationUpdatesService.EXTRA_RECORD_TYPE, -1)
            lifecycleScope.launch(Dispatchers.Main) { uploadOnlineRecordGpx(recordType) }
        }
    }

    companion object {
        /**
         * Request codes for onActivityResult; each differs from the others and from
         * RequestPermissionCode.
         */
        const val REQUEST_CAMERA = 2
        const val REQUEST_RECORD_SETTING = 1025
        const val REQUEST_POI = 1030
        const val REQUEST_RECORD_SAVE = 1031
    }
}
