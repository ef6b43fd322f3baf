/*
 * Shows a list of events. onCreate puts an EventListAdapter, sharing this activity's view model,
 * into the RecyclerView and then observes the view model's content LiveData. Each emitted
 * EventListData replaces the adapter's data as a whole, redraws the rows and stops the
 * swipe-refresh spinner.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import co.evsaren.hiking.hikingbiji.R

import kotlinx.android.synthetic.main.activity_event_list.*

private const val TAG = "EventListActivity"

class EventListActivity : AppCompatActivity() {
    private val viewModel: EventListViewModel by lazy {
        ViewModelProvider(this).get(EventListViewModel::class.java)
    }

    /**
     * Assigned in onCreate before the observer is registered, so bindingData finds it set.
     */
    lateinit var adapter: EventListAdapter



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_event_list)

        adapter = EventListAdapter(viewModel)
        activity_event_list_rv.adapter = adapter

        viewModel.getLiveDataContent().observe(
            this,
            Observer {content ->
                Log.e(TAG, "EventListActivity observer ${content.eventList.size}")
                setData(content)
            }
        )
    }

    private fun setData(content: EventListData) {
        bindingData(content)
    }

    private fun bindingData(content: EventListData) {
        adapter.data = content
        // A full redraw is used because the whole data object was swapped, not single items.
        adapter.notifyDataSetChanged()
        //  TODO(Move this to sub)
        activity_event_list_swipe.isRefreshing = false
    }

}
