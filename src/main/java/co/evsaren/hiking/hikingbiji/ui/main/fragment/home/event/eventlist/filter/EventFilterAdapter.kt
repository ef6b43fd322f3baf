/*
 * Shows a fixed list of four filter rows, each with a title and a three-column grid driven by its
 * own EventContentFilterAdapter. Row 0 is built in mode 0 for categories, and rows 1 to 3 are
 * built in modes 1, 2 and 3 for the region, domestic and foreign location lists. Each child
 * adapter is handed this adapter, so a selection can reach the shared EventListViewModel through
 * setCategory and locationStatusChange. The view model's eventType and location hold the chosen
 * filter, and they are seeded with defaults when the first row holder is created.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterList
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.eventfilterlistcontent.EventFilterListCategory
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.EventListViewModel
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.filter.content.EventContentFilterAdapter

// 創造 RecyclerView 主體, 盛裝各 source 的 RecyclerView
class EventFilterAdapter(
    val viewModel : EventListViewModel,
    var eventFilterList: EventFilterList
) : RecyclerView.Adapter<EventFilterAdapter.ViewHolder>() {

    /**
     * This is assigned in onCreateViewHolder and read in onBindViewHolder, so it relies on
     * RecyclerView creating a holder before binding it.
     */
    private lateinit var context: Context

    /**
     * Each field is replaced with a new adapter every time its row is bound, so it points at the
     * most recently bound grid.
     */
    lateinit var categoryAdapter : EventContentFilterAdapter
    lateinit var allLocationAdapter : EventContentFilterAdapter
    lateinit var insideLocationAdapter : EventContentFilterAdapter
    lateinit var outsideLocationAdapter : EventContentFilterAdapter

    /**
     * This keeps the defaults from being applied more than once per adapter, so creating later
     * holders never overwrites a selection already made.
     */
    private var defaultsApplied = false

    // event ViewModel, 讓每個filter選項中的項目都能被更新成同一狀態
    fun locationStatusChange(filterLocation : String) {

        // The chosen location is stored before the grids are reset, which makes it a single value
        // shared by all three location rows.
        viewModel.location = filterLocation
        
        // All three location grids are reset, not just the tapped one. These fields are lateinit,
        // so a row that has not been bound yet is skipped.
        if (::allLocationAdapter.isInitialized) allLocationAdapter.defaultItemStatus()
        if (::insideLocationAdapter.isInitialized) insideLocationAdapter.defaultItemStatus()
        if (::outsideLocationAdapter.isInitialized) outsideLocationAdapter.defaultItemStatus()

    }

    fun setCategory(filterCategory: EventFilterListCategory) {

        // Only the tag id of the chosen category reaches the view model.
        viewModel.eventType = filterCategory.tagId

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var textView_eventFilter_title: TextView
        var recyclerView_eventFilter: RecyclerView

        init {

            textView_eventFilter_title = itemView.findViewById(R.id.textView_eventFilter_title)
            recyclerView_eventFilter = itemView.findViewById(R.id.recyclerView_eventFilter)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        context = parent.context

        // Throws if categories or location.all is empty. This runs on the first holder creation only,
        // setting the view model to the first category and the first location.
        if (!defaultsApplied) {
            viewModel.eventType = eventFilterList.categories[0].tagId
            viewModel.location = eventFilterList.location.all[0]
            defaultsApplied = true
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event_filter, parent, false)
        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A new three-column manager is made on every bind, so a list of 7 options is laid out as
        // rows of 3, 3 and 1.
        var manager = GridLayoutManager(context, 3)
        holder.recyclerView_eventFilter.layoutManager = manager

        // The position selects both the title and the mode number passed to the child adapter, and
        // the two always match here.
        when(position){

            0 -> {

                holder.textView_eventFilter_title.text = context.getString(R.string.info_filter_event_type)
                categoryAdapter = EventContentFilterAdapter(this, eventFilterList, 0)
                holder.recyclerView_eventFilter.adapter = categoryAdapter

            }
            1 -> {

                holder.textView_eventFilter_title.text = context.getString(R.string.info_filter_region)
                allLocationAdapter = EventContentFilterAdapter(this, eventFilterList, 1)
                holder.recyclerView_eventFilter.adapter = allLocationAdapter

            }
            2 -> {

                holder.textView_eventFilter_title.text = context.getString(R.string.info_domestic)
                insideLocationAdapter = EventContentFilterAdapter(this, eventFilterList, 2)
                holder.recyclerView_eventFilter.adapter = insideLocationAdapter

            }
            3 -> {

                holder.textView_eventFilter_title.text = context.getString(R.string.info_foreign)
                outsideLocationAdapter = EventContentFilterAdapter(this, eventFilterList, 3)
                holder.recyclerView_eventFilter.adapter = outsideLocationAdapter

            }
        }
    }

    /**
     * The count is fixed at four whatever eventFilterList contains, so it must stay in step with
     * the branches of the when block.
     */
    override fun getItemCount(): Int = 4

}
