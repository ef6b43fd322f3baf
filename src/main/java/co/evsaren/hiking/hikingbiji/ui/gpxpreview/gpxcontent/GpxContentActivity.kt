/*
 * Shows a stored GPX track on a Google map with a distance–altitude chart, a time–altitude chart
 * and a pageable strip of track photos. The track parts arrive as a sticky LatLngEvent over
 * EventBus, and the map arrives later through getMapAsync. Either can come first, so
 * onLatlngListEvent and onMapReady each draw the route and fit the camera once the other has
 * already happened. Drawing feeds one location list into both charts, and picking a chart point
 * moves a walker marker to the LatLng stored in that entry. The map type, from the intent or the
 * switch dialog, chooses between Google base maps and an OnlineTileProvider overlay, and paging
 * through photos places a tagged photo marker that opens a preview when tapped.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent

import android.app.Dialog
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.waypoint.WaypointEntity
import co.evsaren.hiking.hikingbiji.data.eventbus.LatLngEvent
import co.evsaren.hiking.hikingbiji.data.util.GPXRoute
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.ImageController
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController
import co.evsaren.hiking.hikingbiji.data.util.map.google.OnlineTileProvider
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack.GetTrackPhotosByTrack
import co.evsaren.hiking.hikingbiji.databinding.ActivityGpxContentBinding
import co.evsaren.hiking.hikingbiji.ui.mpandroidchart.DistanceLineChartMarkView
import co.evsaren.hiking.hikingbiji.ui.mpandroidchart.TimeLineChartMarkView

import com.bumptech.glide.Glide
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own OnMapReadyCallback, OnChartValueSelectedListener and
 * OnMarkerClickListener. One onValueSelected therefore serves both line charts, and onMarkerClick
 * receives waypoint, walker and photo markers alike.
 */
class GpxContentActivity : AppCompatActivity(), OnMapReadyCallback, OnChartValueSelectedListener,
    GoogleMap.OnMarkerClickListener {
    /**
     * Holds gpxId, mapType, the parsed track parts, both charts' LineData, the track photo list
     * and the current tile provider and overlay. It comes from ViewModelProvider, so this state
     * outlives a configuration change of the activity.
     */
    private lateinit var viewModel: GpxContentViewModel
    /**
     * Assigned in onCreate by DataBindingUtil.setContentView. Every view access below goes through
     * it, so no listener or callback may run before onCreate has set it.
     */
    internal lateinit var binding: ActivityGpxContentBinding
    private lateinit var mapFragment: SupportMapFragment
    /**
     * Stays null until onMapReady. The drawing helpers check it, but the switch-dialog handlers
     * and setMapZoomLevel dereference it with !!, so they must only run after the map is ready.
     */
    private var googleMap: GoogleMap? = null
    /**
     * The most recently built switch-map dialog. It is kept only so a second tap can tell whether
     * a dialog is already on screen.
     */
    private var switchMapDialog: Dialog? = null
    /**
     * Polylines added for the track parts. The list is created lazily on the first drawGpxPartList
     * call and only appended to in this class.
     */
    private var gpxPolylineList: MutableList<Polyline>? = null
    /**
     * Walker marker that follows the chart selection. It is created on the first selection and
     * only moved after that, so at most one exists.
     */
    private var trailMark: Marker? = null
    /**
     * Marker for the photo on the current page. Its tag holds the GetTrackPhotosByTrack so
     * onMarkerClick can open the preview, and it is replaced on every page change.
     */
    private var photoMarker: Marker? = null
    /**
     * True while a getTrackPhotoByTrack request is in flight. onPageSelected checks it so landing
     * on the last page does not start a second request on top of a running one.
     */
    var photoListLoading = false
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * The view model is filled from the intent before getMapAsync is called, so onMapReady can
     * rely on mapType and gpxId being set. The charts are configured here, and the buttons are
     * wired here with one-second throttling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtil.dd("GpxContentActivity onCreate")

        viewModel = ViewModelProvider(this).get(GpxContentViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gpx_content)
        binding.vm = viewModel
        binding.lifecycleOwner = this

        // A missing map_type extra becomes 0, which onMapReady treats as the normal Google map.
        // Missing strings become empty, and an empty gpxId skips photo loading.
        viewModel.mapType = intent.getIntExtra("map_type", 0)
        viewModel.gpxId = intent.getStringExtra("gpx_id") ?: ""
        viewModel.gpxName = intent.getStringExtra("gpx_name") ?: ""

        LogUtil.dd("GpxContentActivity onCreate gpxId:${viewModel.gpxId}")

        //Google Map
        mapFragment = supportFragmentManager.findFragmentById(R.id.map_gpxContent) as SupportMapFragment
        // The map is delivered later to onMapReady on the main thread. Until then googleMap stays
        // null, and the event handler leaves drawing to onMapReady.
        mapFragment.getMapAsync(this)

        //BottomSheet
        bottomSheetBehavior = BottomSheetBehavior.from(binding.cardViewGpxContentBottomSheet)
        // The bottom sheet starts expanded. Both tab buttons below force it back to expanded on
        // every tap.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        binding.textViewGpxContentTitle.text = viewModel.gpxName

        binding.imageViewGpxContentBack.setOnClickListener {
            finish()
        }

        binding.fabGpxContentSwitchMap.scaleType = ImageView.ScaleType.CENTER
        binding.fabGpxContentSwitchMap.setOnClickListener {
            // A dialog that is already showing is left alone. Otherwise a new dialog is built on
            // every tap once the map is ready.
            if (switchMapDialog != null) {
                if (switchMapDialog!!.isShowing) {
                    return@setOnClickListener
                }
            }

            // The dialog's option handlers dereference googleMap with !!, so the dialog is not
            // built at all before the map is ready.
            if (googleMap == null) {
                return@setOnClickListener
            }

            // A fresh dialog is built on each tap rather than reused. Its handlers read
            // viewModel.mapType and the current overlay at click time.
            switchMapDialog = initSwitchMapDialog()
            switchMapDialog!!.show()
        }

        // The charts are configured before any data arrives. The selection listener, formatters
        // and mark views are then already in place when drawGpxPartList assigns LineData.
        initDistanceLineChart()
        initTimeLineChart()

        // throttleFirst passes the first tap and drops any further tap within one second.
        // AutoDispose ends the subscription at ON_DESTROY. The altimeter tab always expands the
        // sheet but restyles only when its panel is not already visible. The photo panel is set
        // INVISIBLE rather than GONE, so both panels keep their layout space.
        binding.materialButtonGpxContentAltimeter.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@GpxContentActivity, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                LogUtil.dd("GpxContentActivity materialButtonGpxContentAltimeter 高度表 clicks")
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                if (binding.constraintLayoutGpxContentAltimeter.visibility != View.VISIBLE) {
                    binding.constraintLayoutGpxContentAltimeter.visibility = View.VISIBLE
                    binding.constraintLayoutGpxContentPhoto.visibility = View.INVISIBLE
                    binding.materialButtonGpxContentAltimeter.strokeColor =
                        ContextCompat.getColorStateList(this, R.color.biji_green)
                    binding.materialButtonGpxContentAltimeter.strokeWidth =
                        DeviceController.convertDpToPixel(1f, this).toInt()
                    binding.materialButtonGpxContentAltimeter.setTextColor(ContextCompat.getColor(this,
                        R.color.biji_green))
                    binding.materialButtonGpxContentPhoto.strokeColor =
                        ContextCompat.getColorStateList(this,
                            android.R.color.transparent)
                    binding.materialButtonGpxContentPhoto.strokeWidth = 0
                    binding.materialButtonGpxContentPhoto.setTextColor(ContextCompat.getColor(this,
                        R.color.black))
                }
            }

        // Mirror image of the altimeter tab. It shows the photo panel, hides the altimeter panel,
        // gives this button the green 1 dp stroke and green text, and clears the other button's
        // stroke.
        binding.materialButtonGpxContentPhoto.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@GpxContentActivity, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                LogUtil.dd("GpxContentActivity materialButtonGpxContentPhoto 相片 clicks")
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                if (binding.constraintLayoutGpxContentPhoto.visibility != View.VISIBLE) {
                    binding.constraintLayoutGpxContentPhoto.visibility = View.VISIBLE
                    binding.constraintLayoutGpxContentAltimeter.visibility = View.INVISIBLE
                    binding.materialButtonGpxContentPhoto.strokeColor =
                        ContextCompat.getColorStateList(this, R.color.biji_green)
                    binding.materialButtonGpxContentPhoto.strokeWidth =
                        DeviceController.convertDpToPixel(1f, this).toInt()
                    binding.materialButtonGpxContentPhoto.setTextColor(ContextCompat.getColor(this,
                        R.color.biji_green))
                    binding.materialButtonGpxContentAltimeter.strokeColor =
                        ContextCompat.getColorStateList(this,
                            android.R.color.transparent)
                    binding.materialButtonGpxContentAltimeter.strokeWidth = 0
                    binding.materialButtonGpxContentAltimeter.setTextColor(ContextCompat.getColor(this,
                        R.color.black))

                }
            }

        // Switches to the distance chart. It returns early if that chart is already visible, so
        // repeated taps do not restyle anything. The time chart is made INVISIBLE, and both charts
        // keep their data.
        binding.textViewGpxContentAltimeterDistance.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@GpxContentActivity, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                LogUtil.dd("GpxContentActivity textViewGpxContentAltimeterDistance 距離高度 clicks")
                if (binding.lineChartGpxContentDistance.visibility == View.VISIBLE) {
                    return@subscribe
                }
                binding.textViewGpxContentAltimeterDistance.setTextColor(
                    ContextCompat.getColorStateList(this, R.color.white))
                binding.textViewGpxContentAltimeterDistance.setBackgroundResource(R.drawable.tab_rounded_green)
                binding.textViewGpxContentAltimeterTime.setTextColor(
                    ContextCompat.getColorStateList(this, R.color.black))
                binding.textViewGpxContentAltimeterTime.setBackgroundColor(Color.TRANSPARENT)
                binding.lineChartGpxContentDistance.visibility = View.VISIBLE
                binding.lineChartGpxContentTime.visibility = View.INVISIBLE
            }

        // Switches to the time chart, mirroring the distance tab. The early return guards against
        // restyling when the time chart is already showing.
        binding.textViewGpxContentAltimeterTime.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@GpxContentActivity, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                LogUtil.dd("GpxContentActivity textViewGpxContentAltimeterTime 時間高度 clicks")
                if (binding.lineChartGpxContentTime.visibility == View.VISIBLE) {
                    return@subscribe
                }
                binding.textViewGpxContentAltimeterTime.setTextColor(
                    ContextCompat.getColorStateList(this, R.color.white))
                binding.textViewGpxContentAltimeterTime.setBackgroundResource(R.drawable.tab_rounded_green)
                binding.textViewGpxContentAltimeterDistance.setTextColor(
                    ContextCompat.getColorStateList(this, R.color.black))
                binding.textViewGpxContentAltimeterDistance.setBackgroundColor(Color.TRANSPARENT)
                binding.lineChartGpxContentTime.visibility = View.VISIBLE
                binding.lineChartGpxContentDistance.visibility = View.INVISIBLE
            }

    }

    /**
     * Because the subscription is sticky, a LatLngEvent posted before register() in onStart is
     * delivered as soon as the activity registers. Events whose receiver is not 2 are ignored and
     * left stored, so another subscriber can still take them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLatlngListEvent(latLngEvent: LatLngEvent) {
        LogUtil.dd("GpxContentActivity onLatlngListEvent")
        if (latLngEvent.receiver != 2) {
            return
        }

        // Clears the stored sticky LatLngEvent so the same track is not delivered again the next
        // time onStart registers this activity.
        val removeStickyEvent = EventBus.getDefault().getStickyEvent(LatLngEvent::class.java)
        if (removeStickyEvent != null) {
            EventBus.getDefault().removeStickyEvent(removeStickyEvent)
        }

        // Event判斷
        when (latLngEvent.eventCode) {
            1 -> {
                // Only the first event with code 1 supplies the parts. Once gpxPartList is
                // initialised, later events leave it unchanged.
                if (!viewModel.isGpxPartListInit()) {
                    viewModel.gpxPartList = latLngEvent.gpxPartList
                }
            }

            else -> {
                return
            }
        }

        // 狀態判斷
        if (viewModel.isGpxPartListInit()) {
            if (viewModel.gpxPartList.size == 0) {
                Toast.makeText(applicationContext, getString(R.string.error_occurred_load_gpx), Toast.LENGTH_LONG).show()
                this.finish()
            }
        } else {
            Toast.makeText(applicationContext, getString(R.string.error_occurred_load_gpx), Toast.LENGTH_LONG).show()
            this.finish()
        }

        // 路線畫上地圖
        if (googleMap != null) {
            drawGpxPartList(viewModel.gpxPartList)

            // 所有座標定位
            val latlngList = ArrayList<LatLng>()
            for (gpxPart in viewModel.gpxPartList) {
                LogUtil.dd("GpxContentActivity onLatlngListEvent locationList.size: ${gpxPart.locationList.size}")
                LogUtil.dd("GpxContentActivity onLatlngListEvent routes.size: ${gpxPart.routes.size}")
                LogUtil.dd("GpxContentActivity onLatlngListEvent waypointEntities.size: ${gpxPart.waypointEntities.size}")

                latlngList.addAll(gpxPart.routes)
            }
            // LatLngBounds.Builder.build() throws when no point was included, so an empty route
            // skips the camera move.
            if (latlngList.size > 0) {
                moveCameraFitPath(latlngList, DeviceController.convertDpToPixel(50f, this).toInt())
            }
        }
    }

    /**
     * Installs the marker listener and hides the my-location button. The 80 dp bottom padding
     * moves the map's controls and camera centring up by that amount. Drawing here covers the case
     * where the track event arrived before the map did.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        this.googleMap!!.setOnMarkerClickListener(this)
        this.googleMap!!.uiSettings.isMyLocationButtonEnabled = false
        this.googleMap!!.setPadding(0, 0, 0, DeviceController.convertDpToPixel(80f, this).toInt())

        // 路線畫上地圖
        if (viewModel.isGpxPartListInit()) {
            drawGpxPartList(viewModel.gpxPartList)

            // 所有座標定位
            val latlngList = ArrayList<LatLng>()
            // Same pooling as in onLatlngListEvent: all route points from all parts go into one
            // bounding box for the camera.
            for (gpxPart in viewModel.gpxPartList) {
                LogUtil.dd("GpxContentActivity onMapReady locationList.size: ${gpxPart.locationList.size}")
                LogUtil.dd("GpxContentActivity onMapReady routes.size: ${gpxPart.routes.size}")
                LogUtil.dd("GpxContentActivity onMapReady waypointEntities.size: ${gpxPart.waypointEntities.size}")

                latlngList.addAll(gpxPart.routes)
            }
            if (latlngList.size > 0) {
                moveCameraFitPath(latlngList, DeviceController.convertDpToPixel(50f, this).toInt())
            }
        }

        // Type 7 gives the hybrid Google map, and type 0 gives the normal one. Any other value
        // empties the base map, applies the hiding style and adds an OnlineTileProvider overlay at
        // zIndex 0, which keeps it below the track polylines at 3000. For example, map_type 4
        // gives a tile overlay and then zoom limits of 7 to 16.
        if (viewModel.mapType == 7) {
            googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
        } else if (viewModel.mapType != 0) {
            googleMap.mapType = GoogleMap.MAP_TYPE_NONE
            setGoogleMapStyle(R.string.google_map_style_hide)
            viewModel.tileProvider = OnlineTileProvider(viewModel.mapType)
            viewModel.offlineOverlay = googleMap.addTileOverlay(TileOverlayOptions()
                .tileProvider(viewModel.tileProvider)
                .zIndex(0f))
        } else {
            googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        }

        // The !! calls in setMapZoomLevel hold here because googleMap was assigned at the start of
        // this method.
        setMapZoomLevel(viewModel.mapType)

        // Photos are fetched only for a non-empty gpxId. They are loaded from onMapReady because
        // each page change adds a marker to the map.
        if (viewModel.gpxId != "") {
            LogUtil.dd("GpxContentActivity onMapReady gpxId: ${viewModel.gpxId}")
            initPhotoViewPager()
        }

    }

    /**
     * Only a marker whose tag is a GetTrackPhotosByTrack, that is the photo marker, is consumed
     * and opens the preview. Returning false for waypoint and walker markers lets the map run its
     * default behaviour, moving the camera and opening the title/snippet info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        //photoMarker
        if (marker.tag != null) {
            if (marker.tag is GetTrackPhotosByTrack) {
                val trackPhoto = marker.tag as GetTrackPhotosByTrack
                showPhotoDialog(trackPhoto)
                return true
            }
        }
        return false
    }

    /**
     * Unregisters the event subscriber. Registration happens in onStart.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    /**
     * Registering here delivers any stored sticky LatLngEvent at once through onLatlngListEvent.
     */
    override fun onStart() {
        super.onStart()

        EventBus.getDefault().register(this)
    }

    /**
     * Entries whose data is a LatLng move the walker marker to that point. A null entry, an entry
     * without LatLng data or a selection before the map is ready does nothing. The icon is a
     * dark-gray walking vector converted by ImageController.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        LogUtil.dd("GpxContentActivity onValueSelected")
        if (e == null) {
            return
        }
        if (googleMap != null) {
            if (e.data != null) {
                if (e.data is LatLng) {
                    if (trailMark == null) {
                        LogUtil.dd("GpxContentActivity onValueSelected - not isInitialized")
                        trailMark = googleMap!!.addMarker(MarkerOptions()
                            .position(e.data as LatLng)
                            .icon(ImageController.bitmapDescriptorFromVector(
                                applicationContext,
                                R.drawable.ic_directions_walk_black_24dp,
                                R.color.dark_gray)))
                    } else {
                        LogUtil.dd("GpxContentActivity onValueSelected - else")
                        trailMark!!.position = e.data as LatLng
                    }
                }
            }
        }
    }

    /**
     * Clearing the chart selection leaves the walker marker where it last was.
     */
    override fun onNothingSelected() {}

    /**
     * Draws one polyline with the given width in pixels and colour. zIndex 3000 keeps it above the
     * tile overlays added at zIndex 0. It returns null when the map is not ready, and callers skip
     * that part.
     */
    private fun drawGoogleMapPolyLine(latlngList: ArrayList<LatLng>, lineColor: Int, lineWidth: Int): Polyline? {
        val polylineOptions = PolylineOptions()
        polylineOptions.addAll(latlngList)
        polylineOptions.width(lineWidth.toFloat())
        polylineOptions.color(lineColor)
        if (googleMap != null) {
            val polyline = googleMap!!.addPolyline(polylineOptions)
            polyline.zIndex = 3000f
            return polyline
        }
        return null
    }

    /**
     * Joins every part's locations in order and feeds them to both altitude charts, then draws
     * each part as its own green 10 px polyline. Waypoints are collected only from parts whose
     * polyline was drawn, and a polyline exists only when googleMap is non-null. That is why the
     * marker loop can use googleMap!!. An empty part list leaves charts and map untouched.
     */
    private fun drawGpxPartList(gpxPartList: List<GPXRoute>) {
        if (gpxPartList.isEmpty()) {
            return
        }
        if (gpxPolylineList == null) {
            gpxPolylineList = ArrayList()
        }
        val locationList = ArrayList<Location>()
        for (gpxPart in gpxPartList) {
            LogUtil.dd("GpxContentActivity drawGpxPartList locationList.size: ${gpxPart.locationList.size}")
            LogUtil.dd("GpxContentActivity drawGpxPartList routes.size: ${gpxPart.routes.size}")
            LogUtil.dd("GpxContentActivity drawGpxPartList waypointEntities.size: ${gpxPart.waypointEntities.size}")
            locationList.addAll(gpxPart.locationList)
        }
        // The charts are filled only when at least one part has locations. A track with routes but
        // no locations still gets polylines and waypoints.
        if (locationList.isNotEmpty()) {
            drawDistanceHeightMap(locationList)
            drawTimeHeightMap(locationList)
        }
        val waypointEntities = ArrayList<WaypointEntity>()
        for (gpxPart in gpxPartList) {
            val polyline = drawGoogleMapPolyLine(gpxPart.routes, Color.GREEN, 10)
            if (polyline != null) {
                gpxPolylineList!!.add(polyline)
                waypointEntities.addAll(gpxPart.waypointEntities)
            }
        }
        // Each waypoint gets a marker with hue 240, the library's blue. Its title is the waypoint
        // name and its snippet reads "lat , lng". For example, lat 24.1 and lng 121.2 give the
        // snippet "24.1 , 121.2".
        if (waypointEntities.size > 0) {
            for (i in waypointEntities.indices) {
                googleMap!!.addMarker(MarkerOptions().position(LatLng(waypointEntities[i].lat.toDouble(),
                    waypointEntities[i].lng.toDouble()))
                    .icon(BitmapDescriptorFactory.defaultMarker(240.0f))
                    .snippet("${waypointEntities[i].lat} , ${waypointEntities[i].lng}")
                    .title(waypointEntities[i].name))
            }
        }
    }

    /**
     * GPXFileController fills viewModel.distanceLineData with a data set labelled "report". The
     * label looked up here must match it, ignoring case. Enabling highlight lets taps reach
     * onValueSelected, and invalidate() redraws the chart with the new data.
     */
    private fun drawDistanceHeightMap(locationList: List<Location>) {
        LogUtil.dd("GpxContentActivity drawDistanceHeightMap locationList.size: ${locationList.size}")
        GPXFileController.lineDataInitDistanceEntry(viewModel.distanceLineData,
            locationList,
            "report")
        viewModel.distanceLineData.getDataSetByLabel("report", true).setDrawFilled(true)
        binding.lineChartGpxContentDistance.data = viewModel.distanceLineData
        (binding.lineChartGpxContentDistance.data as LineData).isHighlightEnabled = true
        binding.lineChartGpxContentDistance.invalidate()
    }

    /**
     * Same steps as the distance chart, but built by lineDataInitTimeEntry into
     * viewModel.timeLineData under the same "report" label.
     */
    private fun drawTimeHeightMap(locationList: List<Location>) {
        LogUtil.dd("GpxContentActivity drawTimeHeightMap locationList.size: ${locationList.size}")
        GPXFileController.lineDataInitTimeEntry(viewModel.timeLineData,
            locationList, "report")

        viewModel.timeLineData.getDataSetByLabel("report", true).setDrawFilled(true)
        binding.lineChartGpxContentTime.data = viewModel.timeLineData
        (binding.lineChartGpxContentTime.data as LineData).isHighlightEnabled = true
        binding.lineChartGpxContentTime.invalidate()

    }

    /**
     * Touch and drag are enabled while scaling is off, so the user scrubs along the line to move
     * the highlight and the walker marker. X labels show one decimal and Y labels none: 3.456
     * renders as "3.5" and 1234.6 as "1235". String.format uses the default locale, so the decimal
     * separator follows the device. The right axis and legend are hidden.
     */
    private fun initDistanceLineChart() {
        val xAxis = binding.lineChartGpxContentDistance.xAxis
        val yAxis = binding.lineChartGpxContentDistance.axisLeft
        val yAxisRight = binding.lineChartGpxContentDistance.axisRight

        binding.lineChartGpxContentDistance.description.isEnabled = false
        binding.lineChartGpxContentDistance.setTouchEnabled(true)
        binding.lineChartGpxContentDistance.isDragEnabled = true
        binding.lineChartGpxContentDistance.setScaleEnabled(false)
        binding.lineChartGpxContentDistance.legend.isEnabled = false
        binding.lineChartGpxContentDistance.setOnChartValueSelectedListener(this)

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        yAxisRight.isEnabled = false

        val xAxisFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return String.format("%.1f", value)
            }
        }
        val yAxisFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return String.format("%.0f", value)
            }
        }
        xAxis.valueFormatter = xAxisFormatter
        yAxis.valueFormatter = yAxisFormatter

        val distanceLineChartMarkView = DistanceLineChartMarkView(this)
        distanceLineChartMarkView.chartView = binding.lineChartGpxContentDistance
        binding.lineChartGpxContentDistance.marker = distanceLineChartMarkView
        binding.lineChartGpxContentDistance.invalidate()
    }

    /**
     * Configured like the distance chart, except that X labels also have no decimals, so 12.7
     * renders as "13".
     */
    private fun initTimeLineChart() {
        val xAxis = binding.lineChartGpxContentTime.xAxis
        val yAxis = binding.lineChartGpxContentTime.axisLeft
        val yAxisRight = binding.lineChartGpxContentTime.axisRight

        binding.lineChartGpxContentTime.description.isEnabled = false
        binding.lineChartGpxContentTime.setTouchEnabled(true)
        binding.lineChartGpxContentTime.isDragEnabled = true
        binding.lineChartGpxContentTime.setScaleEnabled(false)
        binding.lineChartGpxContentTime.legend.isEnabled = false
        binding.lineChartGpxContentTime.setOnChartValueSelectedListener(this)

        xAxis.position = XAxis.XAxisPosition.BOTTOM
        yAxisRight.isEnabled = false

        val xAxisFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return String.format("%.0f", value)
            }
        }
        val yAxisFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return String.format("%.0f", value)
            }
        }
        xAxis.valueFormatter = xAxisFormatter
        yAxis.valueFormatter = yAxisFormatter

        val timeLineChartMarkView = TimeLineChartMarkView(this)
        timeLineChartMarkView.chartView = binding.lineChartGpxContentTime
        binding.lineChartGpxContentTime.marker = timeLineChartMarkView
        binding.lineChartGpxContentTime.invalidate()
    }

    /**
     * Builds bounds around every point. It passes an explicit square size of 90 % of the screen
     * width, so a 1080 px wide screen gives 972×972 with the given padding. The variant of
     * newLatLngBounds that takes a width and height can be used before the map view is laid out,
     * unlike the padding-only variant.
     */
    private fun moveCameraFitPath(latlngList: List<LatLng>, padding: Int) {
        val builder = LatLngBounds.Builder()
        for (item in latlngList) {
            builder.include(item)
        }
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.9).roundToInt()
        val height = width
        val cu: CameraUpdate
        cu = CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding)
        if (googleMap != null) {
            googleMap!!.moveCamera(cu)
        } else {
            // Poll once a second until the map is ready, then move the camera
            val flowable = Flowable.interval(1, TimeUnit.SECONDS).onBackpressureDrop()
                .takeWhile { googleMap == null }
                .doOnComplete { googleMap!!.moveCamera(cu) }
            flowable
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe()
        }
    }

    /**
     * With clipping off and three offscreen pages kept, the pages beside the current one are laid
     * out and drawn next to it. The page transformer below then pulls them toward the centre.
     */
    private fun initPhotoViewPager() {
        binding.viewPager2GpxContentPhotoList.clipToPadding = false
        binding.viewPager2GpxContentPhotoList.clipChildren = false
        binding.viewPager2GpxContentPhotoList.offscreenPageLimit = 3

        // The switch shows or hides only the current photo marker. photoItemChange sets the switch
        // back to checked on every page change.
        binding.switchMaterialGpxContentPhotoVisible.setOnCheckedChangeListener { _, isChecked ->
            photoMarker?.isVisible = isChecked
        }

        // First load. The switch is shown only when at least one photo comes back, and the adapter
        // is built from the returned list. Clearing photoListLoading then allows the end-of-list
        // fetch in onPageSelected.
        photoListLoading = true
        viewModel.getTrackPhotoByTrack(this, viewModel.gpxId)
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ photoList ->
                val photoListSize = photoList.size
                if (photoListSize > 0) {
                    binding.switchMaterialGpxContentPhotoVisible.visibility = View.VISIBLE
                }
                val adapter = GpxContentAdapter(this, photoList)
                binding.viewPager2GpxContentPhotoList.adapter = adapter
                photoListLoading = false
            }, { throwable ->
                throwable.printStackTrace()
            })

        binding.viewPager2GpxContentPhotoList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                LogUtil.dd("GpxContentActivity initPhotoViewPager onPageSelected: position: $position")

                // The selected photo is read from viewModel.trackPhotoList by page index. Any
                // exception, for example a missing index, is logged and sent through
                // DeviceController.sendCrashlytics, and the pagination check below still runs.
                try {
                    photoItemChange(viewModel.trackPhotoList[position])
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    DeviceController.sendCrashlytics(ex)
                }

                // 超過Data範圍才搜尋
                if (!photoListLoading) {
                    if (binding.viewPager2GpxContentPhotoList.adapter != null) {
                        LogUtil.dd("GpxContentActivity initPhotoViewPager onPageSelected: viewPager2_gpxContent_photoList.adapter!!.itemCount: ${binding.viewPager2GpxContentPhotoList.adapter!!.itemCount}")
                        LogUtil.dd("GpxContentActivity initPhotoViewPager onPageSelected: position: $position")
                        // A new fetch starts only when the last page is selected and that page is
                        // not index 0, so a single-photo list never triggers it. For example, an
                        // adapter with 10 items at position 9 fetches again. If 15 photos come
                        // back, notifyItemRangeInserted(10, 5) is called. Both the success and the
                        // error path clear the loading flag.
                        if (position == binding.viewPager2GpxContentPhotoList.adapter!!.itemCount - 1) {
                            if (position != 0) {

                                photoListLoading = true
                                val itemCount = binding.viewPager2GpxContentPhotoList.adapter!!.itemCount
                                viewModel.getTrackPhotoByTrack(this@GpxContentActivity, viewModel.gpxId)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@GpxContentActivity, Lifecycle.Event.ON_DESTROY)))
                                    .subscribe({ photoList ->
                                        if (photoList.size > itemCount) {
                                            binding.viewPager2GpxContentPhotoList.adapter?.notifyItemRangeInserted(itemCount,
                                                photoList.size - itemCount)
                                        }
                                        photoListLoading = false
                                    }, { throwable ->
                                        throwable.printStackTrace()
                                        photoListLoading = false
                                    })
                            }
                        }
                    }
                }

            }
        })

        // offsetPx is the screen width minus 136 dp. At 1080 px wide and density 3, 136 dp is 408
        // px, so offsetPx is 672.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val offsetPx = metrics.widthPixels - DeviceController.convertDpToPixel(136.0f, this)
        // position is the page's place relative to the current page: 0 is current and 1 is the
        // next. Each page is shifted by position × −offsetPx toward the current one, so the next
        // page moves 672 px back in the example above. page.parent.parent is the ViewPager2
        // itself, because pages sit inside its internal RecyclerView. RTL layouts flip the sign,
        // and vertical orientation shifts along Y.
        binding.viewPager2GpxContentPhotoList.setPageTransformer { page, position ->

            val offset = position * -offsetPx

            val viewPager = page.parent.parent as ViewPager2
            if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            } else {
                page.translationY = offset
            }
        }
    }

    /**
     * Builds the bottom-sheet map switcher. Inside it the local googleMap is the LinearLayout
     * option, so the map itself must be reached as this.googleMap. Every tile option removes the
     * current overlay when a tile provider exists, stores the new type, empties the base map,
     * applies the hiding style, adds a new OnlineTileProvider overlay at zIndex 0 and sets zoom
     * limits. The offline option is INVISIBLE, so it keeps its space but cannot be seen.
     */
    private fun initSwitchMapDialog(): Dialog {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_switchmap_bottom, null)
        val close = view.findViewById<ImageView>(R.id.imageView_switchmap_close)
        val googleMap = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_google)
        val osmMap = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_osm)
        val wmtsMap = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_wmts)
        val rudyMap = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_rudy)
        val jm1924Map = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_jm1924)
        val jm1916Map = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_jm1916)
        val offlineMap = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_offline)
        val satelliteMap = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_satellite)
        val eMap = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_eMap)
        val orthophotoMap = view.findViewById<LinearLayout>(R.id.linearLayout_switchmap_orthophoto)

        offlineMap.visibility = View.INVISIBLE
        val dialog = Dialog(ContextThemeWrapper(this, R.style.DialogSlideAnim))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.create()

        // Copies the window's current attributes, then makes the dialog full width and content
        // height, pinned to the bottom with DialogAnimation. The transparent background and zero
        // decor padding let the layout reach the screen edges.
        val lp = WindowManager.LayoutParams()
        val window = dialog.window!!
        lp.copyFrom(window.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        lp.windowAnimations = R.style.DialogAnimation
        window.attributes = lp
        window.decorView.setPadding(0, 0, 0, 0)
        window.setGravity(Gravity.BOTTOM)
        window.setBackgroundDrawableResource(android.R.color.transparent)

        close.setOnClickListener { dialog.dismiss() }
        // Google option. It drops any tile overlay, returns to the normal base map and style,
        // stores type 0 and clears the zoom limits that an earlier tile map may have set.
        googleMap.setOnClickListener {
            mapFragment.requireView().visibility = View.VISIBLE

            if (viewModel.tileProvider != null) {
                viewModel.offlineOverlay?.remove()
                viewModel.tileProvider = null
            }

            this.googleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            setGoogleMapStyle(R.string.google_map_style_normal)
            viewModel.mapType = 0
            this.googleMap!!.resetMinMaxZoomPreference()
            dialog.dismiss()
        }
        // Type 1. The limits are reset before the maximum of 19 is set, so a minimum of 7 left by
        // an earlier type 4, 5 or 10 does not carry over.
        osmMap.setOnClickListener {
            if (viewModel.tileProvider != null) {
                viewModel.offlineOverlay?.remove()
                viewModel.tileProvider = null
            }

            viewModel.mapType = 1
            this.googleMap!!.mapType = GoogleMap.MAP_TYPE_NONE
            setGoogleMapStyle(R.string.google_map_style_hide)
            viewModel.tileProvider = OnlineTileProvider(viewModel.mapType)
            viewModel.offlineOverlay = this.googleMap!!.addTileOverlay(TileOverlayOptions()
                .tileProvider(viewModel.tileProvider)
                .zIndex(0f))
            this.googleMap!!.resetMinMaxZoomPreference()
            this.googleMap!!.setMaxZoomPreference(19.0f)
            dialog.dismiss()
        }
        // Type 3. The limits are reset and no new ones are set, so the map's default zoom range
        // applies.
        rudyMap.setOnClickListener {
            if (viewModel.tileProvider != null) {
                viewModel.offlineOverlay?.remove()
                viewModel.tileProvider = null
            }
            viewModel.mapType = 3
            this.googleMap!!.mapType = GoogleMap.MAP_TYPE_NONE
            setGoogleMapStyle(R.string.google_map_style_hide)
            viewModel.tileProvider = OnlineTileProvider(viewModel.mapType)
            viewModel.offlineOverlay = this.googleMap!!.addTileOverlay(TileOverlayOptions()
                .tileProvider(viewModel.tileProvider)
                .zIndex(0f))
            this.googleMap!!.resetMinMaxZoomPreference()
            dialog.dismiss()
        }
        // Type 4 sets both a maximum of 16 and a minimum of 7 without a reset, so both earlier
        // limits are replaced.
        wmtsMap.setOnClickListener {
            if (viewModel.tileProvider != null) {
                viewModel.offlineOverlay?.remove()
                viewModel.tileProvider = null
            }
            viewModel.mapType = 4
            this.googleMap!!.mapType = GoogleMap.MAP_TYPE_NONE
            setGoogleMapStyle(R.string.google_map_style_hide)
            viewModel.tileProvider = OnlineTileProvider(viewModel.mapType)
            viewModel.offlineOverlay = this.googleMap!!.addTileOverlay(TileOverlayOptions()
                .tileProvider(viewModel.tileProvider)
                .zIndex(0f))
            this.googleMap!!.setMaxZoomPreference(16.0f)
            this.googleMap!!.setMinZoomPreference(7.0f)
            dialog.dismiss()
        }
        // Type 5 uses the same 7–16 zoom range as type 4, with the minimum set first.
        jm1924Map.setOnClickListener {
            if (viewModel.tileProvider != null) {
                viewModel.offlineOverlay?.remove()
                viewModel.tileProvider = null
            }
            viewModel.mapType = 5
            this.googleMap!!.mapType = GoogleMap.MAP_TYPE_NONE
            setGoogleMapStyle(R.string.google_map_style_hide)
            viewModel.tileProvider = OnlineTileProvider(viewModel.mapType)
            viewModel.offlineOverlay = this.googleMap!!.addTileOverlay(TileOverlayOptions()
                .tileProvider(viewModel.tileProvider)
                .zIndex(0f))
            this.googleMap!!.setMinZoomPreference(7.0f)
            this.googleMap!!.setMaxZoomPreference(16.0f)
            dialog.dismiss()
        }
        // Type 10 uses the same overlay steps and the same 7–16 zoom range as type 5.
        jm1916Map.setOnClickListener {
            if (viewModel.tileProvider != null) {
                viewModel.offlineOverlay?.remove()
                viewModel.tileProvider = null
            }
            viewModel.mapType = 10
            this.googleMap!!.mapType = GoogleMap.MAP_TYPE_NONE
            setGoogleMapStyle(R.string.google_map_style_hide)
            viewModel.tileProvider = OnlineTileProvider(viewModel.mapType)
            viewModel.offlineOverlay = this.googleMap!!.addTileOverlay(TileOverlayOptions()
                .tileProvider(viewModel.tileProvider)
                .zIndex(0f))
            this.googleMap!!.setMinZoomPreference(7.0f)
            this.googleMap!!.setMaxZoomPreference(16.0f)
            dialog.dismiss()
        }
        // Satellite option. It drops any overlay, switches to the hybrid base map with the normal
        // style, stores type 7 and clears the zoom limits, matching how onMapReady treats type 7.
        satelliteMap.setOnClickListener {
            mapFragment.requireView().visibility = View.VISIBLE

            if (viewModel.tileProvider != null) {
                viewModel.offlineOverlay?.remove()
                viewModel.tileProvider = null
            }
            this.googleMap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
            setGoogleMapStyle(R.string.google_map_style_normal)
            viewModel.mapType = 7
            this.googleMap!!.resetMinMaxZoomPreference()
            dialog.dismiss()
        }
        // Choosing type 8 while it is already active returns early and leaves the dialog open, so
        // the same overlay is not rebuilt. A new selection gets a 7–20 zoom range.
        eMap.setOnClickListener {
            if (viewModel.mapType == 8) {
                return@setOnClickListener
            }
            if (viewModel.tileProvider != null) {
                viewModel.offlineOverlay?.remove()
                viewModel.tileProvider = null
            }
            this.googleMap!!.mapType = GoogleMap.MAP_TYPE_NONE
            setGoogleMapStyle(R.string.google_map_style_hide)
            viewModel.mapType = 8
            viewModel.tileProvider = OnlineTileProvider(viewModel.mapType)
            viewModel.offlineOverlay = this.googleMap!!.addTileOverlay(TileOverlayOptions()
                .tileProvider(viewModel.tileProvider)
                .zIndex(0f))
            this.googleMap!!.setMinZoomPreference(7.0f)
            this.googleMap!!.setMaxZoomPreference(20.0f)
            dialog.dismiss()
        }
        // Type 9 follows the type 8 pattern: it returns early if already active, otherwise builds
        // the overlay with a 7–20 zoom range.
        orthophotoMap.setOnClickListener {
            if (viewModel.mapType == 9) {
                return@setOnClickListener
            }
            if (viewModel.tileProvider != null) {
                viewModel.offlineOverlay?.remove()
                viewModel.tileProvider = null
            }
            this.googleMap!!.mapType = GoogleMap.MAP_TYPE_NONE
            setGoogleMapStyle(R.string.google_map_style_hide)
            viewModel.mapType = 9
            viewModel.tileProvider = OnlineTileProvider(viewModel.mapType)
            viewModel.offlineOverlay = this.googleMap!!.addTileOverlay(TileOverlayOptions()
                .tileProvider(viewModel.tileProvider)
                .zIndex(0f))
            this.googleMap!!.setMinZoomPreference(7.0f)
            this.googleMap!!.setMaxZoomPreference(20.0f)
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Parses the JSON style held in the string resource and returns the result of setMapStyle, or
     * false when the map is not ready. No caller checks the return value.
     */
    private fun setGoogleMapStyle(resId: Int): Boolean {
        return if (googleMap != null) {
            googleMap!!.setMapStyle(MapStyleOptions(resources.getString(resId)))
        } else {
            false
        }
    }

    /**
     * Applies only the zoom limits for the starting map type. Type 1 gets a maximum of 19, and
     * types 4, 5 and 10 get 7 to 16. Every other type keeps the map's default range. It is called
     * only from onMapReady, after googleMap is set.
     */
    private fun setMapZoomLevel(mapType: Int) {
        when (mapType) {
            1 -> {
                googleMap!!.setMaxZoomPreference(19.0f)
            }
            4, 5, 10 -> {
                googleMap!!.setMinZoomPreference(7.0f)
                googleMap!!.setMaxZoomPreference(16.0f)
            }
        }
    }

    /**
     * Removes the previous photo marker first, so at most one is on the map, and resets the
     * visibility switch to checked. A marker is added only when photoUrl names an existing local
     * file. Otherwise the page shows no marker. The marker bitmap is built on the io scheduler,
     * and the marker is added on the main thread. Its tag carries the photo so onMarkerClick can
     * open the preview.
     */
    fun photoItemChange(trackPhoto: GetTrackPhotosByTrack) {
        photoMarker?.remove()
        binding.switchMaterialGpxContentPhotoVisible.isChecked = true

        //照片位置移動
        if (File(trackPhoto.photoUrl).exists()) {
            Single.just(trackPhoto.photoUrl)
                .map { photoUrl ->
                    ImageController.createPhotoMarker(
                        this@GpxContentActivity,
                        photoUrl!!, null, null)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe({ markerBitmap ->
                    try {
                        photoMarker = googleMap!!.addMarker(MarkerOptions()
                            .position(LatLng(trackPhoto.lat, trackPhoto.lng))
                            .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)))
                        photoMarker!!.tag = trackPhoto
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        DeviceController.sendCrashlytics(ex)
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                })
        }
    }

    /**
     * Loads photoUrl into the preview image with Glide and shows it in an AlertDialog. Tapping
     * anywhere on the content dismisses it. The !! means a null photo throws; onMarkerClick always
     * passes the marker's tag, which is non-null.
     */
    fun showPhotoDialog(trackPhoto: GetTrackPhotosByTrack?) {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.dialog_record_photopreview, null)
        val photo = view.findViewById<ImageView>(R.id.imageView_photopreview_photo)

        Glide.with(this)
            .load(trackPhoto!!.photoUrl)
            .into(photo)

        val alertDialog = AlertDialog.Builder(this)
            .setView(view)
            .create()

        view.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
    }
}
