/*
 * Shows a grid of choices for the photo to share: first a camera or picker tile, then a divider,
 * then an optional default photo, then the photos in photoUris. The item view type equals the
 * position. onCreateViewHolder picks the camera layout for 0, the divider for 1 and the photo
 * frame for every other position, and onBindViewHolder casts by the same numbers. getItemCount
 * sets previousItem, the count of leading items that are not in photoUris, which binding subtracts
 * to index photoUris. Tapping a photo passes its path to chooseSharePhotoInterface.setPhoto.
 */
package co.evsaren.hiking.hikingbiji.ui.imageeditor

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.ChooseSharePhotoInterface
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.util.controller.ImageController

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks

import java.util.concurrent.TimeUnit

class ChooseSharePhotoAdapter internal constructor(private val activity: Activity, private val chooseSharePhotoInterface: ChooseSharePhotoInterface, private val defaultPhotoPath:String, private val photoUris: List<String>, private val shareStatus: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "ChooseSharePhotoAdapter"
    /**
     * Set to 2 without a default photo and 3 with one. For example, 4 uris plus a default path
     * give 7 items, and position 3 maps to photoUris[0].
     */
    private var previousItem = 0
    /**
     * Filled with the path returned by the camera intent when shareStatus is SHARE_NOW.
     */
    var cameraPhotoPath = ""
    override fun getItemCount(): Int {
        if (defaultPhotoPath == "")
            previousItem = 2
        else
            previousItem = 3
        return photoUris.size + previousItem
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        Log.i(TAG, "position: $position")
        if (position == 0) {
            val holder = h as CameraViewHolder
            if (shareStatus == ImageEditorActivity.SHARE_NOW) {
                holder.imageView_sharephotocamera.setOnClickListener { v: View? -> cameraPhotoPath = ImageController.dispatchTakePictureIntent(activity) }
            } else if (shareStatus == ImageEditorActivity.SHARE_AFTER) {
                // SHARE_AFTER opens the system document picker for images, asking for read, write,
                // persistable and prefix URI grants.
                holder.imageView_sharephotocamera.setOnClickListener { view: View? ->
                    val Intent: android.content.Intent
                    Intent = android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT)
                    Intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION or android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION or android.content.Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or android.content.Intent.FLAG_GRANT_PREFIX_URI_PERMISSION)
                    Intent.type = "image/*"
                    // The picker opens only when megabytesAvailable reports at least 1024;
                    // otherwise a toast asks the user to check storage.
                    if (FileController.megabytesAvailable(activity) < 1024f) {
                        Toast.makeText(activity, activity.getString(R.string.please_check_storage) + " 1GB", Toast.LENGTH_LONG).show()
                    } else {
                        // The chosen image comes back to the activity's result callback with
                        // request code 1027.
                        activity.startActivityForResult(Intent, 1027)
                    }
                }
            }
        } else if (position == 1) {
            val holder = h as DivideViewHolder
        } else if (position == 2) { //defaultPhotoPath
            val holder = h as ViewHolder
            if (defaultPhotoPath != "") {
                Glide.with(activity).load(defaultPhotoPath).into(holder.imageView_choosephotoframe)
                // throttleFirst ignores any further taps within one second of the first, so
                // setPhoto fires once per burst.
                holder.imageView_choosephotoframe.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { chooseSharePhotoInterface.setPhoto(defaultPhotoPath) }
            } else {
                Glide.with(activity).load(photoUris[position - previousItem]).into(holder.imageView_choosephotoframe)
                holder.imageView_choosephotoframe.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { chooseSharePhotoInterface.setPhoto(photoUris[position - previousItem]) }
            }
        } else {
            val holder = h as ViewHolder
            Glide.with(activity).load(photoUris[position - previousItem]).into(holder.imageView_choosephotoframe)
            holder.imageView_choosephotoframe.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe { chooseSharePhotoInterface.setPhoto(photoUris[position - previousItem]) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.i(TAG, "viewType: $viewType")
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sharephoto_camera, parent, false)
            CameraViewHolder(view)
        } else if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sharephoto_divide, parent, false)
            DivideViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_camera_chosephotoframe, parent, false)
            ViewHolder(view)
        }
    }

    /**
     * Using the position as the type keeps onCreateViewHolder and onBindViewHolder branching on
     * the same values.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Holds the camera or picker tile used at position 0.
     */
    internal inner class CameraViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imageView_sharephotocamera: ImageView

        init {
            imageView_sharephotocamera = itemView.findViewById(R.id.imageView_sharephotocamera)
        }
    }

    /**
     * Holds the divider row at position 1.
     */
    internal inner class DivideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var linearLayout_sharephotodivide: LinearLayout

        init {
            linearLayout_sharephotodivide = itemView.findViewById(R.id.linearLayout_sharephotodivide)
        }
    }

    /**
     * Holds the photo frame used for the default photo and for every entry in photoUris.
     */
    internal inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var imageView_choosephotoframe: ImageView

        init {
            imageView_choosephotoframe = itemView.findViewById(R.id.imageView_choosephotoframe)
        }
    }

}
