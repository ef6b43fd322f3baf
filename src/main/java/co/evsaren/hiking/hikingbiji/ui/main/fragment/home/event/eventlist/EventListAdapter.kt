/*
 * Binds each event in data.eventList to a row inflated from view_event_list through data binding.
 * Every holder gets a callback that maps a position to the item in the adapter's current data, so
 * a later data swap is seen by it. getItemCount and onBindViewHolder read that same list.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.BR
import co.evsaren.hiking.hikingbiji.R

private const val TAG = "EventListAdapter"

class EventListAdapter(
    val viewModel: EventListViewModel
) : RecyclerView.Adapter<EventListViewHolder>() {

    /**
     * Starts with two empty lists, so the adapter reports zero rows until the activity assigns
     * data.
     */
    var data = EventListData(listOf(), listOf())


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventListViewHolder =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.view_event_list,
            parent,
            false
        ).let {
            // The callback resolves a position against this adapter's data, so a position
            // matches the bound row.
            EventListViewHolder(it) {
                data.eventList[it]
            }
        }

    override fun getItemCount(): Int = data.eventList.size

    override fun onBindViewHolder(holder: EventListViewHolder, position: Int) {
        Log.e(TAG, "adapter bindingData " + data.eventList[position].toString())
        holder.binding.apply {
            // Sets the layout's eventListData variable to this row's event, keyed by the generated
            // BR id.
            setVariable(BR.eventListData, data.eventList[position])
        }
    }
}
