/*
 * Shows one combined list: positions below photoFrames.size bind online frames, and later
 * positions bind file paths offset by that size. Each public constructor fills one list and leaves
 * the other empty, so only one kind ever appears. Glide loads each entry into the item image, and
 * a tap calls the setPhotoFrame overload that matches the entry.
 */
package co.evsaren.hiking.hikingbiji.ui.camera

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.PhotoFrame
import co.evsaren.hiking.hikingbiji.databinding.ItemCameraChosephotoframeBinding

import com.bumptech.glide.Glide

/**
 * The frames to choose from, in a row: the photo frames of an online mission, or the frame files of an offline
 * mission. A tap hands the frame to the PhotoFrameInterface (the camera or the image editor).
 */
class ChoosePhotoFrameAdapter private constructor(
    private val activity: Activity,
    private val photoFrameInterface: PhotoFrameInterface,
    private val photoFrames: List<PhotoFrame>,
    private val photoFramePaths: List<String>
) : RecyclerView.Adapter<ChoosePhotoFrameAdapter.ViewHolder>() {

    /**
     * A null GetMissionResources or a null photoFrames gives an empty list, so the adapter shows
     * nothing instead of failing.
     */
    constructor(activity: Activity, photoFrameInterface: PhotoFrameInterface, getMissionResources: GetMissionResources?) :
            this(activity, photoFrameInterface, getMissionResources?.photoFrames ?: listOf(), listOf())

    constructor(activity: Activity, photoFrameInterface: PhotoFrameInterface, photoFramePaths: List<String>) :
            this(activity, photoFrameInterface, listOf(), photoFramePaths)

    class ViewHolder(val binding: ItemCameraChosephotoframeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemCameraChosephotoframeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = photoFrames.size + photoFramePaths.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position < photoFrames.size) {
            val photoFrame = photoFrames[position]
            Glide.with(activity).load(photoFrame.fileName).into(holder.binding.imageViewChoosephotoframe)
            // The listener is replaced on every bind, so a recycled holder never keeps the frame
            // of its previous position.
            holder.binding.imageViewChoosephotoframe.setOnClickListener { photoFrameInterface.setPhotoFrame(photoFrame) }
        } else {
            // For example, with 3 photo frames and 2 paths, position 4 reads photoFramePaths[4 -
            // 3], which is photoFramePaths[1].
            val path = photoFramePaths[position - photoFrames.size]
            Glide.with(activity).load(path).into(holder.binding.imageViewChoosephotoframe)
            holder.binding.imageViewChoosephotoframe.setOnClickListener { photoFrameInterface.setPhotoFrame(path) }
        }
    }
}
