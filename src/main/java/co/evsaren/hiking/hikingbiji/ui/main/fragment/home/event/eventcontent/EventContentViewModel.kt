/*
 * Holds the ids of one event and builds the two Rx chains that act on it. Each chain starts from
 * AuthorizationController's Single. Its String is passed as the token to a function object, which
 * issues the web request with event_id and eid. The result is delivered on the main thread. Both
 * ids are lateinit and must be set before either chain is subscribed, or the request step throws.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse
import co.evsaren.hiking.hikingbiji.data.webService.geteventinfo.GetEventInfo
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import retrofit2.Response

private const val TAG = "EventContentViewModel"

class EventContentViewModel(app: Application) : AndroidViewModel(app) {

    private val context = app

    lateinit var event_id: String

    lateinit var eid: String

    /**
     * Starts as a placeholder and is replaced only when an info request returns 200, so callers
     * otherwise get the last stored value.
     */
    var eventInfo: GetEventInfo = GetEventInfo(false, "", "")

    /** Fetches the event info (EventInfoTokenFunction) and keeps it in eventInfo (EventInfoResponseFunction). */
    fun getEventInfo(): Single<GetEventInfo> {
        return AuthorizationController.executeNewThreadBySingle(context)
            .flatMap(EventInfoTokenFunction<Any, Any>().also { it.viewModel = this })
            .map(EventInfoResponseFunction<Any, Any>().also { it.viewModel = this })
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** Toggles the collection of this event on the server; the caller checks the status. */
    fun setEventCollection(): Single<Response<EventCollectionResponse>> {
        return AuthorizationController.executeNewThreadBySingle(context)
            .flatMap(EventCollectionTokenFunction<Any, Any>().also { it.viewModel = this })
            .observeOn(AndroidSchedulers.mainThread())
    }
}
