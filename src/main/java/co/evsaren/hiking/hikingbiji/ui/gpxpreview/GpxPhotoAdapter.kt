/*
 * Shows a track's photos as thumbnails through LoadMoreAdapter, which calls the
 * underscore-prefixed hooks for item count, view creation and binding. Each row loads its photo
 * URL through Glide with a grey placeholder. A tap hands that photo to
 * GpxPreviewActivity.showPhotoDialog. The adapter keeps the list it was built with, so more photos
 * appear by appending to that same list and then calling insert.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack.GetTrackPhotosByTrack
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

private const val TAG = "GpxPhotoAdapter"

class GpxPhotoAdapter(private val gpxPreviewActivity: GpxPreviewActivity,
                      private var getTrackPhotosByTrackList: MutableList<GetTrackPhotosByTrack>) : LoadMoreAdapter() {

    /**
     * Set in _onCreateViewHolder from the parent view so binding can start Glide; this holds
     * because RecyclerView creates a holder before it binds one.
     */
    private lateinit var context: Context

    override fun _getItemCount(): Int {
        return getTrackPhotosByTrackList.size
    }

    override fun _onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val holder = h as ViewHolder
        Glide.with(context)
            .load(getTrackPhotosByTrackList[position].photoUrl)
            .placeholder(ColorDrawable(Color.GRAY))
            .thumbnail(0.3f)
            .into(holder.imageView_photo)

        // Only the first tap in each one-second window opens the dialog.
        holder.constraintLayout_photo_frame.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                gpxPreviewActivity.showPhotoDialog(getTrackPhotosByTrackList[position])
            }
    }

    /**
     * Only notifies; the stored list is not replaced, so the new items must already be in it and
     * the argument is used just for its size. With size 30 and start 20, ten rows are announced at
     * 20.
     */
    fun insert(getTrackPhotosByTrackList: MutableList<GetTrackPhotosByTrack>, start: Int) {
        notifyItemRangeInserted(start, getTrackPhotosByTrackList.size - start)
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        this.context = context

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_photo, parent, false)

        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var constraintLayout_photo_frame: ConstraintLayout =
            itemView.findViewById(R.id.constraintLayout_photo_frame)
        var imageView_photo: ImageView = itemView.findViewById(R.id.imageView_photo)
    }

}
