/*
 * Holds view state for a GPX preview screen and loads track photos from a web service one page at
 * a time. getTrackPhotoByTrack gets the value emitted by
 * AuthorizationController.executeNewThreadBySingle and requests a page at offset index with page
 * size rows. A successful page is appended to trackPhotoList and index moves forward, so repeated
 * calls add later pages to the same list. Every outcome emits the accumulated list.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import co.evsaren.hiking.hikingbiji.data.util.GPXRoute
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack.GetTrackPhotosByTrack
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack.GetTrackPhotosByTrackResponse
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController

import com.github.mikephil.charting.data.LineData
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileProvider

import io.reactivex.rxjava3.core.Single

class GpxContentViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Not set here; callers should check isGpxPartListInit first, because reading it earlier
     * throws.
     */
    lateinit var gpxPartList: List<GPXRoute>

    /**
     * Offset of the next page to request; it only grows after a successful page.
     */
    private var index = 0
    /**
     * Page size: after two successful calls index is 30, so the third call asks for items from 30.
     */
    private val rows = 15

    var offlineOverlay: TileOverlay? = null
    var tileProvider: TileProvider? = null
    var mapType = 0
    var gpxId = ""
    var gpxName = ""
    var trackPhotoList : MutableList<GetTrackPhotosByTrack> = ArrayList()
        private set
    var distanceLineData = GPXFileController.createLineData()
    var timeLineData = GPXFileController.createLineData()

    fun isGpxPartListInit(): Boolean {
        return this::gpxPartList.isInitialized
    }

    fun getTrackPhotoByTrack(context: Context?, trackId: String?): Single<List<GetTrackPhotosByTrack>> {
        if(trackPhotoList == null){
            trackPhotoList = ArrayList()
        }
        return AuthorizationController.executeNewThreadBySingle(context)
            .flatMap {
                NormalRetrofit.getmInstance().api.getTrackPhotosByTrackRX(it, index, rows, trackId)
            }
            .flatMap {
                try {
                    // Any response other than a successful 200 emits the current list without
                    // moving index, so the same page is asked for again next time.
                    if (it.isSuccessful && it.code() == 200) {
                        trackPhotoList.addAll(it.body()!!.returnMessage)
                        index += rows
                        return@flatMap Single.just(trackPhotoList)
                    } else {
                        return@flatMap Single.just(trackPhotoList)
                    }
                } catch (ex: Exception) {
                    DeviceController.sendCrashlytics(ex)
                    return@flatMap Single.just(trackPhotoList)
                }
            }
    }
}
