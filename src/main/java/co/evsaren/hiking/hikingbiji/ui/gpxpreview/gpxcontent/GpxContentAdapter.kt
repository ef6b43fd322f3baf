/*
 * Feeds the ViewPager2 of track photos in GpxContentActivity. Each photo loads through Glide, and
 * a tap opens the activity's photo dialog. New pages arrive through insert, which either swaps in
 * a different list or announces rows appended to the current one. Tap subscriptions are tied to
 * the activity and end at its ON_DESTROY.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack.GetTrackPhotosByTrack
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

private const val TAG = "PhotoPreviewAdapter"

class GpxContentAdapter(private val gpxContentActivity: GpxContentActivity,
                        getTrackPhotosByTrackList: List<GetTrackPhotosByTrack>) :
    RecyclerView.Adapter<GpxContentAdapter.ViewHolder>() {

    /**
     * Captured from the parent in onCreateViewHolder for Glide in onBindViewHolder; RecyclerView
     * always creates a holder before binding it.
     */
    private lateinit var context: Context

    /**
     * Nullable, and getItemCount reports zero while it is null.
     */
    private var getTrackPhotosByTrackList: List<GetTrackPhotosByTrack>? = getTrackPhotosByTrackList

    override fun getItemCount(): Int {
        return getTrackPhotosByTrackList?.size ?: 0
    }

    /**
     * The count runs from start to the list's end. Kotlin != on lists calls equals(), so the same
     * instance after the caller appended to it compares equal and gets a range insert. For
     * example, 40 items with start 30 inserts 10 rows at 30. A list with different contents
     * replaces the stored one and refreshes every row.
     */
    fun insert(getTrackPhotosByTrackList: List<GetTrackPhotosByTrack>, start: Int) {
        val count = getTrackPhotosByTrackList.size - start
        if (this.getTrackPhotosByTrackList != getTrackPhotosByTrackList) {
            this.getTrackPhotosByTrackList = getTrackPhotosByTrackList
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(start, count)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val glide: RequestManager = Glide.with(context)
        glide.load(getTrackPhotosByTrackList!![position].photoUrl)
            .thumbnail(0.3f)
            .into(holder.imageView_photoPreview)
        // Only the first tap in any three-second window gets through.
        holder.imageView_photoPreview.clicks()
            .throttleFirst(3, TimeUnit.SECONDS)
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        gpxContentActivity,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe {
                gpxContentActivity.showPhotoDialog(getTrackPhotosByTrackList!![position])
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_photo_preview, parent, false)

        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView_photoPreview: ImageView =
            itemView.findViewById(R.id.imageView_photoPreview)
    }
}
