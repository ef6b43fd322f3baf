/*
 * Measures a path the user taps out on a map, showing each point as a marker and the route as a
 * red polyline on a Google map, a Mapsforge map view, or both, depending on which setters were
 * called. Each call to ranging adds a point and, from the second point on, adds that segment's
 * length from MapController.ranging to a running total. previous undoes the latest point with its
 * overlays and segment, and reset removes everything.
 */
package co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ranging

import android.graphics.Color
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.map.MapController
import co.evsaren.hiking.hikingbiji.data.util.map.mapsforge.MapsforgeTemplate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import org.mapsforge.core.graphics.Bitmap
import org.mapsforge.core.model.LatLong
import org.mapsforge.core.model.Point
import org.mapsforge.map.android.view.MapView
import kotlin.math.roundToInt

class MapRangingController {

    private var mGoogleMap: GoogleMap? = null
    private var mMapsforgeMapView: MapView? = null

    /**
     * Tapped points in order; the distance and every polyline come from this list, so it must
     * change together with the overlay lists below.
     */
    private val mRangingLineList = mutableListOf<LatLng>()

    /**
     * Per map, the overlay lists hold one marker per point and one polyline per point after the
     * first.
     */
    private val mRangingGooglePolylineList = mutableListOf<Polyline>()
    private val mRangingMapsforgePolylineList = mutableListOf<org.mapsforge.map.layer.overlay.Polyline>()

    private val mRangingGoogleMarkerList = mutableListOf<Marker>()
    private val mRangingMapsforgeMarkerList = mutableListOf<org.mapsforge.map.layer.overlay.Marker>()


    /**
     * One bitmap shared by all Mapsforge markers; exit releases its reference, so exit belongs at
     * the end of ranging.
     */
    private val mapsforgeLocationBitmap: Bitmap = MapsforgeTemplate.createLocationBitmap()

    /**
     * Sum in metres of the segments between consecutive points; getCurrentDistance rounds it, e.g.
     * 149.6 becomes "150m".
     */
    var currentRangingDistance = 0f

    fun setGoogleMap(googleMap: GoogleMap) {
        mGoogleMap = googleMap
    }

    fun setMapsforgeMap(mapView: MapView) {
        mMapsforgeMapView = mapView
    }

    fun exit() {
        mapsforgeLocationBitmap.decrementRefCount()
    }


    fun getCurrentDistance() : String = "${currentRangingDistance.roundToInt()}m"

    fun isGoogleMapInit(): Boolean = mGoogleMap != null

    fun isMapsforgeInit(): Boolean = mMapsforgeMapView != null

    fun previous() {
        // With one point or none there is no segment to subtract, so undo becomes a full reset.
        if (mRangingLineList.size <= 1) {
            reset()
            return
        } else {
            try {
                if (mRangingMapsforgeMarkerList.isNotEmpty()) {
                    // last(predicate) tests from the end, so the lambda runs on the final marker,
                    // removes it from the layers and the list, returns true and stops after that
                    // one.
                    mRangingMapsforgeMarkerList.last { marker ->
                        mMapsforgeMapView!!.layerManager.layers.remove(marker)
                        mRangingMapsforgeMarkerList.remove(marker)
                    }
                    mRangingMapsforgePolylineList.last { polyline ->
                        mMapsforgeMapView!!.layerManager.layers.remove(polyline)
                        mRangingMapsforgePolylineList.remove(polyline)
                    }
                }
                if (mRangingGoogleMarkerList.isNotEmpty()) {
                    mRangingGoogleMarkerList.last().remove()
                    mRangingGoogleMarkerList.removeAt(mRangingGoogleMarkerList.lastIndex)
                    mRangingGooglePolylineList.last().remove()
                    mRangingGooglePolylineList.removeAt(mRangingGooglePolylineList.lastIndex)
                }
                // Subtract the final segment before dropping its end point; e.g. segments of 100
                // and 50 give 150, and undo leaves 100.
                currentRangingDistance -= MapController.ranging(mRangingLineList[mRangingLineList.size-2], mRangingLineList[mRangingLineList.size-1])
                mRangingLineList.removeAt(mRangingLineList.size -1)
            } catch (e : Exception) {
                DeviceController.sendCrashlytics(e)
                e.printStackTrace()
            }
        }
    }

    fun ranging(latLng: LatLng) {
        mRangingLineList.add(latLng)
        mGoogleMap?.let {  googleMap ->
            val googleMarker = googleMap.addMarker(MarkerOptions()
                    .position(latLng))
            mRangingGoogleMarkerList.add(googleMarker)
        }
        mMapsforgeMapView?.let {  mapView ->
            val googleLatLng = LatLng(latLng.latitude, latLng.longitude)
            val latlong = LatLong(googleLatLng.latitude, googleLatLng.longitude)
            // The negative half-height vertical offset lifts the bitmap so its lower edge sits on
            // the point; onTap returns false so taps are not consumed.
            val markerItem: org.mapsforge.map.layer.overlay.Marker = object : org.mapsforge.map.layer.overlay.Marker(latlong, mapsforgeLocationBitmap, 0, -mapsforgeLocationBitmap.getHeight() / 2) {
                override fun onTap(geoPoint: LatLong, viewPosition: Point, tapPoint: Point): Boolean {
                    return false
                }
            }
            mMapsforgeMapView!!.layerManager.layers.add(markerItem)
            mRangingMapsforgeMarkerList.add(markerItem)
        }
        // A segment needs two points, so the first tap adds only a marker; each new polyline is
        // drawn from the whole point list, width 10 on Google and 5 on Mapsforge.
        if (mRangingLineList.size > 1) {
            mGoogleMap?.let {
                mRangingGooglePolylineList.add(MapController.drawMapPolyLine(it, mRangingLineList, Color.RED, 10))
            }
            mMapsforgeMapView?.let {
                mRangingMapsforgePolylineList.add(MapController.drawMapsforgePolyLine(it, mRangingLineList, Color.RED, 5))
            }
            currentRangingDistance += MapController.ranging(mRangingLineList[mRangingLineList.size - 2], mRangingLineList[mRangingLineList.size - 1])
        }
    }

    fun reset() {
        try {
            if (mRangingGoogleMarkerList.isNotEmpty()) {
                mRangingGoogleMarkerList.forEach { marker ->
                    marker.remove()
                }
                mRangingGoogleMarkerList.clear()
            }
            if (mRangingGooglePolylineList.isNotEmpty()) {
                mRangingGooglePolylineList.forEach { polyline -> polyline.remove() }
                mRangingGooglePolylineList.clear()
            }
            // Mapsforge overlays are removed through the view's layer manager rather than by the
            // overlay itself.
            mRangingMapsforgeMarkerList.forEach { marker ->
                mMapsforgeMapView!!.layerManager.layers.remove(marker)
            }
            mRangingMapsforgeMarkerList.clear()
            mRangingMapsforgePolylineList.forEach { polyline ->
                mMapsforgeMapView!!.layerManager.layers.remove(polyline)
            }
            mRangingMapsforgePolylineList.clear()
            // Distance and points are cleared last, so an exception while removing overlays leaves
            // them unchanged; it is reported and printed.
            currentRangingDistance = 0f
            mRangingLineList.clear()
        } catch (e : Exception) {
            DeviceController.sendCrashlytics(e)
            e.printStackTrace()
        }
    }


}
