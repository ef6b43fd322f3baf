/*
 * Map cluster item holding a fixed position set once in init, plus a title and snippet that only
 * the four-argument constructor fills in.
 */
package co.evsaren.hiking.hikingbiji.data.util.clustermarker

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class ClusteringMarker(lat: Double, lng: Double) : ClusterItem {
    private val TAG = ClusteringMarker::class.simpleName
    private val mPosition: LatLng
    private var mTitle: String? = null
    private var mSnippet: String? = null

    init {
        mPosition = LatLng(lat, lng)
    }

    constructor(lat: Double, lng: Double, title: String, snippet: String) : this(lat, lng) {
        mTitle = title
        mSnippet = snippet
    }

    /**
     * With the two-argument constructor title and snippet stay null, so the getters below return
     * an empty string instead.
     */
    override fun getPosition(): LatLng = mPosition
    override fun getSnippet(): String = mSnippet ?: ""
    override fun getTitle(): String = mTitle ?: ""


}
