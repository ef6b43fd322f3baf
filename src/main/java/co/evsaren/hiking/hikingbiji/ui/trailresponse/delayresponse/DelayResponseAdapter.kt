package co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.ui.trailresponse.TrailResponseAdapter
import co.evsaren.hiking.hikingbiji.ui.trailresponse.TrailResponseController

import com.bumptech.glide.Glide

/**
 * Shows the photo URIs followed by one trailing add-photo tile. The tile is hidden while there are
 * no photos.
 */
open class DelayResponseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private val TAG = TrailResponseAdapter::class.simpleName

    private var photoLists : MutableList<String>? = null

    private lateinit var trailResponseController: TrailResponseController
    private lateinit var activity : Activity

    /**
     * Photos use their own position as view type and the tile uses TYPE_CAMERA_VIEW. With 3
     * photos, positions 0 to 2 are photos and position 3 is the tile.
     */
    override fun getItemViewType(position: Int): Int {
        return if (photoLists!!.size > 0 && position == photoLists!!.size)
        //(Photos.size() > 0 && position == Photos.size()) means plusIcon exists; (position == Photos.size()) means last index is plusIcon
            TYPE_CAMERA_VIEW
        else
            position //else: the icons inside plusIcon use position so that each bitmap can call itself.

    }

    // Return the size of your photoLists (invoked by the layout manager)
    override fun getItemCount(): Int {
        // A null or empty list shows nothing, not even the add tile. Otherwise the count is size
        // plus 1 for the tile.
        return if (photoLists == null || photoLists!!.size == 0)
            0
        else
        //bc there's a plus icon, the return will be size from array + 1
            photoLists!!.size + 1

    }

    /**
     * newList must not be null. If it is the same list grown in place, only the tail animates. A
     * list that grew from 2 to 4 with start 2 inserts 2 items and rebinds positions 2 to 4,
     * including the tile. A different list instance redraws everything.
     */
    fun insert(newList: MutableList<String>?, start: Int){
        Log.d(TAG, "start: $start")
        val count = newList!!.size - start
        Log.d(TAG, "count: $count")
        if (photoLists != newList){
            photoLists = newList
            notifyDataSetChanged()
        } else {
            // Growing from empty also adds the tile.
            notifyItemRangeInserted(start, if (start == 0 && count > 0) count + 1 else count)
            notifyItemRangeChanged(start, getItemCount() - start)
        }
    }

    /**
     * Leaves photoLists null, so the item count is 0 and nothing is bound.
     */
    constructor(){}

    constructor(activity : Activity, trailResponseController: TrailResponseController, photoLists : MutableList<String>?){
        this.activity = activity
        this.trailResponseController = trailResponseController

        this.photoLists = photoLists
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder: position: $position")
        Log.d(TAG, "onBindViewHolder: photoLists!!.size: ${photoLists!!.size}")
        Log.d(TAG, "onBindViewHolder: itemCount: $itemCount")
        Log.d(TAG, "h is CameraViewHolder: ${h is CameraViewHolder}")
        if (h is CameraViewHolder){
            val viewHolder = h as CameraViewHolder
            viewHolder.constraintLayout_addPhoto_frame
                    .setOnClickListener {
                        Log.d(TAG, "onBindViewHolder: photoLists.size: ${photoLists!!.size}")
                        // At most 5 photos. Once the limit is reached, the tile only shows a
                        // message.
                        if (photoLists!!.size >= 5) {
                            Toast.makeText(activity, activity!!.getString(R.string.notification_report_photo_exceed), Toast.LENGTH_SHORT).show()
                        } else {
                            trailResponseController.openCamera()
                        }

                    }

        } else {
            val viewHolder = h as ViewHolder
            Log.d(TAG, "photoLists?.get(position): ${photoLists?.get(position)}")
            Glide.with(activity)
                    .load(photoLists?.get(position))
                    .into(viewHolder.imageView_photo)

            viewHolder.imageView_photo_close
                    .setOnClickListener { v ->
                        val photoUriLists = ArrayList<String>()
                        if (photoLists != null) {
                            photoUriLists.addAll(photoLists!!)
                        }
                        // photoLists is the caller's list, so this removal also changes the
                        // caller's data.
                        photoLists?.removeAt(position)
                        Log.d(TAG, "onBindViewHolder: photoUriLists.size: ${photoLists!!.size}")
                        Log.d(TAG, "onBindViewHolder: itemCount: $itemCount")
                        // Removing the last photo drops the count to 0, and the controller then
                        // restores its default frame.
                        if (photoLists!!.size == 0) {//delete all below
                            //there's only one plusIcon in RecyclerView
                            notifyItemRangeRemoved(0 + position, 2)

                            trailResponseController.defaultPhotosFrame()

                        } else {//delete from RecyclerView and refresh the index of other Views
                            notifyItemRemoved(0 + position)
                            // Click listeners capture their bound position. Rebinding from here to
                            // the end keeps later items' positions current.
                            notifyItemRangeChanged(0 + position, itemCount - position)
                        }
                    }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d(TAG, "onCreateViewHolder: viewType: $viewType")
        return if (viewType == TYPE_CAMERA_VIEW) {
            Log.d(TAG, "CameraViewHolder")
            val v = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_add_photo, parent, false)
            CameraViewHolder(v)
        } else {
            Log.d(TAG, "ViewHolder")
            val v = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_photo_closable, parent, false)
            ViewHolder(v)
        }
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // each data item is just a string in this case
        val imageView_photo: ImageView

        val imageView_photo_close: ImageView

        init {
            imageView_photo = itemView.findViewById(R.id.imageView_photo)

            imageView_photo_close = itemView.findViewById(R.id.imageView_photo_close)
        }
    }

    inner class CameraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // each data item is just a string in this case
        val constraintLayout_addPhoto_frame: ConstraintLayout

        init {

            constraintLayout_addPhoto_frame = itemView.findViewById(R.id.constraintLayout_addPhoto_frame)
        }//the whole frame can click for opening camera

    }

    companion object{
        /**
         * Negative, so it can never equal a photo position used as a view type.
         */
        private val TYPE_CAMERA_VIEW = -1
    }




}
