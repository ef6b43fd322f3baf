/*
 * Turns an incoming string into a Retrofit RxJava Single for the event-collection request, so it
 * can be passed to operators such as flatMap.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent

import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import retrofit2.Response

class EventContentViewModelCollectEvent : Function<String, SingleSource<Response<EventCollectionResponse>>> {

  /**
   * Set both properties before apply runs, because reading an unset lateinit throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewModel: EventContentViewModel
  lateinit var collectionKey: String

  override fun apply(t: String): SingleSource<Response<EventCollectionResponse>> {
    // Each call builds a new request. The view model's lazy EID is read from preferences only on
    // the first call.
    return NormalRetrofit.getmInstance().api.getEventCollectionRX(
      t,
      collectionKey,
      viewModel.eid,
      "1"
    )
  }
}
