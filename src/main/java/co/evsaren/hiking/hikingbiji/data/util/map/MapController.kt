/*
 * Draws GPX routes, a live recording track, photo markers and tour markers onto up to two map back
 * ends, a Google Maps template and a Mapsforge offline template, forwarding each call to whichever
 * of them has been set. Templates must be injected through the two setters before drawing, since
 * every call on an unset template is skipped. GPX input, from a local path, a string or a
 * downloaded file, is parsed and optimized on an IO coroutine, then drawn and framed by the camera
 * on the main thread. The recording track is read from Realm and drawn in increments, with
 * currentLocationSize remembering how many points are already on the map. The companion object
 * holds stand-alone helpers for building polylines on either map and for measuring distance.
 */
package co.evsaren.hiking.hikingbiji.data.util.map

import android.app.AlertDialog
import android.content.Context
import android.location.Location
import android.widget.Toast
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.util.GPXRoute
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog
import co.evsaren.hiking.hikingbiji.data.util.map.google.GoogleMapTemplate
import co.evsaren.hiking.hikingbiji.data.util.map.mapsforge.MapsforgeTemplate
import co.evsaren.hiking.hikingbiji.data.webService.GetFileRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.TravelTour
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.mapsforge.core.graphics.Style
import org.mapsforge.core.model.LatLong
import org.mapsforge.map.android.graphics.AndroidGraphicFactory
import kotlin.math.absoluteValue

class MapController {

    private var mGoogleMapTemplate: GoogleMapTemplate? = null
    private var mMapsforgeTemplate: MapsforgeTemplate? = null
    /**
     * Each launcher overwrites its job field, so onDestroy can only cancel the most recent job of
     * each kind.
     */
    private var drawGpxJob: Job? = null
    private var importLocalGpxJob: Job? = null
    private var importWebGpxJob: Job? = null
    private var drawRecordLineJob: Job? = null
    /**
     * Number of recorded points already drawn; it is read and changed only inside the main-thread
     * block of drawRecordingLine, and clear() resets it so the next pass redraws the whole track.
     */
    var currentLocationSize: Int = 0

    //顯示路線後, 清除舊路線
    private fun clearGpxList() {
        mGoogleMapTemplate?.clearImportedGpx()
        mMapsforgeTemplate?.clearImportedGpx()
    }

    //解析GPX, 並畫出路線
    suspend fun drawGpxByString(context: Context, gpxString: String) {
        // Old imported routes are removed before the new parse starts, so a failed parse still
        // leaves the map without them.
        clearGpxList()

        drawGpxJob = CoroutineScope(Dispatchers.IO).launch {
            val listGpxPartEntity = GPXFileController.gpxParse(1, gpxString)
            val markerPoints = GPXFileController.routeOptimization(listGpxPartEntity)
            // Collects every route point of every part so the camera bounds cover the whole GPX,
            // not just the start and end.
            val startEndPoints: MutableList<LatLng> = arrayListOf()
            for (gpxRoute in markerPoints) {
                if (gpxRoute.routes.isNotEmpty()) {
                    startEndPoints.addAll(gpxRoute.routes)
                }

            }
            withContext(Dispatchers.Main) {
                drawGpxPartList(markerPoints)
                //移動Camera到路線中間
                if (startEndPoints.isNotEmpty()) {
                    // A 20 dp margin is converted to pixels for the camera padding.
                    moveCameraFitPath(context, startEndPoints, DeviceController.convertDpToPixel(20f, context).toInt())
                }
            }
        }
    }

    //畫出路線清單(線與點)
    private fun drawGpxPartList(gpxPartList: List<GPXRoute>) {
        // Each template also marks the GPX's waypoints itself.
        mGoogleMapTemplate?.drawGpxPartList(gpxPartList)
        mMapsforgeTemplate?.drawGpxPartList(gpxPartList)
    }

    //GoogleMap移動到路線中間
    private fun moveCameraFitPath(context: Context, latLngList: List<LatLng>, padding: Int) {
        // Returns before building bounds when no Google template is set, so the Mapsforge template
        // is moved only when both templates are present.
        if (mGoogleMapTemplate == null) return
        val builder = LatLngBounds.Builder()
        for (latLng in latLngList) {
            builder.include(latLng)
        }
        // Screen width and height are read from the first two entries of the array from
        // getScreenHW.
        val deviceW = DeviceController.getScreenHW(context)[0] as Int
        val deviceH = DeviceController.getScreenHW(context)[1] as Int
        mGoogleMapTemplate?.moveCameraFitPath(padding, builder, deviceW, deviceH)
        mMapsforgeTemplate?.moveCameraFitPath(builder, deviceH)
    }

    //新增相機Icon標記於地圖
    fun addPhotoMarker(context: Context, lat: Double, lng: Double, photoUri: String, isShowPhotoMarker: Boolean) {
        mGoogleMapTemplate?.addPhotoMarker(context, lat, lng, photoUri, isShowPhotoMarker)
        mMapsforgeTemplate?.addPhotoMarker(context, lat, lng, photoUri, isShowPhotoMarker)
    }

    fun addTravelGuideMarker(context: Context, travelTour: TravelTour) {
        mGoogleMapTemplate?.addTravelGuideMarker(travelTour)
        mMapsforgeTemplate?.addTravelGuideMarker(context, travelTour)
    }

    fun clear() {
        // Resetting the counter makes the next drawRecordingLine call treat the recording as new
        // and draw it in one piece.
        currentLocationSize = 0
        mGoogleMapTemplate?.clear()
        mMapsforgeTemplate?.clear()
    }

    //畫出紀錄中的路線
    fun drawRecordingLine() {
        //若舊作業未結束, 則不處理新的畫經過路線
        if (drawRecordLineJob?.isActive == true) return

        // Realm is opened on this IO thread and closed there; copyFromRealm detaches the locations
        // so they stay readable on the main thread after close.
        drawRecordLineJob = CoroutineScope(Dispatchers.IO).launch {
            val realm = Realm.getDefaultInstance()
            val recordGpxDao = RecordGpxDao(realm)
            // When no recording is in progress, the instance is closed and the job ends without
            // drawing.
            val recordGpxEntity = recordGpxDao.getUnCompletedEntity() ?: run {
                realm.close()
                return@launch
            }
            val gpxLocations = realm.copyFromRealm(recordGpxEntity.gpxLocations)
            realm.close()

            withContext(Dispatchers.Main) {

                if (gpxLocations.size > currentLocationSize) {
                    //首次紀錄
                    if (currentLocationSize == 0) {
                        // A single point cannot form a line, so the counter stays at 0 until at
                        // least two points exist.
                        if (gpxLocations.size > 1) {
                            drawRecordingPolyline(gpxLocations)
                            currentLocationSize = gpxLocations.size
                        }
                    } else {
                        //續有新增
                        try {
                            // Draws one segment per new point, starting from the last drawn one.
                            // Example: with 5 points drawn and 8 stored (lastIndex 7), i runs 4,
                            // 5, 6, drawing 4–5, 5–6 and 6–7, and the counter reaches 8.
                            for (i in currentLocationSize-1 until gpxLocations.lastIndex) {
                                //跳過暫停點
                                if (!gpxLocations[i].isPausePoint && !gpxLocations[i + 1].isPausePoint) {
                                    this@MapController.drawRecordingPolyline(listOf(gpxLocations[i], gpxLocations[i + 1]))
                                }
                                // Increments per loop pass rather than jumping to
                                // gpxLocations.size, so an exception midway leaves the counter at
                                // the last handled point.
                                currentLocationSize ++
                            }
                        }
                        catch (e: Exception) {
                            DeviceController.sendCrashlytics(e)
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    //畫出gpxLocation之間的線
    fun drawRecordingPolyline(gpxLocations: List<GpxLocation>) {
        mGoogleMapTemplate?.drawRecordingPolyline(gpxLocations)
        mMapsforgeTemplate?.drawRecordingPolyline(gpxLocations)
    }

    //下載Webservice gpx檔案
    suspend fun getWebGpxFile(webGpxUrl: String): String {
        val urlSplit: List<String> = webGpxUrl.split("/")

        // The file name is the text after the last "/", e.g. "a/b/track.gpx" gives "track.gpx"; a
        // URL ending in "/" gives an empty name.
        val gpxName: String = urlSplit[urlSplit.lastIndex]
        val getGpxFileCall = GetFileRetrofit.getmInstance().api.getGpxFileKt(gpxName)
        val getGpxFileResponse = getGpxFileCall.await()
        // A missing response body yields an empty string, which importWebGpx treats as nothing to
        // draw.
        return getGpxFileResponse.body()?.string() ?: ""
    }

    //匯入本機gpx檔案
    fun importLocalGpx(context: Context, gpxFilePath: String) {
        // The dialog is shown on the caller's thread before the job starts and is dismissed on the
        // main thread whether or not the parse produced routes.
        val progressDialog = AlertProgressDialog.show(context,
                context.getString(R.string.please_wait),
                context.getString(R.string.notification_gpx_loading),
                false)
        clearGpxList()

        importLocalGpxJob = CoroutineScope(Dispatchers.IO).launch {
            val gpxList: List<GPXRoute> = GPXFileController.gpxParse(0, gpxFilePath)
            val markerPoints: List<GPXRoute> = GPXFileController.routeOptimization(gpxList)

            withContext(Dispatchers.Main) {

                //空檔案或非GPX格式檔案則顯示錯誤訊息
                if (markerPoints.isNotEmpty()) {
                    val startEndPoints: MutableList<LatLng> = ArrayList()
                    //沒有詳細Point不會畫點
                    for (gpxRoute in markerPoints) {
                        // Parts without route points add nothing to the camera bounds.
                        if (gpxRoute.routes != null && gpxRoute.routes.size >= 1) {
                            startEndPoints.addAll(gpxRoute.routes)
                        }
                    }
                    //開始畫線

                    drawGpxPartList(markerPoints)
                    //移動Camera到路線中間
                    if (startEndPoints.size > 0) {
                        moveCameraFitPath(context, startEndPoints, DeviceController.convertDpToPixel(20f, context).toInt())
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_gpx_format), Toast.LENGTH_SHORT).show()
                }
                progressDialog?.dismiss()
            }
        }
    }

    //匯入Web gpx檔案
    fun importWebGpx(context: Context, webGpxUrl: String) {
        val progressDialog = AlertProgressDialog.show(context,
                context.getString(R.string.please_wait),
                context.getString(R.string.notification_gpx_loading),
                false)

        importWebGpxJob = CoroutineScope(Dispatchers.IO).launch {
            // Any download failure is turned into an empty string, so the error path draws nothing
            // and only dismisses the dialog.
            val gpxString = try {
                getWebGpxFile(webGpxUrl)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            withContext(Dispatchers.Main) {
                if ("" != gpxString) {
                    // drawGpxByString clears old routes and launches its own IO job, which
                    // drawGpxJob then tracks; the dialog is dismissed without waiting for that
                    // drawing to finish.
                    drawGpxByString(context, gpxString)
                }
                progressDialog?.dismiss()
            }
        }
    }

    fun onDestroy() {
        // Cancels only coroutines; drawn overlays and the set templates are left as they are.
        drawGpxJob?.cancel()
        importLocalGpxJob?.cancel()
        importWebGpxJob?.cancel()
        drawRecordLineJob?.cancel()
    }


    //設定是否顯示Marker
    fun setAllMarkerVisibility(isVisible: Boolean) {
        // Location and imported markers are toggled together on both maps; photo markers have
        // their own switch below.
        mMapsforgeTemplate?.setLocationMarkersVisible(isVisible)
        mMapsforgeTemplate?.setImportedMarkersVisible(isVisible)
        mGoogleMapTemplate?.setLocationMarkersVisible(isVisible)
        mGoogleMapTemplate?.setImportedMarkersVisible(isVisible)
    }

    //設定是否顯示照片Icon
    fun setAllPhotoMarkerVisibility(isVisible: Boolean) {
        mGoogleMapTemplate?.setPhotoMarkerVisible(isVisible)
        mMapsforgeTemplate?.setPhotoMarkerVisible(isVisible)
    }

    //設定GoogleMap模板
    fun setGoogleMapTemplate(googleMapTemplate: GoogleMapTemplate) {
        mGoogleMapTemplate = googleMapTemplate
    }

    //設定離線地圖模板
    fun setMapsforgeTemplate(mapsforgeTemplate: MapsforgeTemplate) {
        mMapsforgeTemplate = mapsforgeTemplate
    }

    companion object {

        //畫出路線
        @JvmStatic
        fun drawMapPolyLine(googleMap: GoogleMap, latLngList: List<LatLng>, lineColor: Int, lineWidth: Int): Polyline {
            // Builds a Google Maps polyline through all points in order, with lineWidth used as
            // the stroke width in pixels.
            val polylineOptions = PolylineOptions()
            polylineOptions.addAll(latLngList)
            polylineOptions.width(lineWidth.toFloat())
            polylineOptions.color(lineColor)
            val polyline = googleMap.addPolyline(polylineOptions)
            // A z-index of 3000 draws the line above overlays with a lower z-index.
            polyline.zIndex = 3000f
            return polyline
        }

        //離線地圖畫出路線
        @JvmStatic
        fun drawMapsforgePolyLine(
                mapView: org.mapsforge.map.android.view.MapView,
                latLngList: List<LatLng>,
                lineColor: Int,
                lineWidth: Int):
                org.mapsforge.map.layer.overlay.Polyline {

            val latLongs: MutableList<LatLong> = arrayListOf()

            for (p in latLngList) {
                // Mapsforge uses its own LatLong type, so each Google LatLng is copied into it.
                latLongs.add(LatLong(p.latitude, p.longitude))
            }

            @Suppress("DEPRECATION")
            val paint = AndroidGraphicFactory.INSTANCE.createPaint()
            paint.color = lineColor
            // Scaling by the display scale factor keeps the stroke width in proportion to the
            // map's display scaling.
            paint.strokeWidth = lineWidth * mapView.model.displayModel.scaleFactor
            paint.setStyle(Style.STROKE)

            @Suppress("DEPRECATION")
            val polyline = org.mapsforge.map.layer.overlay.Polyline(paint, AndroidGraphicFactory.INSTANCE)
            polyline.latLongs.addAll(latLongs)
            // Adding the layer makes the line visible; callers keep the returned polyline to
            // remove it from the layers later.
            mapView.layerManager.layers.add(polyline)

            return polyline
        }

        //兩點距離
        @JvmStatic
        fun ranging(start: LatLng, destination: LatLng): Float {
            val startPoint = Location("")
            startPoint.latitude = start.latitude
            startPoint.longitude = start.longitude

            val endPoint = Location("")
            endPoint.latitude = destination.latitude
            endPoint.longitude = destination.longitude

            // Location.distanceTo returns the distance in meters between the two coordinates.
            val distance: Float = startPoint.distanceTo(endPoint)
            LogUtil.d("MapController ranging: $distance")
            return distance.absoluteValue
        }
    }
}
