/*
 * Wraps one GoogleMap to draw hiking data on it and to switch the base map among Google's own
 * maps, online tile sources, downloaded offline tiles, an MBTiles file and Mapsforge vector
 * rendering. Markers for waypoints, photos, POIs, search results, tour guides and treasures are
 * added to the map and kept in per-kind lists so they can be shown, hidden or removed. Icons that
 * must be loaded are built on IO coroutines and added to the map on the main thread. Each marker
 * carries a MarkerData tag whose type string decides what onMarkerClick does. The base-map setters
 * share one teardown sequence and record currentMap, which clear() reads to rebuild the base layer
 * after wiping the map; onCreate must run before a Mapsforge theme is loaded, and onDestrory
 * undoes its listener registration.
 */
package co.evsaren.hiking.hikingbiji.data.util.map.google

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager

import co.evsaren.hiking.hikingbiji.HikingBijiApplication
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureController
import co.evsaren.hiking.hikingbiji.data.db.waypoint.WaypointEntity
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.GPXRoute
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.GoogleMapOfflineFileController
import co.evsaren.hiking.hikingbiji.data.util.controller.ImageController
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController
import co.evsaren.hiking.hikingbiji.data.util.data.TreasureMarker
import co.evsaren.hiking.hikingbiji.data.util.dialog.WaypointDialog
import co.evsaren.hiking.hikingbiji.data.util.map.MapController
import co.evsaren.hiking.hikingbiji.data.util.map.MarkerData
import co.evsaren.hiking.hikingbiji.data.util.map.google.mapswitch.TileSwitchInterface
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.TravelTour
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiData
import co.evsaren.hiking.hikingbiji.ui.traveltour.TravelTourActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.mapsforge.map.reader.MapFile
import org.mapsforge.map.rendertheme.ExternalRenderTheme
import org.mapsforge.map.rendertheme.XmlRenderThemeMenuCallback
import org.mapsforge.map.rendertheme.XmlRenderThemeStyleMenu

/**
 * Acts as the tile-switch target, as the Mapsforge render-theme menu callback (getCategories) and
 * as a preference listener, so that theme-related preference changes re-render the vector map.
 */
class GoogleMapTemplate(private val mMap: GoogleMap, private val lifecycleOwner: LifecycleOwner) : TileSwitchInterface,
    XmlRenderThemeMenuCallback, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Code of the active base-map source, read by clear() to rebuild the base layer: 0 and 7 use
     * Google's own map types, 2 is set by both Mapsforge setters, 6 by setOfflineMapProvider, 11
     * by setMbtilesProvider, and any other value becomes an OnlineTileProvider.
     */
    var currentMap : Int = 0

    /**
     * The base tile overlay currently on the map, whichever provider made it; the provider setters
     * remove it before adding the next one.
     */
    private var mOfflineOverlay: TileOverlay? = null

    /**
     * Lower MBTiles layer added only by setOverlapProvider, drawn beneath the Mapsforge overlay;
     * the other setters remove it.
     */
    private var mOverlapOverlay: TileOverlay? = null

    /**
     * Holds at most one POI marker, since addPoiMarker removes the previous one first.
     */
    private var mPoiMarker: Marker? = null

    /**
     * Polylines drawn by drawRecordingPolyline, one per call.
     */
    private val mRecordPolyLineList: MutableList<Polyline> = ArrayList()

    /**
     * One polyline per GPXRoute drawn by drawGpxPartList.
     */
    private val mImportedGpxPolyLineList: MutableList<Polyline> = ArrayList()

    /**
     * Per-kind marker lists let the visibility setters and clear() act on one kind without
     * touching the others.
     */
    private val mLocationMarkers: MutableList<Marker> = ArrayList()
    private val mImageMarkers: MutableList<Marker> = ArrayList()
    private val mImportMarkers: MutableList<Marker> = ArrayList()
    /**
     * Pairs each treasure with its marker so removeTreasureMarker can find a marker by tpId.
     */
    private val mTreasureMarkerList = mutableListOf<TreasureMarker>()

    private val mTravelGuideMarkerList: MutableList<Marker> = ArrayList()

    /**
     * Options for the Mapsforge provider, rebuilt from scratch by each Mapsforge setter.
     */
    private var mapsForgeTileProviderOptions: MapsforgeTileProvider.MapsforgeTileProviderOptions? = null

    /**
     * Last offline map name and type, kept so clear() can rebuild the offline overlay when
     * currentMap is 6.
     */
    private var mMapName : String? = null
    private var mMapType : Int? = null

    private var mTileProvider: TileProvider? = null

    /**
     * Closed by every provider switch and by onDestrory before a new provider replaces it.
     */
    var mapsForgeTileProvider: MapsforgeTileProvider? = null

    private var mLocationSearchMarker : Marker? = null

    /**
     * Set by getCategories each time Mapsforge asks for the theme's categories.
     */
    internal var renderThemeStyleMenu: XmlRenderThemeStyleMenu? = null

    /**
     * Assigned in onCreate; getCategories and onDestrory throw
     * UninitializedPropertyAccessException if onCreate has not run.
     */
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Each add call overwrites the field with its newest job, so onDestrory cancels the job held
     * at that moment.
     */
    private var addLocationMarkerJob: Job? = null

    private var addPhotoMarkerJob: Job? = null

    private var addTreasureMarkerJob: Job? = null

    /** private function **/
    private suspend fun createMarkIcon(
        img_url: String
    ): Bitmap {

        val bitmap = Glide.with(HikingBijiApplication.getInstance())
            .asBitmap()
            .apply(
                RequestOptions().override(
                    DeviceController.convertDpToPixel(
                        40F,
                        HikingBijiApplication.getInstance()
                    ).toInt(),
                    DeviceController.convertDpToPixel(
                        40F,
                        HikingBijiApplication.getInstance()
                    ).toInt()
                )
            )
            .placeholder(R.color.white)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(img_url)
            .submit()
            .get()

        return bitmap
    }

    /**
     * Registers this class as the listener, which lets changes to Mapsforge theme keys trigger
     * onSharedPreferenceChanged.
     */
    private fun createSharedPreferences(){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(HikingBijiApplication.getInstance())
        sharedPreferences.edit().clear()
        sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }


    /** public function **/
    fun addImportedMarker(waypointEntity: WaypointEntity) {

        val marker: Marker = mMap.addMarker(
            MarkerOptions()
                .position(
                    LatLng(
                        waypointEntity.lat.toDouble(),
                        waypointEntity.lng.toDouble()
                    )
                )
                .icon(
                    BitmapDescriptorFactory.defaultMarker(
                        BitmapDescriptorFactory.HUE_BLUE
                    )
                )
                .snippet(waypointEntity.lat + " , " + waypointEntity.lng)
                .title(waypointEntity.name)
        )

        // The tag stores a WayPoint converted from the entity rather than the entity itself.
        val copiedWayPoint = co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint.copyFromWaypointEntity(waypointEntity)

        // onMarkerClick has no branch for this tag type, so taps on imported markers return false
        // and keep the map's default behaviour.
        marker.tag = MarkerData(
            "tag_imported_waypoint",
            copiedWayPoint
        )

        mImportMarkers.add(marker)

    }

    /**
     * Adds a default-icon marker for a recorded waypoint; lat, lng and name are force-unwrapped,
     * so any of them being null throws NullPointerException.
     */
    fun addLocationMarker(wayPoint: WayPoint) {

        val marker: Marker = mMap.addMarker(
            MarkerOptions()
                .position(
                    LatLng(
                        wayPoint.lat!!.toDouble(),
                        wayPoint.lng!!.toDouble()
                    )
                )
                .snippet(wayPoint.lat!! + " , " + wayPoint.lng!!)
                .title(wayPoint.name!!)
        )

        // The WayPoint itself is stored, which makes onMarkerClick open WaypointDialog for this
        // marker.
        marker.tag = MarkerData(
            "tag_location_waypoint",
            wayPoint
        )
        mLocationMarkers.add(marker)

    }

    /**
     * Loads a remote 40dp icon on an IO coroutine and, if that works, adds the marker on the main
     * thread; GoogleMap must only be touched from the main thread.
     */
    fun addMissionLocationMarker(
        context: Context,
        markerIconUrl: String,
        wayPoint: WayPoint
    ) {

        addLocationMarkerJob =
            CoroutineScope(Dispatchers.IO).launch {

                val bitmap = try {
                    Glide.with(context)
                    .asBitmap()
                    .apply(
                        RequestOptions().override(
                            DeviceController.convertDpToPixel(
                                40F,
                                context
                            ).toInt(),
                            DeviceController.convertDpToPixel(
                                40F,
                                context
                            ).toInt()
                        )
                    )
                    .load(markerIconUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .submit()
                    .get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failed icon load drops the marker entirely instead of falling back to a
                    // default icon.
                    return@launch
                }

                withContext(Dispatchers.Main){

                    val new_marker = mMap.addMarker(
                        MarkerOptions()
                            .position(
                                LatLng(
                                    wayPoint.lat!!.toDouble(),
                                    wayPoint.lng!!.toDouble()
                                )
                            )
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            .snippet(wayPoint.lat + " , " + wayPoint.lng)
                            .title(wayPoint.name)
                    )

                    // Data is null, so onMarkerClick's WayPoint check fails and taps on mission
                    // markers return false.
                    new_marker.tag = MarkerData(
                        "tag_location_waypoint",
                        null
                    )

                    mLocationMarkers.add(new_marker)

                }

            }

    }

    /**
     * Adds a marker built from a local photo file; the call does nothing when the path is null or
     * the file is missing, before any coroutine starts.
     */
    fun addPhotoMarker(
        context: Context,
        lat: Double,
        lng: Double,
        photoUri: String?,
        isShowPhotoMarker: Boolean
    ) {

        LogUtil.d("GoogleMapTemplate addPhotoMarker: $photoUri")
        if (photoUri == null || !File(photoUri).exists()) {
            return
        }

        addPhotoMarkerJob =
            CoroutineScope(Dispatchers.IO).launch {

                // Builds the marker image on the IO dispatcher, because reading and scaling the
                // photo is too slow for the main thread.
                val bitmap = ImageController.createPhotoMarker(
                    context,
                    photoUri,
                    null,
                    null
                )

                withContext(Dispatchers.Main){

                    val marker = mMap.addMarker(
                        MarkerOptions()
                            .position(LatLng(lat, lng))
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    )
                    // The photo path in the tag is what onMarkerClick opens in the preview dialog.
                    marker.tag = MarkerData("tag_image_waypoint", photoUri)
                    // Starts hidden when isShowPhotoMarker is false; setPhotoMarkerVisible can
                    // show it later.
                    marker.isVisible = isShowPhotoMarker
                    mImageMarkers.add(marker)

                }

            }

    }

    /**
     * Shows a single yellow POI marker, replacing any earlier one, and centres the camera on it at
     * zoom 16.
     */
    fun addPoiMarker(poiData: PoiData) {

        if (mPoiMarker != null) {
            mPoiMarker!!.remove()
        }

        mPoiMarker = mMap.addMarker(
            MarkerOptions()
                .position(
                    LatLng(
                        poiData.latitude,
                        poiData.longitude
                    )
                )
                .snippet(poiData.name)
                .title(poiData.name)
                .icon(
                    BitmapDescriptorFactory.defaultMarker(
                        BitmapDescriptorFactory.HUE_YELLOW
                    )
                )
        )

        moveCamera(
            poiData.latitude,
            poiData.longitude
        )

    }

    /**
     * Replaces the green search marker and centres on it; the snippet shows the raw coordinates,
     * e.g. "25.03 , 121.56".
     */
    fun addSearchLocationMarker(lat: Double, lng: Double){
        mLocationSearchMarker?.remove()
        moveCamera(lat, lng)
        mLocationSearchMarker = mMap.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).position(LatLng(lat, lng)).snippet("$lat , $lng"))
    }

    /**
     * Adds a red flag marker for a travel tour; its title has the tour id appended after the
     * prefix, and its tag carries the TravelTour that onMarkerClick passes to TravelTourActivity.
     */
    fun addTravelGuideMarker(travelTour: TravelTour) {

        LogUtil.d("GoogleMapTemplate addTravelGuideMarker: travelTour.title: ${travelTour.title}")

        val flag_marker = mMap.addMarker(
            MarkerOptions()
                .position(
                    LatLng(
                        travelTour.lat,
                        travelTour.lng
                    )
                )
                .title("TravelGuideMarker_" + travelTour.id)
                .icon(
                    ImageController.bitmapDescriptorFromVector(
                        HikingBijiApplication.getInstance(),
                        R.drawable.ic_flag_red_48dp
                    )
                )
        )

        flag_marker.tag = MarkerData(
            "tag_travel_tour_waypoint",
            travelTour
        )

        mTravelGuideMarkerList.add(flag_marker)

    }

    /**
     * Adds a treasure marker whose icon is loaded from TreasureController's image path; the lat
     * and lng arguments place the marker, while the treasure's own coordinates are only logged.
     */
    fun addTreasureMarker(lat: Double, lng: Double, treasure: Treasure) {

        val icon_url = TreasureController.getImagePath(treasure)

        LogUtil.dd("GoogleMapTemplate addTreasureMarker: tp_id: "+treasure.tpId)
        LogUtil.dd("GoogleMapTemplate addTreasureMarker: treasure.lat: "+treasure.lat)
        LogUtil.dd("GoogleMapTemplate addTreasureMarker: treasure.lng:  "+treasure.lng)
        LogUtil.dd("GoogleMapTemplate addTreasureMarker: icon_url: "+icon_url)

        addTreasureMarkerJob =
            CoroutineScope(Dispatchers.IO).launch {

                // An exception from the blocking Glide load ends this coroutine without adding a
                // marker.
                val bitmap = try {
                    createMarkIcon(icon_url)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@launch
                }
                withContext(Dispatchers.Main){

                    // The TreasureMarker is created and listed only after the map marker exists,
                    // so every entry in the list has a marker set.
                    val treasureMarker = TreasureMarker()

                    treasureMarker.treasure = treasure
                    treasureMarker.marker = mMap.addMarker(
                        MarkerOptions()
                            .position(LatLng(lat, lng))
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    )

                    val markerData = MarkerData(
                        "tag_treasure_waypoint",
                        treasure
                    )

                    treasureMarker.marker!!.tag = markerData
                    mTreasureMarkerList.add(treasureMarker)

                }

            }

    }

    /**
     * Wipes every marker, polyline and tile overlay from the map, then rebuilds the base layer
     * from currentMap and empties the marker lists, whose Marker objects are already gone from the
     * map.
     */
    fun clear(){
        // GoogleMap.clear() also removes the tile overlays, which is why the base layer has to be
        // added again below.
        mMap.clear()
        LogUtil.d("GoogleMapTemplate clear: currentMap: $currentMap")
        when (currentMap) {

            // offline tiles
            6 -> {
                // Without a stored name and type, e.g. if setOfflineMapProvider was never called,
                // no offline overlay is added back.
                if(mMapName != null && mMapType != null) {
                    mTileProvider = OfflineTileProvider(mMapName!!, mMapType!!)
                    mOfflineOverlay = mMap.addTileOverlay(TileOverlayOptions().tileProvider(mTileProvider).zIndex(0F))
                }
            }

            11 -> {
                setMbtilesProvider()
            }

            // Code 2 is rebuilt with setMapsforgeTileProvider, even if setOverlapProvider set it,
            // so the MBTiles underlay from that method is not restored.
            2 -> {
                setMapsforgeTileProvider()
            }

            // Google's own base maps need no tile overlay
            0, 7 -> {}

            else -> {
                // Any remaining code is treated as an online tile source id; e.g. currentMap 4
                // builds OnlineTileProvider(4).
                mTileProvider = OnlineTileProvider(currentMap)
                mOfflineOverlay = mMap.addTileOverlay(TileOverlayOptions().tileProvider(mTileProvider).zIndex(0F))
            }

        }

        mLocationMarkers.clear()
        mImageMarkers.clear()
        mImportMarkers.clear()
        mTravelGuideMarkerList.clear()
        mTreasureMarkerList.clear()

        for (polyline in mRecordPolyLineList) {
            polyline.remove()
        }
        mRecordPolyLineList.clear()

        for(polyline in mImportedGpxPolyLineList){
            polyline.remove()
        }
        mImportedGpxPolyLineList.clear()

    }

    /**
     * Removes the imported waypoint markers and the imported route polylines from the map.
     */
    fun clearImportedGpx(){

        for (marker in mImportMarkers) {
            marker.remove()
        }
        mImportMarkers.clear()
        for (polyline in mImportedGpxPolyLineList) {
            polyline.remove()
        }

    }

    /**
     * Draws each route as a green polyline 10 wide, then adds a marker for every waypoint of every
     * route; the polylines are kept so clearImportedGpx and clear() can remove them.
     */
    fun drawGpxPartList(gpxPartList: List<GPXRoute>){

        for(gpxRoute in gpxPartList){
            mImportedGpxPolyLineList.add(
                MapController.drawMapPolyLine(
                    mMap,
                    gpxRoute.routes,
                    Color.GREEN,
                    10
                )
            )
        }

        for(gpxRoute in gpxPartList){
            for(waypointEntity in gpxRoute.waypointEntities){
                addImportedMarker(waypointEntity)
            }
        }

    }

    /**
     * Converts the recorded fixes to LatLng points and draws them as one blue polyline; repeated
     * calls add further polylines rather than updating the last one.
     */
    fun drawRecordingPolyline(gpxLocations: List<GpxLocation>){

        val wayPoints = mutableListOf<LatLng>()
        for(gpxLocation in gpxLocations){
            wayPoints.add(
                LatLng(
                    gpxLocation.lat,
                    gpxLocation.lng
                )
            )
        }

        val polyline =
            MapController.drawMapPolyLine(
                mMap,
                wayPoints,
                Color.BLUE,
                10
            )

        mRecordPolyLineList.add(polyline)

    }

    /**
     * Mapsforge calls this while loading a theme built with this class as callback; it picks the
     * layer whose id is stored under the menu's id (falling back to the menu's default) and adds
     * the categories of each overlay enabled in preferences.
     */
    override fun getCategories(menuStyle: XmlRenderThemeStyleMenu?): MutableSet<String>? {
        renderThemeStyleMenu = menuStyle

        val sharedPreferences = sharedPreferences

        // Force-unwraps both the stored layer id and the layer, so an id with no matching layer
        // throws NullPointerException.
        val layer = renderThemeStyleMenu!!.getLayer(sharedPreferences.getString(renderThemeStyleMenu!!.id, renderThemeStyleMenu!!.defaultValue)!!)
        val categories = layer!!.categories

        for (overlay in layer.overlays) {
            // An overlay with no stored value uses its own isEnabled default.
            if (sharedPreferences.getBoolean(overlay.id, overlay.isEnabled)) {
                categories!!.addAll(overlay.categories!!)
            }
        }
        return categories
    }

    /**
     * Jumps to the point at once and then animates the zoom to 16, so any zoom the caller had is
     * replaced.
     */
    fun moveCamera(lat: Double, lng: Double) {
        mMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)))
        mMap.animateCamera(CameraUpdateFactory.zoomTo(16F))
    }

    /**
     * Animates the camera to fit all points in the builder within a view of the given size and
     * padding in pixels; builder.build() throws IllegalStateException if no point was included.
     */
    fun moveCameraFitPath(
        padding: Int,
        builder: LatLngBounds.Builder,
        screenHeight: Int,
        screenWidth: Int
    ) {

        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            builder.build(),
            screenWidth,
            screenHeight,
            padding
        )

        mMap.animateCamera(cameraUpdate)

    }

    /**
     * Must be called before a Mapsforge map is shown, because getCategories reads
     * sharedPreferences.
     */
    fun onCreate(){

        createSharedPreferences()

    }

    /**
     * Unregisters the preference listener, closes the Mapsforge provider, turns off the location
     * layer and cancels the marker jobs still held in the fields; the annotation covers setting
     * isMyLocationEnabled without a permission check.
     */
    @SuppressLint("MissingPermission")
    fun onDestrory(){
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        mapsForgeTileProvider?.close()
        mMap.isMyLocationEnabled = false
        addLocationMarkerJob?.let {
            if(!it.isCancelled){
                it.cancel()
            }
        }
        addPhotoMarkerJob?.let {
            if(!it.isCancelled){
                it.cancel()
            }
        }
        addTreasureMarkerJob?.let {
            if(!it.isCancelled){
                it.cancel()
            }
        }
    }

    /**
     * Returns true when a tag type is handled here, which stops the map's default click behaviour;
     * markers without a MarkerData tag, and tags whose data is not of the expected type, return
     * false.
     */
    fun onMarkerClick(context: Context, marker: Marker): Boolean {

        if(marker.tag !is MarkerData){
            return false
        }

        val markerData = marker.tag as MarkerData
        LogUtil.d("GoogleMapTemplate onMarkerClick: markerData.type: ${markerData.type}")
        if (markerData!!.type == "tag_image_waypoint") {
            if(markerData.data is String) {
                val photoPath = markerData.data as String
                // The info window is hidden so only the preview dialog shows; tapping anywhere on
                // the dialog's view dismisses it.
                marker.hideInfoWindow()
                val dialogView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.dialog_record_photopreview, null)
                val imageView_photopreview_photo = dialogView.findViewById<ImageView>(R.id.imageView_photopreview_photo)
                Glide.with(context).load(photoPath).into(imageView_photopreview_photo)
                val dialog_photopreview = AlertDialog.Builder(context).setView(dialogView).create()
                dialogView.setOnClickListener { dialog_photopreview.dismiss() }
                dialog_photopreview.show()
                return true
            }
        } else if (markerData.type == "tag_travel_tour_waypoint") {

            marker.hideInfoWindow()

            if(markerData.data is TravelTour) {
                val travelTour = markerData.data as TravelTour
                val intent =
                    Intent(
                        context,
                        TravelTourActivity::class.java
                    )

                // The tour screen is opened only with a network connection; otherwise a toast is
                // shown, and the click still counts as handled.
                if (DeviceChecker.checkInternet(context)) {
                    intent.putExtra(TravelTourActivity.TRAVEL_TOUR, travelTour)
                    context.startActivity(intent)
                } else {
                    Toast.makeText(context, context.getString(R.string.please_check_network), Toast.LENGTH_SHORT)
                        .show()
                }
                return true
            }

        } else if (markerData!!.type == "tag_location_waypoint") {
            // Only markers tagged with a WayPoint, as addLocationMarker makes, open the waypoint
            // dialog.
            if(markerData.data is co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint) {
                WaypointDialog.show(
                    context,
                    lifecycleOwner,
                    marker
                )
                return true
            }
        }

        return false

    }

    /**
     * Rebuilds the whole Mapsforge provider when a key containing "elmt-" changes, so
     * getCategories runs again with the new setting; this also switches the base map to Mapsforge.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key : String?) {
        if (key != null && key.contains("elmt-")) {
            setMapsforgeTileProvider()
        }
    }

    /**
     * Removes the first marker whose treasure has the same tpId; stopping at the first match with
     * break also ends the loop before the removal from the list could disturb the iteration.
     */
    fun removeTreasureMarker(treasure: Treasure) {
        LogUtil.d("GoogleMapTemplate removeTreasureMarker: treasure.tpId: ${treasure.tpId}")
        for (myTreasureMarker in mTreasureMarkerList) {
            if (treasure.tpId == myTreasureMarker.treasure.tpId) {
                myTreasureMarker.marker?.remove()
                mTreasureMarkerList.remove(myTreasureMarker)
                break
            }
        }
    }

    /**
     * Visibility setters change only the markers of one kind; markers added later take their own
     * initial visibility.
     */
    fun setImportedMarkersVisible(isVisible: Boolean){
        for(marker in mImportMarkers){
            marker.isVisible = isVisible
        }
    }

    fun setLocationMarkersVisible(isVisible: Boolean){
        for(marker in mLocationMarkers){
            marker.isVisible = isVisible
        }
    }

    /**
     * Applies a JSON map style held in a string resource; the provider setters use the hide style
     * so that only their tiles are seen.
     */
    fun setMapStyle(@StringRes style: Int) {
        mMap.setMapStyle(MapStyleOptions(HikingBijiApplication.getInstance().resources.getString(style)))
    }

    /**
     * Records the code and adds an online tile overlay over what is already drawn.
     */
    fun setMapType(mapType: Int) {
        currentMap = mapType
        mTileProvider = OnlineTileProvider(mapType)
        mOfflineOverlay = mMap.addTileOverlay(TileOverlayOptions().tileProvider(mTileProvider).zIndex(0F))
    }

    /**
     * Switches to Mapsforge vector rendering: tears down the previous provider and overlays, hides
     * Google's base map, then builds a transparent Mapsforge overlay from the offline map file.
     */
    fun setMapsforgeTileProvider() {

        currentMap = 2
        // This teardown sequence, repeated in every provider setter, closes the old Mapsforge
        // provider and removes the old overlays, so the new base layer does not stack on top of
        // them.
        mOverlapOverlay?.remove()
        if(mapsForgeTileProvider != null){
            mapsForgeTileProvider!!.close()
        }
        if(mTileProvider != null){
            mTileProvider = null
        }
        if(mOfflineOverlay != null){
            if(mOfflineOverlay!!.isVisible){
                mOfflineOverlay!!.remove()
            }
        }

        // Clears zoom limits left by an earlier provider; e.g. after provider 4 (7 to 16) the
        // Mapsforge map can zoom past 16.
        mMap.resetMinMaxZoomPreference()

        mMap.mapType = GoogleMap.MAP_TYPE_NONE
        setMapStyle(R.string.google_map_style_hide)

        mapsForgeTileProviderOptions =
            MapsforgeTileProvider.MapsforgeTileProviderOptions()
        val mapDataStore =
            MapFile(
                File(
                    MissionResourceController.getExistsOfflineVectorMapFilePath(
                        HikingBijiApplication.getInstance()
                    )
                )
            )
        mapsForgeTileProviderOptions!!.setMapDataStore(mapDataStore)

        try {
            val stylePathFiles = File(
                MissionResourceController.getOfflineVectorMapStyleDirectoryPath(
                    HikingBijiApplication.getInstance()
                )
            ).listFiles()
            // Uses the first directory entry whose name contains the style folder name and loads
            // MOI_OSM.xml from it, with this class as the menu callback so getCategories can
            // filter the theme.
            if (stylePathFiles != null && stylePathFiles.isNotEmpty()) {
                for (stylePathFile in stylePathFiles) {
                    val name = stylePathFile.name
                    if (name.contains("MOI_OSM_Taiwan_TOPO_Rudy_style")) {
                        try {
                            val styleFile = File(
                                stylePathFile,
                                "MOI_OSM.xml"
                            )
                            mapsForgeTileProviderOptions!!.setRenderTheme(
                                ExternalRenderTheme(
                                    styleFile,
                                    this
                                )
                            )
                            break
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                            DeviceController.sendCrashlytics(e)
                            break
                        }
                    }
                }
            }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }

        // Transparent rendering lets tiles show what is drawn beneath them where the vector data
        // is empty.
        mapsForgeTileProviderOptions!!.setTransparent(true)

        mapsForgeTileProvider = MapsforgeTileProvider(
            HikingBijiApplication.getInstance(),
            mapsForgeTileProviderOptions
        )
        val tileOverlayOptions = TileOverlayOptions()
        tileOverlayOptions.tileProvider(mapsForgeTileProvider)
        tileOverlayOptions.visible(true)
        mOfflineOverlay =
            mMap.addTileOverlay(tileOverlayOptions)

    }

    /**
     * Switches to a raster MBTiles file in external storage's Download folder with 256-pixel
     * tiles, capped at zoom 17.
     */
    fun setMbtilesProvider(){
        currentMap = 11
        mOverlapOverlay?.remove()
        if(mapsForgeTileProvider != null){
            mapsForgeTileProvider!!.close()
        }
        if(mTileProvider != null){
            mTileProvider = null
        }
        if(mOfflineOverlay != null){
            if(mOfflineOverlay!!.isVisible){
                mOfflineOverlay!!.remove()
            }
        }

        mMap.resetMinMaxZoomPreference()

        mMap.setMaxZoomPreference(17F)
        mMap.mapType = GoogleMap.MAP_TYPE_NONE
        setMapStyle(R.string.google_map_style_hide)

        val file = File(Environment.getExternalStorageDirectory(), "Download/TaiwanEMap6.mbtiles")

        val tile_provider = ExpandedMBTilesTileProvider(
            file,
            256,
            256
        )

        mOfflineOverlay = mMap.addTileOverlay(TileOverlayOptions().tileProvider(tile_provider).zIndex(0F))

    }

    /**
     * Switches to downloaded offline tiles for the given map, capped at zoom 17, and then centres
     * on the map at zoom 16, or shows a toast when no centre can be found.
     */
    override fun setOfflineMapProvider(
        mapName: String,
        mapType: Int
    ) {

        currentMap = 6
        // Stored so clear() can rebuild this overlay later.
        mMapName = mapName
        mMapType = mapType
        mOverlapOverlay?.remove()
        if(mapsForgeTileProvider != null){
            mapsForgeTileProvider!!.close()
        }
        if(mTileProvider != null){
            mTileProvider = null
        }
        if(mOfflineOverlay != null){
            if(mOfflineOverlay!!.isVisible){
                mOfflineOverlay!!.remove()
            }
        }

        mMap.resetMinMaxZoomPreference()

        mMap.setMaxZoomPreference(17F)
        mMap.mapType = GoogleMap.MAP_TYPE_NONE

        setMapStyle(R.string.google_map_style_hide)
        mTileProvider = OfflineTileProvider(mapName, mapType)

        mOfflineOverlay = mMap.addTileOverlay(TileOverlayOptions().tileProvider(mTileProvider).zIndex(0F))

        val center = GoogleMapOfflineFileController.getOfflineMapCenter(mapName, mapType)
        if(center == null){
            Toast.makeText(HikingBijiApplication.getInstance(), HikingBijiApplication.getInstance().getString(R.string.please_check_offline_map_downloaded), Toast.LENGTH_SHORT).show()
        } else {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 16F))
        }

    }

    /**
     * Switches among online sources: 0 and 7 show Google's normal or hybrid map with no overlay,
     * and other ids draw an OnlineTileProvider overlay over a hidden Google map.
     */
    override fun setOnlineMapProvider(mapProvider: Int) {

        mOverlapOverlay?.remove()

        if(mapsForgeTileProvider != null){
            mapsForgeTileProvider!!.close()
        }
        if(mTileProvider != null){
            mTileProvider = null
        }
        if(mOfflineOverlay != null){
            if(mOfflineOverlay!!.isVisible){
                mOfflineOverlay!!.remove()
            }
        }

        mMap.resetMinMaxZoomPreference()

        // Google's own base maps (0 and 7) need no tile overlay
        if(mapProvider != 0 && mapProvider != 7) {
            setMapStyle(R.string.google_map_style_hide)
            mMap.mapType = GoogleMap.MAP_TYPE_NONE
            mTileProvider = OnlineTileProvider(mapProvider)
            mOfflineOverlay = mMap.addTileOverlay(TileOverlayOptions().tileProvider(mTileProvider).zIndex(0F))
        }

        // Zoom limits are set per provider after the reset above; ids without a branch, such as 2
        // or 3, keep the map's default limits.
        when (mapProvider) {
            0 -> {
                setMapStyle(R.string.google_map_style_normal)
                mMap.mapType = GoogleMap.MAP_TYPE_NORMAL
            }

            1 -> {
                mMap.setMaxZoomPreference(19F)
            }

            4 -> {
                mMap.setMaxZoomPreference(16F)
                mMap.setMinZoomPreference(7F)
            }

            5 -> {
                mMap.setMaxZoomPreference(16F)
                mMap.setMinZoomPreference(7F)
            }

            7 -> {
                setMapStyle(R.string.google_map_style_normal)
                mMap.mapType = GoogleMap.MAP_TYPE_HYBRID
            }

            8 -> {
                mMap.setMaxZoomPreference(20F)
                mMap.setMinZoomPreference(7F)
            }

            9 -> {
                mMap.setMaxZoomPreference(20F)
                mMap.setMinZoomPreference(7F)
            }

            10 -> {
                mMap.setMaxZoomPreference(16F)
                mMap.setMinZoomPreference(7F)
            }
        }
        // Stored last, after the overlay and zoom limits are in place.
        currentMap = mapProvider

    }

    /**
     * Stacks two offline layers: the MBTiles file at zIndex -1 underneath, and a transparent
     * Mapsforge overlay at the default zIndex 0 on top of it.
     */
    fun setOverlapProvider() {

        currentMap = 2
        if(mapsForgeTileProvider != null){
            mapsForgeTileProvider!!.close()
        }
        if(mTileProvider != null){
            mTileProvider = null
        }
        if(mOfflineOverlay != null){
            if(mOfflineOverlay!!.isVisible){
                mOfflineOverlay!!.remove()
            }
        }

        mMap.resetMinMaxZoomPreference()

        mMap.mapType = GoogleMap.MAP_TYPE_NONE
        setMapStyle(R.string.google_map_style_hide)

        val file = File(Environment.getExternalStorageDirectory(), "Download/TaiwanEMap6.mbtiles")
        val tile_provider = ExpandedMBTilesTileProvider(
            file,
            256,
            256
        )
        // Removes any earlier underlay, because this method, unlike the other setters, does not
        // remove it in its teardown.
        mOverlapOverlay?.remove()
        mOverlapOverlay = mMap.addTileOverlay(TileOverlayOptions()
            .tileProvider(tile_provider)
            .zIndex(-1F))

        mapsForgeTileProviderOptions =
            MapsforgeTileProvider.MapsforgeTileProviderOptions()
        val mapDataStore =
            MapFile(
                File(
                    MissionResourceController.getExistsOfflineVectorMapFilePath(
                        HikingBijiApplication.getInstance()
                    )
                )
            )
        mapsForgeTileProviderOptions!!.setMapDataStore(mapDataStore)

        try {
            val styleFile = File(Environment.getExternalStorageDirectory(), "Download/MOI_OSM_tn_style/MOI_OSM_TN.xml")
            // This theme is loaded without a menu callback, so getCategories is not asked for it;
            // an IOException leaves the options without a render theme.
            mapsForgeTileProviderOptions!!.setRenderTheme(ExternalRenderTheme(styleFile))
        } catch (e: IOException) {
            e.printStackTrace()
        }

        mapsForgeTileProviderOptions!!.setTransparent(true)

        mapsForgeTileProvider = MapsforgeTileProvider(
            HikingBijiApplication.getInstance(),
            mapsForgeTileProviderOptions
        )
        val tileOverlayOptions = TileOverlayOptions()
        tileOverlayOptions.tileProvider(mapsForgeTileProvider)
        tileOverlayOptions.visible(true)
        mOfflineOverlay =
            mMap.addTileOverlay(tileOverlayOptions)

    }

    fun setPhotoMarkerVisible(isVisible: Boolean){
        for(marker in mImageMarkers){
            marker.isVisible = isVisible
        }
    }

    /**
     * Same as the two-argument moveCamera, but it animates to the caller's zoom instead of 16.
     */
    fun moveCamera(lat: Double, lng: Double, zoom: Float) {
        mMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)))
        mMap.animateCamera(CameraUpdateFactory.zoomTo(zoom))
    }

}
