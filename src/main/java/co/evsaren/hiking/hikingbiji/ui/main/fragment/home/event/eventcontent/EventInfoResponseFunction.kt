/*
 * Maps an event-info HTTP response to the value passed down the chain. It stores the body's
 * returnMessage in the view model when the response succeeds with code 200.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent

import co.evsaren.hiking.hikingbiji.data.webService.geteventinfo.GetEventInfo
import co.evsaren.hiking.hikingbiji.data.webService.geteventinfo.GetEventInfoResponse

import retrofit2.Response

class EventInfoResponseFunction<T : Any, R : Any>: io.reactivex.rxjava3.functions.Function<Response<GetEventInfoResponse>, GetEventInfo> {

    lateinit var viewModel: EventContentViewModel

    override fun apply(response: Response<GetEventInfoResponse>): GetEventInfo {
        if (response.isSuccessful) {
            when(response.code()) {
                200 -> {
                    // A 200 response must carry a body, or the !! throws.
                    viewModel.eventInfo= response.body()!!.returnMessage
                }
                else -> {

                }
            }
        }
        // On any other response the earlier eventInfo is returned, which starts as the
        // placeholder.
        return viewModel.eventInfo
    }
}
