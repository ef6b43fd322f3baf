/*
 * Turns an access token into the event-info request for the view model's event_id and eid.
 * EventInfoResponseFunction then maps the response.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent

import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.geteventinfo.GetEventInfoResponse

import io.reactivex.rxjava3.core.SingleSource

import retrofit2.Response

class EventInfoTokenFunction<T : Any, R : Any>: io.reactivex.rxjava3.functions.Function<String, SingleSource<out Response<GetEventInfoResponse>>> {

    /**
     * Must be assigned before apply runs.
     */
    lateinit var viewModel: EventContentViewModel

    override fun apply(token: String): SingleSource<out Response<GetEventInfoResponse>> {
        return NormalRetrofit.getmInstance().api.getEventInfoRX(token, viewModel.event_id, viewModel.eid)
    }

}
