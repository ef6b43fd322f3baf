/*
 * Turns an access token into the request that sets this event's collection state, using the
 * event_id and eid held by the view model.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent

import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse

import io.reactivex.rxjava3.core.SingleSource

import retrofit2.Response

class EventCollectionTokenFunction<T : Any, R : Any>: io.reactivex.rxjava3.functions.Function<String, SingleSource<out Response<EventCollectionResponse>>> {

    /**
     * Must be assigned before the function is subscribed; apply reads both ids from it.
     */
    lateinit var viewModel: EventContentViewModel

    override fun apply(token: String): SingleSource<out Response<EventCollectionResponse>> {
        return NormalRetrofit.getmInstance().api.setEventCollectionRX(token, viewModel.event_id, viewModel.eid)
    }

}
