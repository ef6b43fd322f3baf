/*
 * Previews a GPX file that another app sends or opens with this activity, then lets the user
 * import it under a chosen name. On creation it checks permissions and resolves the intent's Uri.
 * It copies that Uri into a cache file and parses it on an IO thread into route parts and track
 * statistics. Back on the main thread it fills the summary views and draws green polylines and
 * blue waypoint markers. The map arrives later through onMapReady, so drawing and camera moves
 * poll once a second until googleMap is set, and every subscription is disposed at ON_DESTROY. The
 * import button asks for a name, rejects one already in use, hands the file to GPXFileController
 * and closes the activity.
 */
package co.evsaren.hiking.hikingbiji.ui.importGpx

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.waypoint.WaypointEntity
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.GPXRoute
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController
import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfo
import co.evsaren.hiking.hikingbiji.databinding.ActivityImportGpxBinding

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileProvider

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate can deliver the map. Until that
 * happens googleMap stays null, and every drawing path must either check it or wait for it.
 */
class ImportGpxActivity : AppCompatActivity(), OnMapReadyCallback {
    private val TAG: String? = ImportGpxActivity::class.qualifiedName
    private var mapFragment: SupportMapFragment? = null

    private lateinit var binding: ActivityImportGpxBinding

    /**
     * Null until onMapReady runs. The polling loops in setLocalGpx and moveCameraFitPath end on
     * the first tick after this becomes non-null.
     */
    var googleMap: GoogleMap? = null
    private var switchMapDialog: Dialog? = null

    // 離線地圖
    private var tileProvider: TileProvider? = null
    private var offlineOverlay: TileOverlay? = null

    private var gpxRegion: ArrayList<LatLng>? = null

    private var haveGetTrackInfo = false
    /**
     * Created on first use in getLocalTrackInfo, where each parse appends one entry. Only element
     * 0 is ever shown.
     */
    private var getTrackInfos: MutableList<GetTrackInfo>? = null
    private var getTrackInfo: GetTrackInfo? = null

    private var gpx_path: String? = null
    private var gpx_id: String? = null
    private var gpx_from = 0
    /**
     * The cache copy made by importAcceptGpx. While it is null the import button does nothing.
     */
    private var gpxFile : File?= null

    /**
     * Written on the IO thread in getLocalTrackInfo and read on the main thread after observeOn.
     * setLocalGpx also stores the list it is given.
     */
    private var gpxPartList: List<GPXRoute>? = null

    private var gpxRoute: GPXRoute? = null
    /**
     * Holds only the last polyline drawn, because each route part overwrites it in
     * drawGpxPartList.
     */
    private var gpxPolyLine: Polyline? = null
    private var gpxPolylineList: MutableList<Polyline>? = null

    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        // Storing the map here is what lets pending draws and camera moves go ahead, since their
        // takeWhile keeps polling while this field is null.
        this.googleMap = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        Log.d(TAG, "onMapReady: ")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportGpxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The nullable cast makes a missing fragment yield null, in which case getMapAsync is
        // skipped and googleMap never gets set.
        mapFragment = supportFragmentManager
            .findFragmentById(R.id.map_gpxPreview) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.WRITE_CONTACTS)
        permissions.add(Manifest.permission.READ_CONTACTS)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // When DeviceChecker.checkPermission returns true, the incoming intent is handled at once.
        // Request code 4 is the same one matched in onRequestPermissionsResult, which retries
        // importAcceptGpx after the user answers.
        if (DeviceChecker.checkPermission(
                this,
                permissions,
                4
            )
        ) {
            Log.d(TAG, "DeviceChecker.checkPermission")
            importAcceptGpx(intent)
        }
        binding.buttonGpxImportCancel.setOnClickListener {
            finish()
        }
        binding.buttonGpxImportImport.setOnClickListener {
            // Nothing was loaded, for example when the intent had no usable Uri, so there is
            // nothing to import.
            if (gpxFile == null) {
                return@setOnClickListener
            } else {
                val editText = EditText(this@ImportGpxActivity)
                editText.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
                // Pre-fills the field with the cache file's full name, including any extension.
                editText.setText(gpxFile!!.name)

                // Existing names are read once, when the dialog opens, and checked later against
                // the entered text with ".gpx" appended.
                val names = GPXFileController.getGpxNames()
                // The positive button gets a null listener here and is replaced after show(). This
                // keeps the dialog open when the name is taken, so the user can edit it instead of
                // the dialog closing.
                AlertDialog.Builder(this@ImportGpxActivity)
                    .setTitle(getString(R.string.hint_name_input))
                    .setView(editText)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton(R.string.cancel) { dialog, which ->
                        finish()
                    }
                    .show()
                    .run {
                        this.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                            for (name in names) {
                                // Comparison is exact and case-sensitive. Typing "ridge" clashes
                                // with an existing "ridge.gpx", while the pre-filled "ridge.gpx"
                                // is compared as "ridge.gpx.gpx".
                                if (name == editText.text.toString() + ".gpx") {
                                    Toast.makeText(
                                        this@ImportGpxActivity,
                                        getString(R.string.existed_name),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@setOnClickListener
                                }
                            }
                            // The source path and the entered name go to importGpxFile, and its
                            // Boolean result only chooses which toast to show.
                            if (GPXFileController.importGpxFile(gpxFile!!.absolutePath,editText.text.toString())){
                                Toast.makeText(
                                    this@ImportGpxActivity,
                                    getString(R.string.import_succeed_gpx),
                                    Toast.LENGTH_LONG
                                ).show()
                            }else{
                                Toast.makeText(
                                    this@ImportGpxActivity,
                                    getString(R.string.import_failed),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            // The activity closes after both success and failure; only a duplicate
                            // name keeps it open.
                            this@ImportGpxActivity.finish()
                        }
                    }
            }
        }
    }

    /**
     * Returns null for a null point list. Returns the passed-in polyline unchanged when the map is
     * not ready. Otherwise it adds a new polyline whose width is taken as float pixels.
     */
    private fun drawGoogleMapPolyLine(
        latlngList: ArrayList<LatLng>?, lineColor: Int,
        polyline: Polyline?, lineWidth: Int
    ): Polyline? {
        var polyline = polyline
        if (latlngList == null) {
            return null
        }
        val option = PolylineOptions()
        option.addAll(latlngList)
        option.width(lineWidth.toFloat())
        option.color(lineColor)
        if (googleMap != null) {
            polyline = googleMap!!.addPolyline(option)
            // A z-index of 3000 draws the track above overlays with a lower z-index.
            polyline!!.zIndex = 3000f
        }
        return polyline
    }

    /**
     * Each route part becomes its own green polyline of width 10, and the waypoints of all parts
     * are gathered into one list of blue markers. A null or empty list draws nothing.
     */
    private fun drawGpxPartList(gpxPartList: List<GPXRoute>?) {
        if (gpxPartList != null) {
            if (gpxPartList.size >= 1) {
                if (gpxPolylineList == null) {
                    gpxPolylineList = ArrayList()
                }
                val wps = ArrayList<WaypointEntity>()
                for (gpxRoute in gpxPartList) {
                    gpxPolyLine = drawGoogleMapPolyLine(gpxRoute.routes, Color.GREEN, gpxPolyLine, 10)
                    wps.addAll(gpxRoute.waypointEntities)
                }
                if (wps.size > 0) {
                    for (i in wps.indices) {
                        googleMap?.addMarker(
                            MarkerOptions()
                                .position(LatLng(wps[i].lat.toDouble(), wps[i].lng.toDouble()))
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
                                .snippet(wps[i].lat + " , " + wps[i].lng)
                                .title(wps[i].name)
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses only the first entry. An empty list changes no text and leaves the main frame's
     * visibility untouched.
     */
    private fun setGpxPreviewData(getTrackInfos: List<GetTrackInfo>) {
        if (getTrackInfos.isNotEmpty()) {
            binding.textViewGpxImportDistance.text = getTrackInfos[0].totalDistance
            binding.textViewGpxImportTime.text = getTrackInfos[0].totalTime
            binding.textViewGpxImportAscent.text = getTrackInfos[0].totalAscent
            binding.textViewGpxImportDescent.text = getTrackInfos[0].totalDescent
            binding.textViewGpxImportTitle.text = getTrackInfos[0].title
            // Null, the literal text "null" and an empty string all count as missing. They are
            // replaced with "--" on the entry itself before it is displayed.
            if (getTrackInfos[0].averageSpeed == null || getTrackInfos[0].averageSpeed == "null" || getTrackInfos[0].averageSpeed == "") {
                getTrackInfos[0].setAverageSpeed("--")
            }
            if (getTrackInfos[0].elevation_diff == null || getTrackInfos[0].elevation_diff == "null" || getTrackInfos[0].elevation_diff == "") {
                getTrackInfos[0].elevation_diff = "--"
            }
            binding.textViewGpxImportAverageSpeed.text = getTrackInfos[0].averageSpeed
            binding.textViewGpxImportHigh.text = getTrackInfos[0].elevation_diff
            // A null createTime leaves whatever the content view already shows.
            if (getTrackInfos[0].createTime != null) {
                binding.textViewGpxImportContent.text = getTrackInfos[0].createTime
            }
            // The main frame is made visible only here, once there is data to show.
            binding.constraintLayoutGpxImportMainFrame.visibility = View.VISIBLE
        }
    }

    // 將軌跡跟航點畫上去
    private fun setLocalGpx(gpxPartList: List<GPXRoute>): Completable {
        // Only the assignment runs on the call. The drawing inside the Completable runs once the
        // caller subscribes.
        this.gpxPartList = gpxPartList
        // subscribeOn(mainThread) makes the action, and its map calls, start on the UI thread.
        val completable = Completable.fromAction {
            // Camera bounds cover every route point of every part. Waypoints are not included, so
            // a waypoint far from the track can end up off screen.
            val cameraMoveRegion = ArrayList<LatLng>()
            val wps = ArrayList<WaypointEntity>()
            for (gpxRoute in gpxPartList) {
                if (gpxRoute.routes != null && gpxRoute.routes.size > 0) {
                    cameraMoveRegion.addAll(gpxRoute.routes)
                }
                if (gpxRoute.waypointEntities != null && gpxRoute.waypointEntities.size > 0) {
                    wps.addAll(gpxRoute.waypointEntities)
                }
            }
            // An empty part list completes without drawing anything or moving the camera.
            if (gpxPartList.size > 0) {
                Log.d(TAG, "googlemap is null? " + (googleMap == null))
                if (googleMap == null) {
                    Log.d(TAG, "map is null")
                    // Polls every second. takeWhile completes the stream at the first tick that
                    // sees a map, and doOnComplete then draws. For example, if the map is ready at
                    // 2.5 s, the ticks at 1 s and 2 s pass and the tick at 3 s completes the
                    // stream. onBackpressureDrop discards ticks that arrive while the downstream
                    // is not ready.
                    val polyline_async = Flowable.interval(1, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .takeWhile(object : Predicate<Long> {
                            override fun test(aLong: Long): Boolean {
                                return googleMap == null
                            }
                        })
                        .doOnComplete(object : Action {
                            override fun run() {
                                Log.d(
                                    TAG,
                                    "draw polyline , map is null? " + (googleMap == null)
                                )
                                drawGpxPartList(gpxPartList)
                                // The same 50 dp padding as the ready-map branch, converted to
                                // pixels by DeviceController.
                                if (cameraMoveRegion.size > 0) {
                                    moveCameraFitPath(
                                        cameraMoveRegion,
                                        DeviceController.convertDpToPixel(
                                            50f,
                                            this@ImportGpxActivity
                                        ).toInt()
                                    )
                                }
                            }
                        })
                        .to(
                            AutoDispose.autoDisposable(
                                AndroidLifecycleScopeProvider.from(
                                    this, Lifecycle.Event.ON_DESTROY
                                )
                            )
                        )
                        .subscribe({}, { e -> showLoadError(e) })
                } else {
                    // The map is already available, so the track is drawn at once without polling.
                    Log.d(TAG, "map isn't null")
                    drawGpxPartList(gpxPartList)
                    if (cameraMoveRegion.size > 0) {
                        moveCameraFitPath(
                            cameraMoveRegion,
                            DeviceController.convertDpToPixel(
                                50f,
                                this
                            ).toInt()
                        )
                    }
                }
            }
        }
            .subscribeOn(AndroidSchedulers.mainThread())
        return completable
    }

    /**
     * Runs in two stages. On Schedulers.io() it parses the file into raw data, then into optimised
     * route parts and the track summary. On the main thread it fills the preview and subscribes to
     * setLocalGpx. An error in either stage goes to showLoadError, and both subscriptions are
     * disposed at ON_DESTROY.
     */
    private fun getLocalTrackInfo(gpx_path: String) {
        Completable.fromAction {
            // The 0 argument is passed through unchanged to GPXFileController.gpxParse.
            val fileStrings = GPXFileController.gpxParse(0, gpx_path)
            gpxPartList = GPXFileController.routeOptimization(fileStrings)
            getTrackInfo = GPXFileController.parseTrackInfo(gpx_path, fileStrings)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Completable.fromAction {
                // A second call would append behind the first entry, and setGpxPreviewData keeps
                // showing element 0.
                if (getTrackInfos == null) {
                    getTrackInfos = ArrayList()
                }
                if (getTrackInfo != null) {
                    getTrackInfos!!.add(getTrackInfo!!)
                }
                setGpxPreviewData(getTrackInfos!!)
                if (gpxPartList != null) {
                    // Drawing gets its own subscription tied to ON_DESTROY, so the outer chain
                    // does not wait for the map to become ready.
                    setLocalGpx(gpxPartList!!).to(
                        AutoDispose.autoDisposable<Any>(
                            AndroidLifecycleScopeProvider.from(
                                this, Lifecycle.Event.ON_DESTROY
                            )
                        )
                    ).subscribe({}, { e -> showLoadError(e) })
                }
            }).to(
                AutoDispose.autoDisposable<Any>(
                    AndroidLifecycleScopeProvider.from(
                        this, Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe({}, { e -> showLoadError(e) })
    }

    /**
     * Errors can arrive on worker threads, so runOnUiThread is used to show the toast; the log
     * keeps the full stack trace.
     */
    private fun showLoadError(e: Throwable) {
        Log.e(TAG, "load gpx failed", e)
        runOnUiThread {
            Toast.makeText(
                this, getString(R.string.error_occurred_load_gpx),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * 取得外部傳入檔案的 Uri。
     */
    private fun getUriForFile(intent: Intent): Uri? {
        // Both action and MIME type must be present. ACTION_VIEW takes the Uri from the intent's
        // data, and ACTION_SEND takes it from EXTRA_STREAM. Any other combination returns null.
        if (intent.run { action != null && type != null }) {
            var uri: Uri? = null
            val type = intent.type
            val action = intent.action
            if (TextUtils.equals(Intent.ACTION_SEND, action) ||
                TextUtils.equals(
                    Intent.ACTION_VIEW,
                    action
                )
            ) {
                if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(type)) {
                    if (TextUtils.equals(Intent.ACTION_VIEW, action)) {
                        uri = intent.data
                    } else if (TextUtils.equals(
                            Intent.ACTION_SEND,
                            action
                        )
                    ) {
                        uri = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                    }
                    if (uri != null) {
                        Log.e("uri.toString()", uri.toString())
                        Log.d(
                            TAG,
                            "getUriForFile: uri.path: " + uri.path!!
                        )
                        return uri
                    }
                }
            }
            return null
        }
        return null
    }

    /**
     * With no usable Uri it returns without a message, and the activity stays open with nothing
     * loaded. A copy that fails or a missing file shows a toast and closes the activity. Otherwise
     * parsing starts.
     */
    private fun importAcceptGpx(intent: Intent) {
        val uri = getUriForFile(intent) ?: return
        // The content is copied into a cache file, so parsing and importing later work from a
        // plain file path rather than the content Uri.
        val path = FileController.createCacheFileFromUri(this, uri, contentResolver)
        if (path == null || path.isEmpty()) {
            Toast.makeText(this, getString(R.string.error_path), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        try {
            // Exceptions thrown up to and including the start of parsing are reported through
            // DeviceController.sendCrashlytics. Errors that happen inside the Rx chains go to
            // showLoadError instead.
            gpxFile = File(path)
            if (gpxFile != null){
                if (!gpxFile!!.exists()) {
                    Toast.makeText(
                        this,
                        getString(R.string.error_not_exists_file),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                    return
                }
            }else{
                Toast.makeText(
                    this,
                    getString(R.string.error_not_exists_file),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }

            // Only starts the asynchronous load; the preview fills in later on the main thread.
            getLocalTrackInfo(gpxFile!!.absolutePath)
        } catch (e: Exception) {
            DeviceController.sendCrashlytics(e)
            Toast.makeText(
                this, getString(R.string.error_occurred_load_gpx),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Builds bounds from every point and fits them to the full screen width and height, less the
     * padding on each side. LatLngBounds.Builder.build throws on an empty list, which is why both
     * callers check the size first.
     */
    private fun moveCameraFitPath(latlngList: List<LatLng>, padddingPx: Int) {
        val bounds_builder = LatLngBounds.Builder()
        for (latLng in latlngList) {
            bounds_builder.include(latLng)
        }
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val padding = padddingPx // padding around the path
        val cu = CameraUpdateFactory.newLatLngBounds(bounds_builder.build(), width, height, padding)
        if (googleMap != null) {
            googleMap!!.moveCamera(cu)
        } else {
            // 每秒檢查一次，等地圖準備好後再移動鏡頭
            Flowable.interval(1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .takeWhile { googleMap == null }
                .doOnComplete {
                    googleMap?.moveCamera(cu)
                }
                .to(
                    AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(
                            this, Lifecycle.Event.ON_DESTROY
                        )
                    )
                )
                .subscribe()
        }
    }

    /**
     * Only calls super. A new intent is not imported, and getIntent still returns the one the
     * activity was started with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    /**
     * For request code 4 with a non-empty result, it re-checks a version-dependent permission list
     * and imports the activity's intent when DeviceChecker.checkPermission returns true. An empty
     * result under code 4 does nothing, and any other code shows a toast asking for permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            4 -> if (grantResults.size > 0) {
                val needPermissions: MutableList<String> = ArrayList()
                needPermissions.add(Manifest.permission.WRITE_CONTACTS)
                needPermissions.add(Manifest.permission.READ_CONTACTS)
                // WRITE_EXTERNAL_STORAGE is requested only below API 30 (R). READ_EXTERNAL_STORAGE
                // is requested below API 33 (TIRAMISU), and READ_MEDIA_IMAGES replaces it from API
                // 33 on.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    needPermissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                }
                if (DeviceChecker.checkPermission(
                        this,
                        needPermissions,
                        4
                    )
                ) {
                    // Uses the activity's current intent, which is still the launch intent because
                    // onNewIntent does not replace it.
                    importAcceptGpx(intent)
                }
            }

            else -> Toast.makeText(
                this,
                getString(R.string.please_confirm_permission_import),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
