/*
 * Renders photo markers for a cluster manager. Each single item gets an icon decoded from a bitmap
 * in the app's private report_icon directory, chosen by the last path segment of its photoUri, and
 * falls back to the default pin when no readable file is found. The init block prepares the icon
 * generators: one wraps a sized, padded image view, the other a multi-profile layout. Any cluster
 * of two or more items is drawn as a cluster rather than as separate markers.
 */
package co.evsaren.hiking.hikingbiji.data.util.clustermarker.photomarker

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import co.evsaren.hiking.hikingbiji.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import java.io.File

class ClusteringPhotoRenderer(
    private val activity: Activity,
    mMap: GoogleMap,
    mClusterManager: ClusterManager<ClusteringPhotoMarker>
) : DefaultClusterRenderer<ClusteringPhotoMarker>(activity, mMap, mClusterManager) {
    private val TAG = ClusteringPhotoMarker::class.simpleName
    private val mIconGenerator = IconGenerator(activity.applicationContext)
    private val mClusterIconGenerator = IconGenerator(activity.applicationContext)
    private val mClusterImageView: ImageView
    private val mImageView = ImageView(activity.applicationContext)
    private val mDimension: Int


    init {
        val multiProfile: View =
            activity.layoutInflater.inflate(R.layout.multi_profile, null)
        mClusterIconGenerator.setContentView(multiProfile)
        mClusterImageView = multiProfile.findViewById<ImageView>(R.id.image)

        // getDimension yields pixels as a float; toInt truncates, e.g. 48.75 becomes 48. The same
        // size is used for width and height.
        mDimension = activity.applicationContext.resources.getDimension(R.dimen.custom_profile_image).toInt()
        mImageView.layoutParams = ViewGroup.LayoutParams(mDimension, mDimension)
        val padding: Int = activity.applicationContext.resources.getDimension(R.dimen.custom_profile_padding).toInt()
        mImageView.setPadding(padding, padding, padding, padding)
        mIconGenerator.setContentView(mImageView)
    }

    override fun onBeforeClusterItemRendered(clusteringMarker: ClusteringPhotoMarker, markerOptions: MarkerOptions) {
        val photoPath = clusteringMarker.photoUri

        // The icon is read from the app's private "report_icon" directory by the photo's file name
        val cw = ContextWrapper(activity)
        val directory = cw.getDir("report_icon", Context.MODE_PRIVATE)
        val tmp = photoPath.split("/")
        val myPath = File(directory, tmp.last()).path

        // decodeFile returns null when the file is missing or is not a decodable image; the icon
        // choice below handles that case.
        val myBitmap = BitmapFactory.decodeFile(myPath)

        markerOptions.icon(
            if (myBitmap != null) BitmapDescriptorFactory.fromBitmap(myBitmap)
            else BitmapDescriptorFactory.defaultMarker()
        )
            .title(clusteringMarker.mTitle)
    }

    /**
     * A cluster of exactly two photos already collapses, while a lone photo is always drawn with
     * its own icon.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<ClusteringPhotoMarker>): Boolean {
        return cluster.size > 1
    }
}
