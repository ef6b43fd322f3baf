/*
 * Shows trail reports as clustered photo markers on a Google Map drawn over an online tile
 * overlay. The reports come either for one trail, chosen by intent extras or the search box, or
 * for the region visible when the scan button is pressed. Most refreshes go through
 * refreshReportMarkerOnMap: clearMap tears down drawn polylines and markers and builds a fresh
 * ClusterManager, the view model loads the report map on an IO thread, and back on the main thread
 * each report whose type maps to a downloaded marker icon becomes a cluster item. The trail id and
 * name kept in the view model decide whether a refresh or the report list fragment works by trail
 * or by the visible bounds. The filter screens hand category and time choices back through
 * onActivityResult, which triggers another refresh. googleMap stays null until onMapReady, so map
 * work starts from there or polls for it, and location updates run only between onResume and
 * onPause.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.GPXRoute
import co.evsaren.hiking.hikingbiji.data.util.LocationCallbackReference
import co.evsaren.hiking.hikingbiji.data.util.clustermarker.photomarker.ClusteringPhotoMarker
import co.evsaren.hiking.hikingbiji.data.util.clustermarker.photomarker.ClusteringPhotoRenderer
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController
import co.evsaren.hiking.hikingbiji.data.util.data.TrailResponseFilterCategory
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.data.util.map.google.OnlineTileProvider
import co.evsaren.hiking.hikingbiji.data.util.responseDialog.ResponseDialog
import co.evsaren.hiking.hikingbiji.data.util.responseDialog.responselistdialog.ReportListDialog
import co.evsaren.hiking.hikingbiji.data.util.responseDialog.responselistdialog.ReportPoint
import co.evsaren.hiking.hikingbiji.databinding.ActivityCheckResponseBinding
import co.evsaren.hiking.hikingbiji.databinding.ActivityCompassBinding
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsecategory.FilterResponseCategoryActivity
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsetime.FilterResponseTimeActivity
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.responselist.CheckResponseListFragment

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
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * The cluster listener methods only fire after clearMap has made a ClusterManager the map's
 * marker, info window and camera idle listener and registered this activity on that manager.
 */
class CheckResponseActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveListener, ClusterManager.OnClusterClickListener<ClusteringPhotoMarker>,
    ClusterManager.OnClusterInfoWindowClickListener<ClusteringPhotoMarker>, ClusterManager.OnClusterItemClickListener<ClusteringPhotoMarker>,
    ClusterManager.OnClusterItemInfoWindowClickListener<ClusteringPhotoMarker> {

    val TAG: String = CheckResponseActivity::class.java.simpleName

    /**
     * Inflated from layoutInflater but not added to this activity's content view; onResume writes
     * the GPS-disabled message into its text view.
     */
    private lateinit var bindingCompass: ActivityCompassBinding
    private lateinit var binding: ActivityCheckResponseBinding
    private var mapFragment: SupportMapFragment? = null
    /**
     * Null until onMapReady runs, so click handlers and moveCameraFitPath check it or wait for it.
     */
    private var googleMap: GoogleMap? = null

    private var mLocationRequest: LocationRequest? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Set by startLocationRequest in onResume and removed again in onPause, so updates only arrive
     * while the activity is resumed.
     */
    private var locationCallback: LocationCallback? = null

    /**
     * Shared state for the screen: trail id and name, filter choices, the last loaded report map
     * and the latest accepted device location.
     */
    internal lateinit var viewModel: CheckResponseViewModel

    /**
     * Kept so the scan handler can remove the old tile overlay before adding a new one.
     */
    private var offlineOverlay: TileOverlay? = null
    private var tileProvider: TileProvider? = null

    /**
     * Replaced with a new instance on each report list click; filter results are pushed to
     * whichever instance was created last.
     */
    private var checkResponseListFragment: CheckResponseListFragment? = null

    /**
     * Shown when a setGpx Completable starts and dismissed and cleared once its route is drawn.
     */
    private var loadGPXProgressDialog: AlertDialog? = null

    /**
     * Rebuilt by every clearMap call, so items added to an old manager are never seen by the new
     * one.
     */
    internal var mClusterManager: ClusterManager<ClusteringPhotoMarker>? = null
    private lateinit var mClusteringPhotoRenderer: ClusteringPhotoRenderer
    /**
     * Holds every polyline drawGpxPartList adds, so clearMap can remove them from the map later.
     */
    private var gpxPolyLineList: MutableList<Polyline>? = null
    private var imageMarkers: ArrayList<Marker>? = null

    /**
     * Removes everything drawn for the previous result and installs a fresh ClusterManager and
     * ClusteringPhotoRenderer. googleMap must already be set, because the rebuild dereferences it.
     * Markers are removed from both the item and cluster collections before clearItems, so nothing
     * stays on the map from the old manager.
     */
    private fun clearMap() {
        if (gpxPolyLineList != null) {
            for (i in gpxPolyLineList!!) {
                i.remove()
            }
            gpxPolyLineList!!.clear()
        }

        if (imageMarkers != null) {
            for (marker in imageMarkers!!) {
                marker.remove()
            }
        }

        imageMarkers?.clear()

        if(mClusterManager != null) {
            Log.d(TAG, "items.size: ${mClusterManager!!.algorithm.items.size}" )
            for (marker in mClusterManager!!.markerCollection.markers) {
                marker.remove()
            }

            for (marker in mClusterManager!!.clusterMarkerCollection.markers) {
                marker.remove()
            }

            mClusterManager?.clearItems()
        }

        // A new manager is built on each call instead of reusing the cleared one, and the renderer
        // must be attached before any item is added.
        mClusterManager = ClusterManager(this, googleMap)
        mClusteringPhotoRenderer = ClusteringPhotoRenderer(this, googleMap!!, mClusterManager!!)
        mClusterManager!!.renderer = mClusteringPhotoRenderer

        // These calls replace the marker click listener that onMapReady set to this activity, so
        // after the first clear, marker taps go to the cluster manager and then to the cluster
        // callbacks below.
        googleMap!!.setOnCameraIdleListener(mClusterManager)
        googleMap!!.setOnMarkerClickListener(mClusterManager)
        googleMap!!.setOnInfoWindowClickListener(mClusterManager)
        mClusterManager!!.setOnClusterClickListener(this)
        mClusterManager!!.setOnClusterInfoWindowClickListener(this)
        mClusterManager!!.setOnClusterItemClickListener(this)
        mClusterManager!!.setOnClusterItemInfoWindowClickListener(this)

    }

    /**
     * The map must be ready. Parts for which drawGoogleMapPolyLine returns null, such as parts
     * with no points, are skipped.
     */
    internal fun drawGpxPartList(gpxPartList: List<GPXRoute>) {
        Log.d(TAG, "drawGpxPartList: gpxPartList.size: ${gpxPartList.size}")
        // Created lazily so the first draw works even when clearMap has not yet made a list.
        if (this.gpxPolyLineList == null) {
            this.gpxPolyLineList = ArrayList()
        }
        for (gpxPart in gpxPartList) {
            // Every part is drawn in green at width 10, and only non-null results are kept for
            // later removal.
            val partPolyLine = drawGoogleMapPolyLine(gpxPart.routes, Color.GREEN, 10)
            if (partPolyLine != null) {
                this.gpxPolyLineList!!.add(partPolyLine)
            }
        }
    }

    /**
     * Returns null when the list is null or empty, or when the map is not ready. A zIndex of 3000
     * keeps the route above the tile overlay, which is added at zIndex 0.
     */
    private fun drawGoogleMapPolyLine(latlngList: ArrayList<LatLng>?, lineColor: Int, lineWidth: Int): Polyline? {
        var polyLine: Polyline? = null
        if (latlngList != null && latlngList.size > 0) {
            val polyOptions = PolylineOptions()
            polyOptions.addAll(latlngList)
            polyOptions.width(lineWidth.toFloat())
            polyOptions.color(lineColor)
            if (googleMap != null) {
                polyLine = googleMap!!.addPolyline(polyOptions)
                polyLine.zIndex = 3000.toFloat()
            }
            Log.i(TAG, "drawPolyline")
        }
        return polyLine
    }

    /**
     * Centers the map on the first point of the loaded report data and zooms to 16. An empty
     * report list makes the map step throw, and the empty error handler absorbs it, so the camera
     * does not move.
     */
    @SuppressLint("AutoDispose")
    fun moveMap2Points() {
        Observable.just(viewModel.reportMap.reportData)
            .subscribeOn(Schedulers.io())
            .map { reportData -> LatLng(reportData[0].lat.toDouble(), reportData[0].lng.toDouble()) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(it))
                googleMap?.animateCamera(CameraUpdateFactory.zoomTo(16f))
            }, { })

    }

    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        val bitmap: Bitmap?

        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }

        bitmap = if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
        } else {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Reads the fused provider's last known location once, stores it in the view model and jumps
     * the camera to it at zoom 16. A failed task or a null result starts another request through
     * the same client.
     */
    @SuppressLint("MissingPermission")
    private fun getLastLocation(mFusedLocationClient: FusedLocationProviderClient) {
        mFusedLocationClient.lastLocation.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val mLastLocation = task.result
                if (mLastLocation != null) {
                    viewModel.myLocation = mLastLocation

                    if (googleMap != null) {
                        googleMap!!.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(viewModel.myLocation!!.latitude, viewModel.myLocation!!.longitude),
                                16f
                            )
                        )
                    }
                }
            } else {
                Log.w(TAG, "Failed to get location. try again")
                getLastLocation(mFusedLocationClient)
            }
        }

    }

    /**
     * Fits the camera to every given point once the map exists. The list must not be empty,
     * because building LatLngBounds from no points throws; setGpx only calls this when the path
     * has points.
     */
    @SuppressLint("AutoDispose")
    internal fun moveCameraFitPath(latlngList: List<LatLng>, padding: Int) {
        val currentActivity = this

        Flowable
            .interval(1, TimeUnit.SECONDS)
            .takeWhile { googleMap == null }
            .doOnComplete {
                val builder = LatLngBounds.Builder()

                for (latLng in latlngList) {
                    builder.include(latLng)
                }

                // The whole screen size stands in for the map size, which newLatLngBounds needs
                // when the map may not have been laid out yet.
                val mapWidth = resources.displayMetrics.widthPixels
                val mapHeight = resources.displayMetrics.heightPixels
                val cu = CameraUpdateFactory.newLatLngBounds(builder.build(), mapWidth, mapHeight, padding)

                // doOnComplete runs on the interval's background scheduler, so the camera call is
                // moved onto the main thread.
                Completable
                    .fromAction {
                        googleMap?.animateCamera(cu)
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            }
            .autoDispose(AndroidLifecycleScopeProvider.from(this@CheckResponseActivity, Lifecycle.Event.ON_DESTROY))
            .subscribe({ }, {
                // Errors are reported and logged; the stream is also disposed when the activity is
                // destroyed.
                DeviceController.sendCrashlytics(it)
                Log.e(currentActivity.TAG, "moveCameraFitPath: ${it.message}")
            })
    }

    /**
     * Builds the callback for periodic updates. From each batch it keeps the fix with the smallest
     * positive accuracy value, starting from the batch's last location.
     */
    private fun getLocationCallback(): LocationCallback {
        return object: LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                var betterLocation = locationResult!!.lastLocation ?: return
                var locationListIndex = 0
                val locations = locationResult.locations
                while (locationListIndex < locations.size) {
                    val location = locations[locationListIndex]
                    // Example: lastLocation accuracy 30 and a batch of 45, 12 and 0 gives 12; 45
                    // is worse and 0 is skipped as unknown accuracy.
                    if (location.accuracy > 0
                        && location.accuracy < betterLocation.accuracy
                        && location.accuracy != 0f
                    ) {
                        betterLocation = location
                    }
                    locationListIndex++
                }

                // 精準度低於50公尺才拿來用
                if (betterLocation.accuracy < 50) {
                    // A fix of 50 m or worse leaves the previous myLocation in place, so the
                    // my-location button keeps the older, more accurate point.
                    viewModel.myLocation = betterLocation
                }
            }
        }
    }

    /**
     * Fills the search box with trail names from the view model and wires two triggers, the
     * keyboard search action and the search button, to the same lookup.
     */
    private fun initTrailSearchView() {
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        adapter.addAll(viewModel.getTrailList())
        binding.autoCompleteTextViewCheckResponseSearchTrail.setAdapter(adapter)

        binding.autoCompleteTextViewCheckResponseSearchTrail.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val trailNameInput = view.text.toString()
                Log.d(TAG, "scanTrailName: $trailNameInput")

                // An empty input clears the trail selection but does not refresh the map, so the
                // markers from the last search stay shown.
                if (trailNameInput != "") {
                    // 關閉鍵盤
                    DeviceController.hideKeyboard(this@CheckResponseActivity)
                    // 根據名單的trail_name去找出trail_id
                    searchTrail(trailNameInput)
                } else {
                    viewModel.trail_id = ""
                    viewModel.trail_name = ""
                    Toast.makeText(
                        this@CheckResponseActivity, getString(R.string.notification_trail_name_input),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs.
            false
        }

        /**
         * [autoDispose] 防止取消訂閱失敗，而做到自動取消訂閱的功能，Short but important!!!
         * [clicks] 搭配throttleFirst避免按鈕連續點擊的功能!
         */
        binding.materialButtonCheckResponseSearchTrail.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                // Reads the same text field as the keyboard action, so both paths lead to
                // searchTrail with identical input.
                val trailNameInput = binding.autoCompleteTextViewCheckResponseSearchTrail.text.toString()
                Log.d(TAG, "scanTrailName: $trailNameInput")

                if (trailNameInput != "") {
                    // 關閉鍵盤
                    DeviceController.hideKeyboard(this@CheckResponseActivity)
                    // 根據名單的trail_name去找出trail_id
                    searchTrail(trailNameInput)
                } else {
                    viewModel.trail_id = ""
                    viewModel.trail_name = ""
                    Toast.makeText(
                        this@CheckResponseActivity, getString(R.string.notification_trail_name_input),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

    }

    /**
     * Maps a typed name to a trail entity through the view model. An unknown name clears the
     * stored id and name and shows a toast. A known one stores both and reloads reports for that
     * trail.
     */
    private fun searchTrail(trailNameInput: String) {
        val trailEntity = viewModel.getTrailEntity(trailNameInput)

        if (trailEntity == null) {
            Toast.makeText(this, getString(R.string.notification_trail_cant_find), Toast.LENGTH_LONG).show()
            viewModel.trail_id = ""
            viewModel.trail_name = ""
            return
        }

        viewModel.trail_id = trailEntity.trail_id
        viewModel.trail_name = trailEntity.trail_name

        // Null bounds, so the view model's trail id decides what getReportMap loads.
        refreshReportMarkerOnMap(null)
    }

    /**
     * Handles the two filter screens launched from onCreate. Results count only when the screen
     * returns RESULT_OK with data; a cancelled screen leaves every filter unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == FILTER_CATEGORY) {
                viewModel.responseFilterCategoryList =
                    data.getSerializableExtra("CHOSE_CATEGORY") as ArrayList<TrailResponseFilterCategory>

                // Counts checked categories for the button label. Example: three checked gives the
                // category string followed by "(3)" and the chosen background; none checked gives
                // the plain label and the not-chosen background.
                var chosenCount = 0
                for (category in viewModel.responseFilterCategoryList as ArrayList<TrailResponseFilterCategory>) {
                    if (category.response_filter_isChecked) {
                        chosenCount++
                    }
                }

                binding.textViewCheckResponseCategory.text =
                    if (chosenCount > 0) getString(R.string.category) + "(" + chosenCount + ")"
                    else getString(R.string.category)
                if (chosenCount > 0) {
                    binding.textViewCheckResponseCategory.setBackgroundResource(R.drawable.rounded_button_chosen)
                } else {
                    binding.textViewCheckResponseCategory.setBackgroundResource(R.drawable.rounded_button_not_choose)
                }

                // With a trail selected, reports reload by trail. Without one they reload for the
                // map's visible bounds, which are null if the map is not ready yet.
                if (viewModel.trail_id != "") {
                    refreshReportMarkerOnMap(null)
                } else {
                    refreshReportMarkerOnMap(googleMap?.projection?.visibleRegion?.latLngBounds)
                }

                Log.d(TAG, "viewModel.chosenType: ${viewModel.chosenType}")
                // Keeps an open report list in step with the map by copying the new types into its
                // view model and redrawing its adapter.
                checkResponseListFragment?.viewModel?.chosenType = viewModel.chosenType
                checkResponseListFragment?.refreshAdapter()
            } else if (requestCode == FILTER_TIME) {
                // The time screen must always return CHOSE_TIME with OK, since a missing extra
                // throws here.
                viewModel.chosenTime = data.getStringExtra("CHOSE_TIME")!!

                // The all-time choice resets the button to its plain label; any other value is
                // shown as the label itself.
                if (viewModel.chosenTime == getString(R.string.info_all)) {
                    binding.textViewCheckResponseTime.text = getString(R.string.time)
                    binding.textViewCheckResponseTime.setBackgroundResource(R.drawable.rounded_button_not_choose)
                } else {
                    binding.textViewCheckResponseTime.text = viewModel.chosenTime
                    binding.textViewCheckResponseTime.setBackgroundResource(R.drawable.rounded_button_chosen)
                }

                if (viewModel.trail_id != "") {
                    refreshReportMarkerOnMap(null)
                } else {
                    refreshReportMarkerOnMap(googleMap?.projection?.visibleRegion?.latLngBounds)
                }

                Log.d(TAG, "viewModel.chosenTime: ${viewModel.chosenTime}")
                Log.d(
                    TAG,
                    " viewModel.TimetoNumber(viewModel.chosenTime): ${viewModel.TimetoNumber(viewModel.chosenTime)}"
                )
                // The fragment receives the value produced by TimetoNumber, the same conversion
                // used when the list is first opened.
                checkResponseListFragment?.viewModel?.chosenTime = viewModel.TimetoNumber(viewModel.chosenTime)
                checkResponseListFragment?.refreshAdapter()
            }
        }
    }

    /**
     * Sets up bindings, reads the trail extras, asks for the map and wires every button. Click
     * streams use throttleFirst so repeated taps within one second are dropped, and AutoDispose
     * ends each subscription on destroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 取得上一次定位
        val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        getLastLocation(mFusedLocationClient)

        // Created before any binding or click handler, since all of them read or write it.
        viewModel = ViewModelProvider(this).get(CheckResponseViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_response)
        // SetContentView
        setContentView(binding.root)

        bindingCompass = ActivityCompassBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this

        // 從Intent夾帶進來的訊息
        if (intent != null) {
            // Missing extras become empty strings, and the rest of the class treats an empty
            // string as not set.
            viewModel.trail_id = intent.getStringExtra("trail_id") ?: ""
            viewModel.trail_name = intent.getStringExtra("trail_name") ?: ""
            viewModel.gpxFileUrl = intent.getStringExtra("gpx_file_url") ?: ""

            // Only when id, name and GPX source are all present is the search box locked to this
            // trail and the scan button hidden, so the screen stays on the given trail.
            if (viewModel.trail_id != "" && viewModel.trail_name != "" && viewModel.gpxFileUrl != "") {
                // 那就鎖住trail_search_view並添字顯示
                binding.autoCompleteTextViewCheckResponseSearchTrail.setText(viewModel.trail_name)
                binding.autoCompleteTextViewCheckResponseSearchTrail.isClickable = false
                binding.autoCompleteTextViewCheckResponseSearchTrail.isFocusable = false
                binding.textViewCheckResponseScan.visibility = View.GONE
            }
        }

        Log.d(TAG, "viewModel.chosenTime: ${viewModel.chosenTime}")

        // The map arrives later through onMapReady, where the first report load and any GPX load
        // begin.
        mapFragment = supportFragmentManager.findFragmentById(R.id.map_checkResponse) as SupportMapFragment
        mapFragment!!.getMapAsync(this) // map會等待這個頁面的onMapReady後，取得local GPX

        initTrailSearchView()

        binding.imageViewCheckResponseBack.setOnClickListener { onBackPressed() }

        // The initial label shows the size of chosenType, whereas onActivityResult later shows
        // only the count of checked categories.
        binding.textViewCheckResponseCategory.text = getString(R.string.category) + "(" + viewModel.chosenType.size + ")"

        /**
         * [autoDispose] 防止取消訂閱失敗，而做到自動取消訂閱的功能，Short but important!!!
         * [clicks] 搭配throttleFirst避免按鈕連續點擊的功能!
         */
        binding.textViewCheckResponseCategory.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                // check internet
                if (!DeviceChecker.checkInternet(this@CheckResponseActivity)) {
                    // Without a connection the click only shows a toast and no filter screen
                    // opens.
                    Toast.makeText(
                        this@CheckResponseActivity,
                        getString(R.string.please_check_network),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@subscribe
                }

                // The current category list goes out under CHOSE_CATEGORY and comes back under the
                // same key in onActivityResult.
                val intent = Intent(this@CheckResponseActivity, FilterResponseCategoryActivity::class.java)
                val category = viewModel.responseFilterCategoryList as ArrayList<TrailResponseFilterCategory>
                intent.putExtra("CHOSE_CATEGORY", category)
                startActivityForResult(intent,
                    FILTER_CATEGORY
                )
            }

        /**
         * [autoDispose] 防止取消訂閱失敗，而做到自動取消訂閱的功能，Short but important!!!
         * [clicks] 搭配throttleFirst避免按鈕連續點擊的功能!
         */
        binding.textViewCheckResponseTime.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                // check internet
                if (!DeviceChecker.checkInternet(this@CheckResponseActivity)) {
                    Toast.makeText(
                        this@CheckResponseActivity,
                        getString(R.string.please_check_network),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@subscribe
                }

                val intent = Intent(this@CheckResponseActivity, FilterResponseTimeActivity::class.java)
                // The current time choice is sent so the time screen can show it; the result
                // returns under the same key with request code FILTER_TIME.
                intent.putExtra("CHOSE_TIME", viewModel.chosenTime)
                startActivityForResult(intent,
                    FILTER_TIME
                )
            }

        /**
         * [autoDispose] 防止取消訂閱失敗，而做到自動取消訂閱的功能，Short but important!!!
         * [clicks] 搭配throttleFirst避免按鈕連續點擊的功能!
         */
        binding.materialButtonCheckResponseReportList.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                // check internet
                if (!DeviceChecker.checkInternet(this@CheckResponseActivity)) {
                    Toast.makeText(
                        this@CheckResponseActivity,
                        getString(R.string.please_check_network),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@subscribe
                }

                // 打開Fragment
                val transaction = supportFragmentManager.beginTransaction()
                // A new list fragment is built on every click and replaces whatever sits in the
                // list container.
                checkResponseListFragment = CheckResponseListFragment().newInstance()

                val bundle = Bundle()
                // Region mode passes the visible map bounds, trail mode passes only the trail id;
                // the fragment receives one of the two, never both.
                if (viewModel.trail_id == "") { // 代表在區域搜尋
                    val latlngBounds = googleMap?.projection?.visibleRegion?.latLngBounds
                    bundle.putParcelable("lat_lng_bounds", latlngBounds)
                } else {
                    bundle.putString("trail_id", viewModel.trail_id) // 有指定步道回報清單
                }
                bundle.putStringArrayList("chosen_type", viewModel.chosenType)
                // The time goes through TimetoNumber here too, matching what onActivityResult
                // later pushes into the fragment.
                bundle.putString("chose_time", viewModel.TimetoNumber(viewModel.chosenTime))

                // The list title is either the region search label or the trail name followed by
                // the trail report list label.
                val searchFrom =
                    if(viewModel.trail_name == ""){
                        getString(R.string.info_report_region_search)
                    } else{
                        viewModel.trail_name + getString(R.string.info_trail_report_list)
                    }

                bundle.putString("search_from", searchFrom)

                checkResponseListFragment!!.arguments = bundle

                transaction.setCustomAnimations(R.anim.slide_up_dialog, R.anim.slide_out_down)
                transaction.replace(R.id.constraintLayout_checkResponse_reportList, checkResponseListFragment!!)
                transaction.addToBackStack(null)
                // The fragment is added to the back stack, so the back button closes the list
                // before leaving the activity.
                transaction.commitAllowingStateLoss()
            }

        /**
         * [autoDispose] 防止取消訂閱失敗，而做到自動取消訂閱的功能，Short but important!!!
         * [clicks] 搭配throttleFirst避免按鈕連續點擊的功能!
         */
        binding.fabCheckResponseMyLocation.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {

                // Before onMapReady the button only tells the user to wait.
                if (googleMap == null) {
                    Toast.makeText(this@CheckResponseActivity, getString(R.string.please_wait_init), Toast.LENGTH_SHORT).show()
                    return@subscribe
                }

                // Nothing happens until a location has been stored, from the last known location
                // or from an update of 50 m accuracy or better.
                if (viewModel.myLocation != null) {
                    val position = CameraPosition.Builder()
                        .target(LatLng(viewModel.myLocation!!.latitude, viewModel.myLocation!!.longitude))
                        .bearing(0f)
                        .zoom(16f)
                        .build()
                    googleMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(position))
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Stores the map, sets up the tile overlay and location layer, then loads either the default
     * view or the trail's GPX plus reports. The scan button is wired here and not in onCreate
     * because its handler needs the map.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        Log.d(TAG, "onMapReady")

        this.googleMap = googleMap

        // Only in effect until the first clearMap, which hands marker clicks to the cluster
        // manager.
        googleMap.setOnMarkerClickListener(this)

        // Base tiles are turned off, so the online tile overlay at zIndex 0 is the only
        // background.
        googleMap.mapType = GoogleMap.MAP_TYPE_NONE
        tileProvider = OnlineTileProvider(RUDY_MAP)

        offlineOverlay = googleMap.addTileOverlay(TileOverlayOptions().tileProvider(tileProvider).zIndex(0f))

        val permissions =
            arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The blue location dot is enabled only when DeviceChecker reports the location
        // permissions as granted.
        if (DeviceChecker.checkPermission(this, permissions, 3)) {
            googleMap.isMyLocationEnabled = true
        }

        googleMap.setOnCameraMoveListener(this)
        googleMap.uiSettings.isMyLocationButtonEnabled = false

        // Without complete trail extras the camera goes to a fixed default position at zoom 7, and
        // reports load with null bounds.
        if (viewModel.trail_id == "" || viewModel.trail_name == "" || viewModel.gpxFileUrl == "") { // 沒有夾帶步道資訊的話，就移動到預設位置
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(23.973875, 120.982024),
                    7.toFloat()
                )
            )
            refreshReportMarkerOnMap(null)
        } else {
            // 判斷是否為網路連結
            if (viewModel.gpxFileUrl.contains("http")) {
                // 是的話拿去抓網路上的 GPX
                try {
                    viewModel.getGpxFile(viewModel.gpxFileUrl, this)
                } catch (e: Exception) {
                    DeviceController.sendCrashlytics(e)
                    Toast.makeText(this, getString(R.string.error_gpx_format), Toast.LENGTH_SHORT).show()
                }
            } else {
                try {
                    viewModel.setLocalGpxListPath(viewModel.gpxFileUrl, this)
                } catch (e: Exception) {
                    DeviceController.sendCrashlytics(e)
                    Toast.makeText(this, getString(R.string.error_gpx_format), Toast.LENGTH_SHORT).show()
                }
            }
            refreshReportMarkerOnMap(null)
        }

        /**
         * [autoDispose] 防止取消訂閱失敗，而做到自動取消訂閱的功能，Short but important!!!
         * [clicks] 搭配throttleFirst避免按鈕連續點擊的功能!
         */
        binding.textViewCheckResponseScan.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe {
                Log.d(TAG, "textView_checkResponse_scan.clicks()")

                // A region scan: checks the network, clears the map and trail selection, puts back
                // a fresh tile overlay, then loads reports for the bounds visible at the moment of
                // the click.
                if (!DeviceChecker.checkInternet(this)) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.please_check_network),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@subscribe
                }

                // 避免掃描兩次
                binding.textViewCheckResponseScan.isClickable = false

                // Clear map
                clearMap()

                // 不是步道搜索而是掃描，因此把步道ID跟步道名稱都清掉
                viewModel.trail_id = ""
                viewModel.trail_name = ""
                binding.autoCompleteTextViewCheckResponseSearchTrail.setText("")
                // The old overlay is removed before the new one is added, so overlays never stack
                // after repeated scans.
                googleMap.mapType = GoogleMap.MAP_TYPE_NONE
                tileProvider = OnlineTileProvider(RUDY_MAP)
                offlineOverlay?.remove()
                offlineOverlay = googleMap.addTileOverlay(TileOverlayOptions().tileProvider(tileProvider).zIndex(0f))
                val loadingDialog =
                    AlertProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.loading), false)
                // Bounds are read on the main thread before the work moves to the IO scheduler,
                // because the map projection must be read on the main thread.
                val latlngBounds = googleMap.projection.visibleRegion.latLngBounds
                Completable
                    .fromAction {
                        // Runs on the IO scheduler; the marker step below starts on the main
                        // thread only after this load finishes.
                        viewModel.getReportMap(latlngBounds)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .andThen(
                        Completable.fromAction {
                            val reportData = viewModel.reportMap.reportData
                            for (reportPoint in reportData) {
                                // A report whose type has no matching marker, or whose icon cannot
                                // be downloaded, gets no cluster item.
                                val photoMarker = viewModel.filterTypeId(reportPoint.type)
                                if (photoMarker != null) {
                                    if (viewModel.downloadPhotoMarkerIcon(this, photoMarker.type_marker)) {
                                        Log.d(TAG, "reportPoint.type: ${reportPoint.type}")
                                        val photoItem = ClusteringPhotoMarker(
                                            reportPoint.lat.toDouble(),
                                            reportPoint.lng.toDouble(),
                                            reportPoint.reportId,
                                            photoMarker.type_marker,
                                            reportPoint.type,
                                            reportPoint.happenTime
                                        )
                                        mClusterManager!!.addItem(photoItem)
                                    }
                                    // cluster() runs after each matching report, so markers show
                                    // up as they are added and not only at the end.
                                    mClusterManager!!.cluster()
                                }
                            }

                            // The dialog is dismissed only when the loop ends without an
                            // exception.
                            if (loadingDialog != null && loadingDialog.isShowing) {
                                loadingDialog.dismiss()
                            }
                        }
                    )
                    .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
                    .subscribe()
                binding.textViewCheckResponseScan.isClickable = true
            }


    }

    override fun onCameraMove() {
    }

    /**
     * Returning false keeps the map's default marker behaviour for as long as this listener is
     * installed.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return false
    }

    /**
     * Clears the map and reloads reports, by trail when bounds are null or for the given bounds
     * otherwise, and shows a loading dialog for the duration. The report load runs on the IO
     * scheduler and every map change happens on the main thread.
     */
    fun refreshReportMarkerOnMap(latLngBounds: LatLngBounds?) {
        val loadingDialog =
            AlertProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.loading), false)

        // Clear map
        clearMap()

        val currentActivity = this
        Completable
            .fromAction { viewModel.getReportMap(latLngBounds) }
            .subscribeOn(Schedulers.io()) // 新開一條thread
            .observeOn(AndroidSchedulers.mainThread()) // 在main thread做subscribe事情
            .andThen(
                Completable.fromAction {
                    // An empty result never reaches doOnComplete with any items, so the dialog is
                    // dismissed early here; any GPX load below still proceeds.
                    if (viewModel.reportMap.reportData.size == 0) {
                        if (loadingDialog != null && loadingDialog.isShowing) {
                            loadingDialog.dismiss()
                        }
                    }

                    // A non-empty gpx_file in the result goes to the view model's GPX loader, so
                    // the trail route is drawn along with its reports.
                    if (viewModel.reportMap.gpx_file != "") {
                        viewModel.getGpxFile(viewModel.reportMap.gpx_file, currentActivity)
                    }

                    // Reports are emitted one by one into the current cluster manager; clearMap
                    // above guarantees that manager is a fresh, empty one.
                    Flowable.fromIterable(viewModel.reportMap.reportData)
                        .onBackpressureBuffer()
                        .doOnComplete {
                            // Moving the camera to its own target leaves the view unchanged but
                            // triggers the camera idle listener, which clearMap set to the cluster
                            // manager.
                            val latitude = googleMap!!.cameraPosition.target.latitude
                            val longitude = googleMap!!.cameraPosition.target.longitude
                            googleMap!!.moveCamera(
                                CameraUpdateFactory.newLatLng(
                                    LatLng(latitude, longitude)
                                )
                            )
                            if (loadingDialog != null && loadingDialog.isShowing) {
                                loadingDialog.dismiss()
                            }
                        }
                        .doOnError {
                            if (loadingDialog != null && loadingDialog.isShowing) {
                                loadingDialog.dismiss()
                            }
                        }
                        .autoDispose(AndroidLifecycleScopeProvider.from(currentActivity, Lifecycle.Event.ON_DESTROY))
                        .subscribe({ reportPoint ->
                            val photoMarker = currentActivity.viewModel.filterTypeId(reportPoint.type)
                            if (photoMarker != null) {
                                if (currentActivity.viewModel.downloadPhotoMarkerIcon(currentActivity, photoMarker.type_marker)) {
                                    val photoItem = ClusteringPhotoMarker(
                                        reportPoint.lat.toDouble(),
                                        reportPoint.lng.toDouble(),
                                        reportPoint.reportId,
                                        photoMarker.type_marker,
                                        reportPoint.type,
                                        reportPoint.happenTime
                                    )
                                    currentActivity.mClusterManager!!.addItem(photoItem)
                                }
                                // Reclusters after each matching report, as the scan handler does.
                                currentActivity.mClusterManager!!.cluster()
                            }
                        }, { })
                }
            )
            .autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe()

    }

    /**
     * Stops the updates started in onResume; both fields stay null if GPS was off at resume, and
     * then nothing is removed.
     */
    override fun onPause() {
        if (this.mFusedLocationClient != null && this.locationCallback != null) {
            mFusedLocationClient!!.removeLocationUpdates(locationCallback!!)
        }
        super.onPause()
    }

    /**
     * Location updates restart on every resume, but only when GPS is enabled; otherwise the user
     * gets a long toast.
     */
    override fun onResume() {
        super.onResume()

        if (DeviceChecker.checkGPSEnable(applicationContext)) {
            startLocationRequest()
        } else {
            if (bindingCompass.textViewCompassDms != null) {
                bindingCompass.textViewCompassDms.text = getString(R.string.gps_not_enabled)
            }
            Toast.makeText(this, getString(R.string.gps_not_enabled), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 啟動定位要求
     */
    @SuppressLint("MissingPermission")
    private fun startLocationRequest() {
        // 初始化位置請求
        mLocationRequest = LocationRequest()
        mLocationRequest!!.interval = 5 * 1000L // 5秒
        // 設置如果其他應用程序請求定位的設定頻率
        mLocationRequest!!.fastestInterval = 5 * 1000L // 5秒
        // Besides the 5 s interval, a new fix is also required to be at least 6 m from the
        // previous one.
        mLocationRequest!!.smallestDisplacement = 6f
        // 設置順序
        mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        // The callback from getLocationCallback is passed through LocationCallbackReference before
        // registration, and the same wrapped object is removed in onPause.
        locationCallback = LocationCallbackReference(getLocationCallback())

        // Called from onResume on the main thread, so Looper.myLooper() delivers results on the
        // main thread.
        mFusedLocationClient!!.requestLocationUpdates(mLocationRequest, locationCallback!!, Looper.myLooper())
    }

    /**
     * Turns GPX text into green route polylines and fits the camera to them, behind a progress
     * dialog. Nothing runs until the returned Completable is subscribed. The dialog step is
     * subscribed on the main thread, and the drawing step follows on the thread where that step
     * completes.
     */
    fun setGpx(gpxString: String): Completable {
        val currentActivity = this
        // setGpx
        return Completable
            .fromAction {
                // Stored in a field so the second step can dismiss it and clear the field.
                loadGPXProgressDialog = AlertProgressDialog.show(
                    this,
                    getString(R.string.please_wait),
                    getString(R.string.notification_gpx_loading),
                    false
                )
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .andThen(
                Completable
                    .fromAction {
                        // Optimized GPX Route
                        val gpxPartArrayList: List<GPXRoute> =
                            GPXFileController.routeOptimization(GPXFileController.gpxParse(1, gpxString))
                        // All route points are flattened into one list, used only to fit the
                        // camera; drawing keeps the parts separate.
                        val gpxPathArrayList = ArrayList<LatLng>()
                        for (gpsRoute in gpxPartArrayList) {
                            // Parts with null or empty point lists are left out of the fit, and
                            // drawGoogleMapPolyLine skips them as well.
                            if (gpsRoute != null && gpsRoute.routes != null && gpsRoute.routes.size >= 1) {
                                gpxPathArrayList.addAll(gpsRoute.routes)
                            }
                        }

                        // Draw GPX
                        this@CheckResponseActivity.drawGpxPartList(gpxPartArrayList)

                        // 移動Map
                        if (gpxPathArrayList.size > 0) {
                            // A 20 dp padding, converted to pixels, keeps the route off the screen
                            // edges.
                            this@CheckResponseActivity.moveCameraFitPath(
                                gpxPathArrayList,
                                DeviceController.convertDpToPixel(20.toFloat(), currentActivity).toInt()
                            )
                        }
                        loadGPXProgressDialog?.dismiss()
                        loadGPXProgressDialog = null
                    })
    }

    /**
     * Request codes for the two filter screens and the tile provider argument.
     */
    companion object {
        /**
         * onActivityResult tells the filter screens apart by these two values, so they must stay
         * distinct.
         */
        val FILTER_TIME = 0
        val FILTER_CATEGORY = 1
        val defaultChosenTime = "180"
        private const val RUDY_MAP = 3
    }

    /**
     * Below max zoom, a cluster tap zooms to fit its items with 100 px padding. At max zoom the
     * items cannot split any further, so they are listed in a dialog instead. Returning true stops
     * the manager's default handling.
     */
    override fun onClusterClick(cluster: Cluster<ClusteringPhotoMarker>): Boolean {
        if (googleMap!!.cameraPosition.zoom >= googleMap!!.maxZoomLevel) {
            /// 把點的集合拿去dialog顯示
            val reportPoints = ArrayList<ReportPoint>()
            for (item in cluster.items) {
                val reportTypeAlias = item.reportType ?: ""
                val reportPoint =
                    ReportPoint(reportTypeAlias, item.mTitle, item.getLatlng(), item.photoUri, item.happenTime!!)
                reportPoints.add(reportPoint)
            }
            val reportListDialog = ReportListDialog(this)
            val instenceReportListDialog = reportListDialog.getInstance(reportPoints)
            instenceReportListDialog.show()
        } else {
            // The bounds include every item in the cluster; a failure to animate is reported and
            // otherwise ignored.
            val builder = LatLngBounds.builder()
            for (item in cluster.items) {
                builder.include(item.position)
            }
            val bounds = builder.build()
            try {
                val mapWidth: Int = resources.displayMetrics.widthPixels
                val mapHeight = resources.displayMetrics.heightPixels
                googleMap!!.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, mapWidth, mapHeight, 100)
                )
            } catch (e: Exception) {
                DeviceController.sendCrashlytics(e)
                e.printStackTrace()
            }
        }

        return true
    }

    override fun onClusterInfoWindowClick(cluster: Cluster<ClusteringPhotoMarker>) {
        Log.d(TAG, "onClusterInfoWindowClick")
    }

    /**
     * Hides the marker's info window and opens a report dialog built from the item's snippet and
     * position. A null dialog shows the network toast instead. Returning true keeps the default
     * camera move and info window from happening.
     */
    override fun onClusterItemClick(item: ClusteringPhotoMarker): Boolean {
        Log.d(TAG, "onClusterItemClick")
        val marker = mClusteringPhotoRenderer.getMarker(item)
        marker.hideInfoWindow()
        item.mTitle
        Log.d(TAG, "item.mTitle: ${item.mTitle}")
        Log.d(TAG, "item.snippet: ${item.snippet}")
        Log.d(TAG, "marker.snippet: ${marker.snippet}")
        val instence = ResponseDialog(this).getInstence(
            item.snippet,
            item.position.latitude,
            item.position.longitude
        )

        // check instence
        if (!Objects.equals(instence, null)) {
            // show Dialog
            instence.show()
        } else {
            Toast.makeText(this, getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()
        }
        
        return true
    }

    /**
     * Closes the info window that was tapped, with no further action.
     */
    override fun onClusterItemInfoWindowClick(item: ClusteringPhotoMarker) {
        Log.d(TAG, "onClusterItemInfoWindowClick")
        mClusteringPhotoRenderer.getMarker(item).hideInfoWindow()
    }

}
