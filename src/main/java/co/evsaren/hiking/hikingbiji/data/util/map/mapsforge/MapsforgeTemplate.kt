/*
 * Wraps one Mapsforge MapView and owns everything drawn on it: a my-location overlay, the tile
 * renderer layer supplied by MapViewerCreater, and markers and polylines kept in lists so they can
 * later be hidden or removed. The host drives it in lifecycle order: onCreate prepares
 * preferences, the map model and tile caches; onStart builds the tile layer and the initial
 * position; onStop removes that layer; onPause saves the position; onDestroy releases jobs,
 * bitmaps, caches and the view. Markers that need a downloaded or generated image are built in
 * coroutines that load on IO and touch the layer list on Main. Marker bitmaps get one extra
 * reference when created, and onDestroy gives it back.
 */
package co.evsaren.hiking.hikingbiji.data.util.map.mapsforge

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import co.evsaren.hiking.hikingbiji.HikingBijiApplication
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureController
import co.evsaren.hiking.hikingbiji.data.db.waypoint.WaypointEntity
import co.evsaren.hiking.hikingbiji.data.util.GPXRoute
import co.evsaren.hiking.hikingbiji.data.util.MyLocationOverlay
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.ImageController
import co.evsaren.hiking.hikingbiji.data.util.data.TreasureMarker
import co.evsaren.hiking.hikingbiji.data.util.dialog.WaypointDialog
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.TravelTour
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiData
import co.evsaren.hiking.hikingbiji.ui.traveltour.TravelTourActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.mapsforge.core.graphics.Bitmap
import org.mapsforge.core.graphics.Paint
import org.mapsforge.core.graphics.Style
import org.mapsforge.core.model.LatLong
import org.mapsforge.core.model.MapPosition
import org.mapsforge.core.model.Point
import org.mapsforge.map.android.graphics.AndroidGraphicFactory
import org.mapsforge.map.android.util.AndroidPreferences
import org.mapsforge.map.android.view.MapView
import org.mapsforge.map.layer.GroupLayer
import org.mapsforge.map.layer.Layer
import org.mapsforge.map.layer.cache.TileCache
import org.mapsforge.map.layer.hills.HillsRenderConfig
import org.mapsforge.map.layer.overlay.Circle
import org.mapsforge.map.layer.overlay.Marker
import org.mapsforge.map.layer.overlay.Polyline
import org.mapsforge.map.layer.renderer.TileRendererLayer
import org.mapsforge.map.model.IMapViewPosition
import org.mapsforge.map.model.common.PreferencesFacade
import org.mapsforge.map.scalebar.DefaultMapScaleBar
import org.mapsforge.map.scalebar.ImperialUnitAdapter
import org.mapsforge.map.scalebar.MetricUnitAdapter
import kotlin.math.cos
import kotlin.math.pow

/**
 * The mMapView passed in must be usable at construction, because the my-location overlay is added
 * to its layers while fields are initialised.
 */
class MapsforgeTemplate(
    private val context: Context,
    internal val mMapView: MapView,
    private val mapViewerCreater: MapViewerCreater,
) {
    /**
     * Also used as persistableId, so it names the SharedPreferences file that holds the saved map
     * position.
     */
    private val TAG = MapsforgeTemplate::class.simpleName

    /**
     * Set only by createSharedPreferences; calling onPause before onCreate throws because this is
     * still uninitialised.
     */
    private lateinit var preferencesFacade: PreferencesFacade
    /**
     * onDestroy destroys every cache in this list and then empties it.
     */
    var tileCaches: MutableList<TileCache> = mutableListOf()

    /**
     * Built and added to the map during construction. clear() keeps this layer on the map.
     */
    private val myLocationOverlay = initMyLocationLayer()
    /**
     * Inserted at layer index 0 so every overlay, marker and polyline draws above the map tiles.
     */
    private var tileRendererLayer: TileRendererLayer? = null //目前使用的圖資
    private var poiGroupLayer: GroupLayer? = null
    private var locationSearchMarker: Marker? = null
    private val recordPolylineList: MutableList<Polyline> = mutableListOf()
    private val gpxPolylineList: MutableList<Polyline> = mutableListOf()
    /**
     * One bitmap shared by imported, location and search markers; its reference count is raised
     * once at creation and lowered once in onDestroy.
     */
    private val locationBitmap = createLocationBitmap()
    private val locationMarkers: MutableList<Marker> = mutableListOf()
    internal val imageMarkers: MutableList<Marker> = mutableListOf()
    private val importMarkers: MutableList<Marker> = mutableListOf()
    /**
     * Cache of marker bitmaps keyed by photo URI or treasure image path. Each stored bitmap
     * carries one extra reference, which onDestroy returns before clearing the map.
     */
    internal val bitmaps: MutableMap<String, Bitmap> = mutableMapOf()
    /**
     * Stops CreateLayersAndControls from adding a second tile layer; only onStop and
     * refreshTileLayer set it back to false.
     */
    private var isLayerCreating = false
    private val travelGuideMarkerList: MutableList<Marker> = mutableListOf()
    private val travelGuideBitmap = createTravelTourBitmap()
    /**
     * Loaded on the first mission marker. Once set, later calls reuse it and never read their
     * markerIconUrl again.
     */
    internal var missionBitmap: Bitmap? = null //任務點Marker
    internal val mTreasureMarkerList = mutableListOf<TreasureMarker>()
    /**
     * Each of these three fields holds only the most recently launched job of its kind; onDestroy
     * cancels those.
     */
    private var addLocationMarkerJob: Job? = null
    private var addPhotoMarkerJob: Job? = null
    private var addTreasureMarkerJob: Job? = null
    val hillsRenderConfig: HillsRenderConfig?
        get() = null

    /**
     * The vertical offset of minus half the bitmap height lifts the icon so its bottom edge, not
     * its centre, sits on the coordinate.
     */
    fun addImportedMarker(waypointEntity: WaypointEntity) {
        val latLong = LatLong(waypointEntity.lat.toDouble(), waypointEntity.lng.toDouble())
        val marker: Marker = object : Marker(latLong, locationBitmap, 0, -locationBitmap.height / 2) {
            override fun onTap(geoPoint: LatLong, viewPosition: Point, tapPoint: Point): Boolean {
                // contains() tests whether the tap fell inside the drawn bitmap; returning true
                // consumes the tap so lower layers do not receive it.
                if (contains(viewPosition, tapPoint)) {
                    Toast.makeText(HikingBijiApplication.getInstance(), waypointEntity.name + "\n" + waypointEntity.lat + " , " + waypointEntity.lng, Toast.LENGTH_SHORT).show()
                    return true
                }
                return false
            }
        }

        mMapView.layerManager.layers.add(marker)
        importMarkers.add(marker)
    }

    /**
     * lat and lng are force-unwrapped, so a WayPoint without coordinates throws here.
     */
    fun addLocationMarker(context: Context, lifecycleOwner: LifecycleOwner, wayPoint: WayPoint) {
        val latLong = LatLong(wayPoint.lat!!.toDouble(), wayPoint.lng!!.toDouble())
        val marker: Marker = object : Marker(latLong, locationBitmap, 0, -locationBitmap.height / 2) {
            override fun onTap(geoPoint: LatLong, viewPosition: Point, tapPoint: Point): Boolean {
                if (contains(viewPosition, tapPoint)) {
                    WaypointDialog.show(context, lifecycleOwner, wayPoint)
                    return true
                }
                return false
            }
        }

        mMapView.layerManager.layers.add(marker)
        locationMarkers.add(marker)
    }

    /**
     * Runs on Main; only the image download in createMissionBitmap moves to IO.
     */
    fun addMissionLocationMarker(context: Context, lifecycleOwner: LifecycleOwner, markerIconUrl: String, wayPoint: WayPoint) {
        addLocationMarkerJob = CoroutineScope(Dispatchers.Main).launch {
            // If loading the icon fails, the stack trace is printed and no marker is added for
            // this waypoint.
            if (missionBitmap == null) {
                try {
                    createMissionBitmap(markerIconUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@launch
                }
            }

            val latLong = LatLong(wayPoint.lat!!.toDouble(), wayPoint.lng!!.toDouble())
            val marker: Marker = object : Marker(latLong, missionBitmap, 0, -missionBitmap!!.height / 2) {
                override fun onTap(geoPoint: LatLong, viewPosition: Point, tapPoint: Point): Boolean {
                    if (contains(viewPosition, tapPoint)) {
                        WaypointDialog.show(context, lifecycleOwner, wayPoint)
                        return true
                    }
                    return false
                }
            }

            mMapView.layerManager.layers.add(marker)
            // Kept in locationMarkers, so setLocationMarkersVisible also shows or hides mission
            // markers.
            locationMarkers.add(marker)
        }
    }

    /**
     * Glide's submit().get() blocks until the image is ready, which is why the load runs on
     * Dispatchers.IO. The icon is requested at 40dp square, converted to pixels by
     * DeviceController.
     */
    private suspend fun createMissionBitmap(markerIconUrl: String) {
        withContext(Dispatchers.IO) {
            val drawable = Glide.with(HikingBijiApplication.getInstance()).asDrawable()
                .apply(RequestOptions().override(DeviceController.convertDpToPixel(40f, HikingBijiApplication.getInstance()).toInt(),
                    DeviceController.convertDpToPixel(40f, HikingBijiApplication.getInstance()).toInt()))
                .load(markerIconUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit()
                .get()

            missionBitmap = AndroidGraphicFactory.convertToBitmap(drawable)
            // The extra reference belongs to this class and is returned in onDestroy.
            missionBitmap!!.incrementRefCount()
        }
    }

    /**
     * The marker bitmap is generated and the Marker object created on IO. The bitmap cache and the
     * map layers are changed only inside the withContext(Main) blocks.
     */
    fun addPhotoMarker(context: Context, lat: Double, lng: Double, photoUri: String, isShowPhotoMarker: Boolean) {
        addPhotoMarkerJob = CoroutineScope(Dispatchers.IO).launch {
            val bitmap = ImageController.createPhotoMarker(context, photoUri, null, null)
            val mapsforgeBitmap = AndroidGraphicFactory.convertToBitmap(BitmapDrawable(HikingBijiApplication.getInstance().resources, bitmap))
            mapsforgeBitmap.incrementRefCount()
            withContext(Dispatchers.Main) {
                // A later call with the same photoUri replaces this entry.
                bitmaps[photoUri] = mapsforgeBitmap
            }

            val marker: Marker = object : Marker(LatLong(lat, lng), mapsforgeBitmap, 0, -mapsforgeBitmap.height / 2) {
                override fun onTap(geoPoint: LatLong, viewPosition: Point, tapPoint: Point): Boolean {
                    if (contains(viewPosition, tapPoint)) {
                        // Tapping the marker opens a dialog that previews the full photo; tapping
                        // anywhere on the dialog view dismisses it.
                        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_record_photopreview, null)
                        val imgPhoto = dialogView.findViewById<ImageView>(R.id.imageView_photopreview_photo)
                        Glide.with(context).load(photoUri).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgPhoto)
                        val alertDialog = AlertDialog.Builder(context).setView(dialogView).create()
                        dialogView.setOnClickListener { alertDialog.dismiss() }
                        alertDialog.show()
                        return true
                    }
                    return false
                }
            }
            withContext(Dispatchers.Main) {
                mMapView.layerManager.layers.add(marker)
                // Visibility is applied right after the marker is added, so it can start hidden if
                // photo markers are switched off.
                marker.setVisible(isShowPhotoMarker)
                imageMarkers.add(marker)
            }
        }
    }

    /**
     * Add a location marker to the map at the display center
     */
    fun addSearchLocationMarker(lat: Double, lng: Double) {
        // Only one search marker exists at a time; the previous one is removed before the new one
        // is created.
        if (locationSearchMarker != null) {
            mMapView.layerManager.layers.remove(locationSearchMarker)
        }

        mMapView.setCenter(LatLong(lat, lng))

        val latLong = LatLong(lat, lng)
        // onTap always returns false, so taps on this marker pass through to the layers beneath
        // it.
        val marker: Marker = object : Marker(latLong, locationBitmap, 0, -locationBitmap.height / 2) {
            override fun onTap(geoPoint: LatLong, viewPosition: Point, tapPoint: Point): Boolean {
                return false
            }
        }

        locationSearchMarker = marker
        mMapView.layerManager.layers.add(marker)
    }

    fun addTravelGuideMarker(context: Context, travelTour: TravelTour) {
        val latLong = LatLong(travelTour.lat, travelTour.lng)
        // Tapping opens TravelTourActivity with the tour passed as an extra.
        val marker: Marker = object : Marker(latLong, travelGuideBitmap, 0, -travelGuideBitmap.height / 2) {
            override fun onTap(geoPoint: LatLong, viewPosition: Point, tapPoint: Point): Boolean {
                if (contains(viewPosition, tapPoint)) {
                    val intent = Intent(context, TravelTourActivity::class.java)
                    intent.putExtra(TravelTourActivity.TRAVEL_TOUR, travelTour)
                    context.startActivity(intent)
                    return true
                }
                return false
            }
        }

        mMapView.layerManager.layers.add(marker)
        travelGuideMarkerList.add(marker)
    }

    /**
     * Treasure images are cached in bitmaps under TreasureController.getImagePath(treasure).
     * Markers that share an image path download it once and then reuse the cached bitmap.
     */
    fun addTreasureMarker(lat: Double, lng: Double, treasure: Treasure) {
        addTreasureMarkerJob = CoroutineScope(Dispatchers.IO).launch {
            if (bitmaps[TreasureController.getImagePath(treasure)] == null) {
                val drawable = Glide.with(HikingBijiApplication.getInstance().applicationContext).asDrawable()
                    .apply(RequestOptions().override(DeviceController.convertDpToPixel(40f, HikingBijiApplication.getInstance().applicationContext).toInt(),
                        DeviceController.convertDpToPixel(40f, HikingBijiApplication.getInstance().applicationContext).toInt()))
                    .load(TreasureController.getImagePath(treasure))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit()
                    .get()
                val mapsforgeBitmap = AndroidGraphicFactory.convertToBitmap(drawable)
                mapsforgeBitmap.incrementRefCount()
                withContext(Dispatchers.Main) {
                    bitmaps[TreasureController.getImagePath(treasure)] = mapsforgeBitmap
                }
            }

            withContext(Dispatchers.Main) {
                // Not null here: the entry either existed when the job started or was stored by
                // the block above.
                val bitmap = bitmaps[TreasureController.getImagePath(treasure)]!!
                val marker: Marker? = object : Marker(LatLong(lat, lng), bitmap, 0, -bitmap.height / 2) {
                    override fun onTap(geoPoint: LatLong, viewPosition: Point, tapPoint: Point): Boolean {
                        // Consumes taps on the marker without any further action.
                        return if (contains(viewPosition, tapPoint)) {
                            true
                        } else false
                    }
                }
                mMapView.layerManager.layers.add(marker)
                // Wrapping the marker together with its Treasure lets removeTreasureMarker find it
                // by tpId.
                val treasureMarker = TreasureMarker()
                treasureMarker.treasure = treasure
                treasureMarker.setMapsforgeMarker(marker)
                mTreasureMarkerList.add(treasureMarker)
            }
        }
    }

    /**
     * An inner class so it can reach mMapView; onTap computes the marker's own pixel position from
     * the projection instead of using layerXY, which may be null.
     */
    inner class MarkerImpl(latLong: LatLong, bitmap: Bitmap, horizontalOffset: Int, verticalOffset: Int, private val poiData: PoiData) : Marker(latLong, bitmap, horizontalOffset, verticalOffset) {
        override fun onTap(tapLatLong: LatLong, layerXY: Point?, tapXY: Point): Boolean {
            return if (contains(mMapView.mapViewProjection.toPixels(position), tapXY)) {
                Toast.makeText(HikingBijiApplication.getInstance(), poiData.name, Toast.LENGTH_SHORT).show()
                true
            } else false
        }
    }

    /**
     * Shows one POI at a time: any earlier POI group layer is removed first, then the map is
     * recentred on the new POI at zoom 16.
     */
    fun buildPoi(poiData: PoiData) {
        clearPoiLayer()

        poiGroupLayer = GroupLayer()
        val drawable = ContextCompat.getDrawable(HikingBijiApplication.getInstance(), R.drawable.ic_location_black_24dp)!!
        drawable.setTint(ContextCompat.getColor(HikingBijiApplication.getInstance(), R.color.blue))
        val bitmap = AndroidGraphicFactory.convertToBitmap(drawable)
        val marker = MarkerImpl(LatLong(poiData.latitude, poiData.longitude), bitmap, 0, -bitmap.height / 2, poiData)
        poiGroupLayer!!.layers.add(marker)
        mMapView.layerManager.layers.add(poiGroupLayer)
        mMapView.layerManager.redrawLayers()
        moveCamera(poiData.latitude, poiData.longitude)
    }

    /**
     * Removes every layer except the my-location overlay and the current tile layer, so all
     * markers, polylines and the POI layer go. removeAllViews also drops the child views attached
     * to the MapView.
     */
    fun clear() {
        mMapView.removeAllViews()
        val layerIterator: MutableIterator<*> = mMapView.layerManager.layers.iterator()
        while (layerIterator.hasNext()) {
            val layerToRemove = layerIterator.next() as Layer
            if (layerToRemove != myLocationOverlay && layerToRemove != tileRendererLayer) {
                mMapView.layerManager.layers.remove(layerToRemove)
            }
        }

        // These lists are emptied because their markers were already taken off the map by the loop
        // above.
        locationMarkers.clear()
        imageMarkers.clear()
        mTreasureMarkerList.clear()
        importMarkers.clear()

        for (polyline in recordPolylineList) {
            mMapView.layerManager.layers.remove(polyline)
        }
        recordPolylineList.clear()

        for (polyline in gpxPolylineList) {
            mMapView.layerManager.layers.remove(polyline)
        }
        gpxPolylineList.clear()
    }

    /**
     * Takes the imported waypoint markers and GPX polylines off the map. Clearing bitmaps also
     * empties the photo and treasure bitmap cache, so later treasure markers download their images
     * again.
     */
    fun clearImportedGpx() {
        for (layer in importMarkers) {
            mMapView.layerManager.layers.remove(layer)
        }

        bitmaps.clear()

        for (polyline in gpxPolylineList) {
            mMapView.layerManager.layers.remove(polyline)
        }
        gpxPolylineList.clear()
    }

    /**
     * If removal throws, the error is sent to crash reporting and poiGroupLayer keeps its value.
     */
    private fun clearPoiLayer() {
        if (poiGroupLayer != null) {
            try {
                mMapView.layerManager.layers.remove(poiGroupLayer)
                poiGroupLayer = null
            } catch (e: Exception) {
                e.printStackTrace()
                DeviceController.sendCrashlytics(e)
            }
        }
    }

    /**
     * Destroys the layer but leaves the field set; CreateLayersAndControls replaces it later.
     */
    private fun clearTileLayer() {
        if (tileRendererLayer != null) {
            mMapView.layerManager.layers.remove(tileRendererLayer)
            tileRendererLayer!!.onDestroy()
        }
    }

    /**
     * Nothing happens while isLayerCreating is true. The render theme comes from mapViewerCreater.
     * Controls are set up even when createLayer returns null.
     */
    private fun CreateLayersAndControls() {

        if (isLayerCreating) {
            return
        }

        isLayerCreating = true
        tileRendererLayer = mapViewerCreater.createLayer()
        if (tileRendererLayer != null) {
            tileRendererLayer!!.setXmlRenderTheme(mapViewerCreater.getRenderTheme())
            mMapView.layerManager.layers.add(0, tileRendererLayer)
        }
        createControls()
    }

    private fun createControls() {
        val mapViewPosition = mMapView.model.mapViewPosition
        initializePosition(mapViewPosition)
    }

    /**
     * model.init reads saved model state from preferencesFacade, so createSharedPreferences must
     * run first, as it does in onCreate.
     */
    private fun createMapViews() {
        val model = mMapView.model
        model.init(preferencesFacade)
    }

    /**
     * The preferences file is private to the app and is named by persistableId.
     */
    private fun createSharedPreferences() {
        preferencesFacade =
            AndroidPreferences(context.getSharedPreferences(persistableId, Context.MODE_PRIVATE))
        //Call the hook for mapViewerCreater specific preferences
        mapViewerCreater.createSharedPreferences()
    }

    val persistableId: String
        get() = TAG.toString()
    val zoomLevelDefault: Byte
        get() = 16
    /**
     * The maximum and minimum zoom are applied to the map position in initializePosition.
     */
    private val zoomLevelMax: Byte
        get() = 30
    private val zoomLevelMin: Byte
        get() = 0
    val screenRatio: Float
        get() = 1f

    /**
     * Used only when the map data store gives no start position: (0, 0) at zoom 16.
     */
    private fun getDefaultInitialPosition(): MapPosition {
        return MapPosition(LatLong(0.0, 0.0), zoomLevelDefault)
    }

    /**
     * Prefers the start position of the current map file. If that file has a start position but no
     * start zoom, zoom 16 is used.
     */
    private fun getInitialPosition(): MapPosition {
        val mapPosition: MapPosition
        val latLong = tileRendererLayer?.getMapDataStore()?.startPosition()
        mapPosition = if (latLong != null) {
            var zoomlevel: Byte? = tileRendererLayer?.getMapDataStore()?.startZoomLevel()
            if (zoomlevel == null) {
                zoomlevel = 16
            }
            MapPosition(tileRendererLayer?.getMapDataStore()?.startPosition(), zoomlevel)
        } else {
            getDefaultInitialPosition()
        }
        return mapPosition
    }

    private fun getPaint(color: Int, strokeWidth: Int, style: Style): Paint {
        val paint = AndroidGraphicFactory.INSTANCE.createPaint()
        paint.setColor(color)
        paint.setStrokeWidth(strokeWidth.toFloat())
        paint.setStyle(style)
        return paint
    }

    /**
     * The icon has no position until setMyLocationPosition is called. The accuracy circle is blue,
     * with fill alpha 48 and a 2px stroke at alpha 160, since createColor takes alpha first.
     */
    private fun initMyLocationLayer(): MyLocationOverlay {
        val mDrawable = ContextCompat.getDrawable(HikingBijiApplication.getInstance(), R.drawable.ic_my_location_black_24dp)!!
        DrawableCompat.setTint(mDrawable, ContextCompat.getColor(HikingBijiApplication.getInstance(), android.R.color.holo_blue_dark))
        val mBitmap = AndroidGraphicFactory.convertToBitmap(mDrawable)
        val marker: Marker = Marker(null, mBitmap, 0, 0)
        val circle: Circle =
            Circle(null, 0f, getPaint(AndroidGraphicFactory.INSTANCE.createColor(48, 0, 0, 255), 0, Style.FILL),
                getPaint(AndroidGraphicFactory.INSTANCE.createColor(160, 0, 0, 255), 2, Style.STROKE))
        val myLocationOverlay = MyLocationOverlay(marker, circle)

        // Added before any tile layer exists; the tile layer is later inserted at index 0, so this
        // overlay stays above it.
        mMapView.layerManager.layers.add(myLocationOverlay)
        return myLocationOverlay
    }

    private fun initializePosition(mvp: IMapViewPosition): IMapViewPosition {
        // Only a map still centred exactly on (0, 0) is moved to the initial position; any other
        // restored centre is kept.
        if (mvp.center == LatLong(0.0, 0.0)) {
            mvp.setMapPosition(getInitialPosition())
        }
        mvp.zoomLevelMax = zoomLevelMax
        mvp.zoomLevelMin = zoomLevelMin

        return mvp
    }

    fun moveCamera(latitude: Double, longitude: Double) {
        mMapView.setZoomLevel(16.toByte())
        mMapView.setCenter(LatLong(latitude, longitude))
    }

    /**
     * The zoom is truncated toward zero before the byte cast, so 14.7 becomes 14.
     */
    fun moveCamera(latitude: Double, longitude: Double, zoom: Float) {
        mMapView.setZoomLevel(zoom.toInt().toByte())
        mMapView.setCenter(LatLong(latitude, longitude))
    }

    /**
     * Measures the straight distance in metres between the north-east and south-west corners of
     * the bounds. For each zoom i from 7 to 16, it multiplies screenWidth by a metres-per-pixel
     * value k for zoom i+1. The first i where that width is shorter than the diagonal gives zoom
     * i-1. If no i qualifies, zoom stays 16.
     */
    fun moveCameraFitPath(builder: LatLngBounds.Builder, screenWidth: Int) {
        val centerLatLng = builder.build().center
        var zoomLevelDefault = 16

        val results = FloatArray(1)
        Location.distanceBetween(
            builder.build().northeast.latitude, builder.build().northeast.longitude, builder.build().southwest.latitude,
            builder.build().southwest.longitude, results)

        // Pick the largest zoom level at which the path still fits the screen width
        for (i in 7..16) {
            // Example at latitude 0 with screenWidth 1080 and a 10,000 m diagonal: i=13 gives
            // 1080*9.55 ≈ 10,319 m, which is not below 10,000. i=14 gives 1080*4.78 ≈ 5,160 m,
            // which is below, so zoom 13 is chosen.
            val k = 156543.03392 * cos(builder.build().southwest.latitude * Math.PI / 180) / 2.0.pow((i + 1).toDouble())
            if (screenWidth * k < results[0]) {
                zoomLevelDefault = i - 1
                break
            }
        }

        mMapView.setZoomLevel(zoomLevelDefault.toByte())
        mMapView.setCenter(LatLong(centerLatLng.latitude, centerLatLng.longitude))
    }

    /**
     * All polylines are added before any waypoint markers, so the markers sit in later layers and
     * draw on top of the route lines.
     */
    fun drawGpxPartList(gpxPartList: List<GPXRoute>) {
        for (i in gpxPartList.indices) {
            val partData = gpxPartList[i]
            val polyline = drawPolyLine(partData.routes, Color.GREEN, 5)
            gpxPolylineList.add(polyline)
        }

        for (gpxPart in gpxPartList) {
            val waypointMarkerList = gpxPart.waypointEntities
            for (waypointMarker in waypointMarkerList) {
                addImportedMarker(waypointMarker)
            }
        }
    }

    /**
     * The polyline is added to the map right away. The caller must keep the returned object in
     * order to remove it later.
     */
    fun drawPolyLine(latlngList: List<LatLng>, lineColor: Int, lineWidth: Int): Polyline {
        val geoPoints: MutableList<LatLong> = ArrayList()
        for (latLng in latlngList) {
            geoPoints.add(LatLong(latLng.latitude, latLng.longitude))
        }

        val paintStroke = AndroidGraphicFactory.INSTANCE.createPaint()
        paintStroke.setColor(lineColor)
        // The width is multiplied by the display scale factor, so a width of 5 with scale 2.0
        // draws a 10px line.
        paintStroke.setStrokeWidth(lineWidth * mMapView.model.displayModel.scaleFactor)
        paintStroke.setStyle(Style.STROKE)
        val polyline = Polyline(paintStroke, AndroidGraphicFactory.INSTANCE)
        polyline.latLongs.addAll(geoPoints)

        mMapView.layerManager.layers.add(polyline)

        return polyline
    }

    /**
     * Each call adds a new blue polyline rather than extending an earlier one; recordPolylineList
     * keeps them all so clear() can remove them.
     */
    fun drawRecordingPolyline(gpxLocations: List<GpxLocation>) {
        val latlngList: MutableList<LatLng> = mutableListOf()
        for (gpxLocation in gpxLocations) {
            latlngList.add(LatLng(gpxLocation.lat, gpxLocation.lng))
        }

        val polyline = drawPolyLine(latlngList, Color.BLUE, 5)
        recordPolylineList.add(polyline)
    }

    /**
     * Hides the view's built-in scale bar and hands a MapScaleBarImpl to scaleBarView. The bar
     * shows metric units first and imperial units second. scaleBarView is registered as an
     * observer of the map position so it is notified whenever the map moves or zooms.
     */
    fun initScaleBar(scaleBarView: MapScaleBarView) {
        mMapView.mapScaleBar.setVisible(false) //停用預設ScaleBar
        val mapScaleBar = MapScaleBarImpl(mMapView.model.mapViewPosition, mMapView.model.mapViewDimension,
            AndroidGraphicFactory.INSTANCE, mMapView.model.displayModel)
        mapScaleBar.setVisible(true)
        mapScaleBar.setScaleBarMode(DefaultMapScaleBar.ScaleBarMode.BOTH)
        mapScaleBar.setDistanceUnitAdapter(MetricUnitAdapter.INSTANCE)
        mapScaleBar.setSecondaryDistanceUnitAdapter(ImperialUnitAdapter.INSTANCE)
        scaleBarView.setMapScaleBar(mapScaleBar)
        mMapView.model.mapViewPosition.addObserver(scaleBarView)
        mMapView.isClickable = true
        mMapView.mapScaleBar.setVisible(true)
    }

    /**
     * Order matters: preferences must exist before the model is initialised from them.
     */
    fun onCreate() {
        createSharedPreferences()
        createMapViews()
        mapViewerCreater.createTileCaches()
    }

    /**
     * Cancels the last job of each marker type before releasing bitmap references and destroying
     * caches, the map position and the view. missionBitmap is null when no mission icon was ever
     * loaded.
     */
    fun onDestroy() {
        Log.d(TAG, "onDestroy: map viewer template on destroy")
        if (addLocationMarkerJob != null) {
            if (!addLocationMarkerJob!!.isCancelled) addLocationMarkerJob!!.cancel()
        }
        if (addPhotoMarkerJob != null) {
            if (!addPhotoMarkerJob!!.isCancelled) addPhotoMarkerJob!!.cancel()
        }
        if (addTreasureMarkerJob != null) {
            if (!addTreasureMarkerJob!!.isCancelled) addTreasureMarkerJob!!.cancel()
        }

        for ((_, value) in bitmaps.entries) {
            value.decrementRefCount()
        }

        bitmaps.clear()

        //減少記憶體參照
        locationBitmap.decrementRefCount()
        missionBitmap?.decrementRefCount()
        travelGuideBitmap.decrementRefCount()
        for (cache in tileCaches) {
            cache.destroy()
        }
        tileCaches.clear()
        mMapView.model.mapViewPosition.destroy()
        mMapView.destroyAll()
        AndroidGraphicFactory.clearResourceMemoryCache()
    }

    /**
     * Saves the model state and commits it, so the next onCreate restores the same view through
     * model.init.
     */
    fun onPause() {
        val mapViewPosition = mMapView.model
        mapViewPosition.save(preferencesFacade)
        preferencesFacade.save()
    }

    fun onStart() {
        CreateLayersAndControls()
    }

    /**
     * Resetting the guard lets the next onStart build a fresh tile layer.
     */
    fun onStop() {
        isLayerCreating = false
        clearTileLayer()
    }

    /**
     * Destroys the current tile layer, has mapViewerCreater create tile caches again, then clears
     * the guard so a new layer is built at once.
     */
    fun refreshTileLayer() {
        if (tileRendererLayer != null) {
            mMapView.layerManager.layers.remove(tileRendererLayer)
            tileRendererLayer!!.onDestroy()
        }
        mapViewerCreater.createTileCaches()
        isLayerCreating = false
        CreateLayersAndControls()
    }

    fun setImportedMarkersVisible(isVisible: Boolean) {
        for (marker in importMarkers) {
            marker.setVisible(isVisible)
        }
    }

    fun setLocationMarkersVisible(isVisible: Boolean) {
        for (marker in locationMarkers) {
            marker.setVisible(isVisible)
        }
    }

    /**
     * accuracy is passed to the overlay along with the coordinates.
     */
    fun setMyLocationPosition(lat: Double, lng: Double, accuracy: Float) {
        myLocationOverlay.setPosition(lat, lng, accuracy)
    }

    fun setPhotoMarkerVisible(isVisible: Boolean) {
        for (marker in imageMarkers) {
            marker.setVisible(isVisible)
        }
    }

    /**
     * Removes only the first marker whose tpId matches. The break right after removing from
     * mTreasureMarkerList is required: continuing the for-each over a list just changed would
     * throw ConcurrentModificationException.
     */
    fun removeTreasureMarker(treasure: Treasure) {
        for (marker in mTreasureMarkerList) {
            if (marker.treasure?.tpId == treasure.tpId) {
                mMapView.layerManager.layers.remove(marker.mapsforgeMarker)
                mTreasureMarkerList.remove(marker)
                break
            }
        }
    }

    /**
     * Each call returns a new bitmap already holding one extra reference, which the caller must
     * release with decrementRefCount.
     */
    companion object {
        @JvmStatic
        fun createLocationBitmap(): Bitmap {
            val drawable = ContextCompat.getDrawable(HikingBijiApplication.getInstance(), R.drawable.ic_location_black_24dp)
            DrawableCompat.setTint(drawable!!, ContextCompat.getColor(HikingBijiApplication.getInstance(), android.R.color.holo_red_dark))
            val locationBitmap = AndroidGraphicFactory.convertToBitmap(drawable)
            locationBitmap.incrementRefCount()
            return locationBitmap
        }

        @JvmStatic
        fun createTravelTourBitmap(): Bitmap {
            // Unlike the location icon, this drawable is used with its own colours, without a
            // tint.
            val drawable = ContextCompat.getDrawable(HikingBijiApplication.getInstance(), R.drawable.ic_flag_red_48dp)
            val travelGuideBitmap = AndroidGraphicFactory.convertToBitmap(drawable)
            travelGuideBitmap.incrementRefCount()
            return travelGuideBitmap
        }
    }
}
