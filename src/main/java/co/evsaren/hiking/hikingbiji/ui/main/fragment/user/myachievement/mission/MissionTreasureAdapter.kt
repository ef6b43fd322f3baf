/*
 * Shows one task's treasures as badges: each item is a circle-cropped treasure image with its
 * count beneath it. The list comes in through the constructor and is never changed here, so the
 * rows only change when a new adapter is set, as MissionTabAdapter does on each bind.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.mission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask.Treasure

import com.bumptech.glide.Glide

class MissionTreasureAdapter(
    val treasures: List<Treasure>
) : RecyclerView.Adapter<MissionTreasureAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_mission_treasure,
            parent,
            false
        )

        return ViewHolder(view)
    }

    /**
     * Positions map one-to-one onto the list, with no header or offset.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(treasures[position])
    }

    override fun getItemCount(): Int {
        return treasures.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val badge = view.findViewById<ImageView>(R.id.imgBadge)
        val count = view.findViewById<TextView>(R.id.tvCount)
        fun bind(treasure: Treasure) {
            // Loads a half-size thumbnail first, then the full badge, cropped to a circle.
            Glide.with(itemView)
                .load(treasure.treasureImage)
                .circleCrop()
                .thumbnail(0.5f)
                .into(badge)
            count.text = treasure.treasureCount
        }
    }
}
