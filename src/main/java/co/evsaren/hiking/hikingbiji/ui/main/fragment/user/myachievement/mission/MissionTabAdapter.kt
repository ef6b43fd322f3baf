/*
 * Shows one event's completed tasks under a header row that holds the trail cover and title.
 * Position 0 is the header, and each later position p binds treasures[p - 1]. Each task row holds
 * its own horizontal list of treasure badges, backed by a fresh MissionTreasureAdapter. update
 * replaces the tasks and the header text together, while add only appends tasks. The final
 * position reported by itemCount takes its view type from LoadMoreAdapter instead.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.mission

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter
import co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask.GetCompletedTasksInEvent

import com.bumptech.glide.Glide

class MissionTabAdapter : LoadMoreAdapter() {
    private val treasures = mutableListOf<GetCompletedTasksInEvent>()
    /**
     * Header content; update resets both to "" unless they are passed in, while add leaves them as
     * they are.
     */
    private var trailCover: String = ""
    private var trailTitle: String = ""

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than HEADER that reaches this method inflates a task row; the header
        // reuses the group row layout.
        val layout = if (viewType == HEADER) {
            R.layout.item_mission_completed_group
        } else {
            R.layout.item_mission_completed
        }

        val view = LayoutInflater.from(parent.context).inflate(
            layout,
            parent,
            false
        )

        return if (viewType == HEADER) HeaderViewHolder(view) else DataViewHolder(view)
    }

    override fun _onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as? DataViewHolder)?.apply {
            // The header takes position 0, so with two tasks, positions 1 and 2 bind treasures[0]
            // and treasures[1].
            this.bind(treasures[position - 1])
        })

        ((holder as? HeaderViewHolder)?.apply {
            this.bind()
        })
    }

    override fun _getItemCount(): Int {
        // The extra 1 is the header row, so an empty task list still shows the header.
        return treasures.size + 1
    }

    fun add(getCompletedTasksInEvents: List<GetCompletedTasksInEvent>) {
        treasures.addAll(getCompletedTasksInEvents)
        this.notifyDataSetChanged()
    }

    fun update(
        getCompletedTasksInEvents: List<GetCompletedTasksInEvent>,
        cover: String = "",
        title: String = ""
    ) {
        trailCover = cover
        trailTitle = title
        treasures.clear()
        treasures.addAll(getCompletedTasksInEvents)
        this.notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The last-position check runs first, so the final position of itemCount uses the
        // superclass type even if it is also position 0.
        return if (position + 1 == itemCount) {
            super.getItemViewType(position)
        } else if (position == 0) {
            HEADER
        } else {
            DATA
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon = view.findViewById<ImageView>(R.id.imgIcon)
        private val name = view.findViewById<TextView>(R.id.tvName)
        fun bind() {
            Glide.with(itemView)
                .load(trailCover)
                .circleCrop()
                .thumbnail(0.5f)
                .into(icon)
            name.text = trailTitle
        }
    }

    inner class DataViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon = view.findViewById<ImageView>(R.id.imgIcon)
        private val name = view.findViewById<TextView>(R.id.tvTrailName)
        /**
         * A nested list of badges; inside bind, this.treasures means this view, not the adapter's
         * task list.
         */
        private val treasures = view.findViewById<RecyclerView>(R.id.treasures)

        fun bind(getCompletedTasksInEvent: GetCompletedTasksInEvent) {
            Glide.with(itemView)
                .load(getCompletedTasksInEvent.cover)
                .thumbnail(0.5f)
                .into(icon)

            name.text = getCompletedTasksInEvent.trailName
            // A new adapter and layout manager are set on every bind, so a recycled row shows only
            // its current task's badges.
            this.treasures.adapter = MissionTreasureAdapter(getCompletedTasksInEvent.treasures)
            this.treasures.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        }
    }

    companion object {
        /**
         * View types returned by getItemViewType and checked in _onCreateViewHolder.
         */
        const val HEADER = 1
        const val DATA = 2
    }
}
