package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist

import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse

import io.reactivex.rxjava3.functions.Consumer

import retrofit2.Response

/**
 * Applies a collect/uncollect response to one event row.
 */
class CollectResultConsumer(
    var adapter: EventListAdapter,
    var position: Int,
    var holder: EventListAdapter.ViewHolder
): Consumer<Response<EventCollectionResponse>>{

    /**
     * A successful response flips the stored status and redraws the icon. The collect frame is then made
     * clickable again.
     */
    override fun accept(t: Response<EventCollectionResponse>) {
        if (t.isSuccessful) {
            adapter.eventList[position].collectStatus = !adapter.eventList[position].collectStatus
            adapter.collectStatusChange(holder.imageView_eventlist_collectIcon, position)
        }
        holder.constraintLayout_eventlist_collectFrame.isClickable = true
    }
}
