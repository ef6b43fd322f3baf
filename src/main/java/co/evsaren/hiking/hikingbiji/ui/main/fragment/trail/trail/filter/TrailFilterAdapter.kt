/*
 * Shows a fixed four-row filter list, where each row has a title and a three-column grid. Each
 * grid's adapter is built from the shared trailFilterList plus a category index from 0 to 3. The
 * context is captured in onCreateViewHolder and read in onBindViewHolder, so binding depends on
 * view holder creation running first. Each category adapter is kept in a public lateinit field
 * that is set only once its row is bound; reading it before then throws
 * UninitializedPropertyAccessException.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterList
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.filter.content.TrailContentFilterAdapter

class TrailFilterAdapter(var trailFilterList: TrailFilterList) :
    RecyclerView.Adapter<TrailFilterAdapter.ViewHolder>() {

    /**
     * 參數
     */
    private lateinit var context: Context
    /**
     * Each row rebind replaces these with new instances, so a reference taken earlier stops
     * matching the adapter on screen.
     */
    lateinit var areaAdapter: TrailContentFilterAdapter
    lateinit var levelAdapter: TrailContentFilterAdapter
    lateinit var timeAdapter: TrailContentFilterAdapter
    lateinit var typeAdapter: TrailContentFilterAdapter


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var textView_trailFilter_title: TextView
        var recyclerView_trailFilter: RecyclerView


        init {
            /**
             * 綁定View
             */
            textView_trailFilter_title = itemView.findViewById(R.id.textView_trailFilter_title)
            recyclerView_trailFilter = itemView.findViewById(R.id.recyclerView_trailFilter)

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A new GridLayoutManager is made on every bind, so each row's grid has three columns.
        val gridLayoutManager = GridLayoutManager(context, 3)
        holder.recyclerView_trailFilter.layoutManager = gridLayoutManager

        // The row position picks the category (0 area, 1 level, 2 time, 3 type), and the same
        // number is passed to TrailContentFilterAdapter as its second argument.
        when (position) {
            0 -> {
                holder.textView_trailFilter_title.text = context.getString(R.string.info_area)
                areaAdapter =
                    TrailContentFilterAdapter(
                        trailFilterList, 0
                    )
                holder.recyclerView_trailFilter.adapter = areaAdapter
            }
            1 -> {
                holder.textView_trailFilter_title.text = context.getString(R.string.info_level)
                levelAdapter =
                    TrailContentFilterAdapter(
                        trailFilterList, 1
                    )
                holder.recyclerView_trailFilter.adapter = levelAdapter
            }
            2 -> {
                holder.textView_trailFilter_title.text = context.getString(R.string.info_time)
                timeAdapter =
                    TrailContentFilterAdapter(
                        trailFilterList, 2
                    )
                holder.recyclerView_trailFilter.adapter = timeAdapter
            }
            3 -> {
                holder.textView_trailFilter_title.text = context.getString(R.string.info_type)
                typeAdapter =
                    TrailContentFilterAdapter(
                        trailFilterList, 3
                    )
                holder.recyclerView_trailFilter.adapter = typeAdapter

            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Kept for onBindViewHolder, which needs it for string lookups and the layout manager.
        context = parent.context
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_trail_filter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Fixed at four to match the four branches in onBindViewHolder; a higher count would bind
        // rows with no title or adapter.
        return 4
    }
}
