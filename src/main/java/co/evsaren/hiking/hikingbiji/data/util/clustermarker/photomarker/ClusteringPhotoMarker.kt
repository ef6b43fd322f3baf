/*
 * Cluster item for a photo report: it holds a fixed position, a title and a photo URI, with report
 * type and time set only by the longer constructor. ClusteringPhotoRenderer reads photoUri and
 * mTitle to build each marker's icon and title.
 */
package co.evsaren.hiking.hikingbiji.data.util.clustermarker.photomarker

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class ClusteringPhotoMarker(lat: Double, lng: Double, title: String, val photoUri: String) : ClusterItem {
    private val TAG = ClusteringPhotoMarker::class.simpleName
    private val mPosition: LatLng = LatLng(lat, lng)
    var mTitle: String = title
    var reportType: String? = null
    var happenTime: String? = null

    constructor(
        lat: Double,
        lng: Double,
        title: String,
        photoUri: String,
        reportType: String,
        happenTime: String
    ) : this(lat, lng, title, photoUri) {
        this.reportType = reportType
        this.happenTime = happenTime

    }

    override fun getPosition(): LatLng = mPosition

    /**
     * There is no separate snippet field; the snippet reuses the title.
     */
    override fun getSnippet(): String = mTitle

    override fun getTitle(): String = mTitle

    /**
     * Formats with a space on each side of the comma, e.g. 25.03 and 121.56 give "25.03 , 121.56".
     */
    fun getLatlng(): String = "${mPosition.latitude} , ${mPosition.longitude}"

    companion object {
        const val PHOTO_MARKER = "photoMarker"
    }

}
