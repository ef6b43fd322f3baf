/*
 * Lists attended events, each with a circle-cropped cover, a title and a visible "more" label. It
 * plugs into LoadMoreAdapter through the underscore-prefixed hooks. add appends a page of events
 * and update replaces them all; both redraw the whole list. A tap on a row passes its
 * AttendedEvent to the listener set with setOnItemClickListener.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.mission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter
import co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask.AttendedEvent

import com.bumptech.glide.Glide

class MissionGroupTabAdapter : LoadMoreAdapter() {
    private val attendedEvents = mutableListOf<AttendedEvent>()
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private var onItemClickImp: OnItemClick? = null

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_mission_completed_group,
            parent,
            false
        )

        return ViewHolder(view)
    }

    override fun _onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolder)?.apply {
            this.bind(attendedEvents[position])
        }
    }

    override fun _getItemCount(): Int {
        return attendedEvents.size
    }

    /**
     * Appends to the current events, for example when another page arrives, and redraws all rows.
     */
    fun add(data: List<AttendedEvent>) {
        attendedEvents.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClick: OnItemClick) {
        // The click lambda reads this field at tap time, so a listener set after binding still
        // receives taps on rows that are already shown.
        this@MissionGroupTabAdapter.onItemClickImp = onItemClick
    }

    /**
     * Drops every stored event before adding the new ones, so the list shows only data.
     */
    fun update(data: List<AttendedEvent>) {
        attendedEvents.clear()
        this.attendedEvents.addAll(data)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val icon = view.findViewById<ImageView>(R.id.imgIcon)
        val name = view.findViewById<TextView>(R.id.tvName)
        val more = view.findViewById<TextView>(R.id.tvMore)

        fun bind(attendedEvent: AttendedEvent) {
            // thumbnail(0.5f) first shows a half-size version of the cover, then the full-size
            // image.
            Glide.with(itemView)
                .load(attendedEvent.cover)
                .circleCrop()
                .thumbnail(0.5f)
                .into(icon)

            name.text = attendedEvent.title
            more.isVisible = true


            // Re-set on every bind, so a recycled view always reports the event it currently
            // shows.
            view.setOnClickListener {
                onItemClickImp?.onItemClick(attendedEvent)
            }
        }
    }

    interface OnItemClick {
        fun onItemClick(attendedEvent: AttendedEvent)
    }
}
