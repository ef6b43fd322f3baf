/*
 * Shows jewel progress from the mission-trail data in a RecyclerView, reusing the item_jewel row
 * layout. Glide loads each image from jewelImageUrl. The text pairs the achieved count with the
 * total. The list comes from the constructor, and every callback indexes it by position.
 */
package co.evsaren.hiking.hikingbiji.data.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail.Jewel

import com.bumptech.glide.Glide

class JewelObtainAdapter(private var context: Context, private var jewelList: List<Jewel>): RecyclerView.Adapter<JewelObtainAdapter.ViewHolder>(){
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageView_jewel: ImageView = itemView.findViewById(R.id.imageView_jewel)
        val textView_jewel: TextView = itemView.findViewById(R.id.textView_jewel)
    }

    override fun getItemCount(): Int {
        return jewelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(context).load(jewelList[position].jewelImageUrl).into(holder.imageView_jewel)
        // The achieved count and the total are joined with a slash. For example, 3 achieved of 10
        // shows "3/10".
        holder.textView_jewel.text = "${jewelList[position].achievedJewel}/${jewelList[position].totalJewel}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_jewel, parent, false)
        return ViewHolder(imageView)
    }

}
