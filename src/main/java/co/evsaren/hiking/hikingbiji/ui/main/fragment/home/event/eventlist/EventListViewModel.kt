/*
 * Backs an event list screen by holding the search filters, the accumulated event pages with their
 * paging offset, and the cached banners. Each request is an RxJava Single that first obtains an
 * authorization token from AuthorizationController, then calls the web API, and delivers its
 * result on the main thread. Paging relies on shared mutable state: each successful page is
 * appended to eventList and advances index by rows, and nothing here resets either. eid must be
 * assigned before the list or collection requests run.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.sharedpreference.eventfilter.EventFilterController
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterList
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo
import co.evsaren.hiking.hikingbiji.data.webService.geteventlist.GetEventList
import co.evsaren.hiking.hikingbiji.data.webService.geteventlist.GetEventListResponse
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Response

private const val TAG = "EventListViewModel"

class EventListViewModel(app: Application) : AndroidViewModel(app) {

    private val context = app

    // Page size used when requesting the event list
    private val rows = 15

    var keyword = ObservableField<String>()
    var date = ""
    var location = ""
    var eventType: String = ""
    /**
     * Being lateinit, reading this in GetEventListToken or SetEventCollectionToken before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var eid: String
    private var eventFilterListField: EventFilterList? = null

    var eventList: MutableList<GetEventList> = mutableListOf()
    // Offset of the next page to request
    var index = 0

    var bannerInfoList: List<GetBannerInfo> = ArrayList()
    var contentPosition = -1

    init {
        keyword.set("")
    }

    /**
     * Loads the filter list from EventFilterController on the first call and caches it, so later
     * calls return the same instance without reading storage again.
     */
    fun getEventFilterList(): EventFilterList {
        if (eventFilterListField == null) {
            eventFilterListField = EventFilterController.get(context)
        }
        return eventFilterListField!!
    }

    /**
     * The returned Disposable is not kept. The request runs through execute(), which blocks
     * whichever thread the token Single emits on. Failures from either the token or the request
     * are sent to Crashlytics.
     */
    fun recordBannerAnalytics(banner_id: String, type: String) {
        AuthorizationController.executeNewThreadBySingle(context)
            .subscribe({ token ->
                val api = NormalRetrofit.getmInstance().api
                api.recordBannerAnalytics(token, banner_id, type, "1").execute()
            }, { t: Throwable ->
                DeviceController.sendCrashlytics(t)
            })
    }

    fun getBannerInfoList_2(): Single<List<GetBannerInfo>> {
        val api = NormalRetrofit.getmInstance().api
        // When offline, this emits the cached list without any network call, so the caller sees
        // the last successful result, or an empty list before any success.
        return if (!DeviceChecker.checkInternet(context)) {
            Single.just(bannerInfoList)
        } else {
            AuthorizationController.executeNewThreadBySingle(context)
                .flatMap { token -> api.getBannerInfoRX(token, "E1", "1") }
                .map { response ->
                    if (response.isSuccessful && response.code() == 200) {
                        bannerInfoList = response.body()!!.returnMessage
                    }
                    bannerInfoList
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun getEventListRX(): Single<List<GetEventList>> {
        return AuthorizationController.executeNewThreadBySingle(context)
            .flatMap(GetEventListToken(this))
            .map(EventListResponseHandler(this))
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Converts the stored dash-separated year-month-day date into the same digits followed by 年, 月
     * and 日 for display. An empty date shows the pick_date string. A parse failure also shows
     * pick_date and is reported to Crashlytics.
     */
    val viewDate: String
        get() = if (date == "") {
            context.getString(R.string.pick_date)
        } else try {
            val oldFormat = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)
            val newFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.TAIWAN)
            val dd = oldFormat.parse(date)!!
            newFormat.format(dd)
        } catch (e: Exception) {
            DeviceController.sendCrashlytics(e)
            context.getString(R.string.pick_date)
        }

    private class GetEventListToken internal constructor(private val viewModel: EventListViewModel) : Function<String, SingleSource<Response<GetEventListResponse>>> {
        override fun apply(token: String): SingleSource<Response<GetEventListResponse>> {
            val api = NormalRetrofit.getmInstance().api
            // The filters and paging values are read when the token arrives, not when
            // getEventListRX was called, so changes made in between are included in the request.
            return api.getEventListRX(token, viewModel.eventType, viewModel.location, viewModel.date, viewModel.keyword.get(),
                    viewModel.index, viewModel.rows, viewModel.eid)
        }

    }

    private class EventListResponseHandler internal constructor(private val viewModel: EventListViewModel) : Function<Response<GetEventListResponse>, List<GetEventList>> {
        override fun apply(response: Response<GetEventListResponse>): List<GetEventList> {
            if (response.isSuccessful && response.code() == 200) {
                // Starting from index 0 with rows 15, the first successful page moves index to 15,
                // so the next call requests offset 15. Index advances by 15 even if the page held
                // fewer items. On failure, index stays the same, so a retry asks for the same
                // page.
                viewModel.eventList.addAll(response.body()!!.returnMessage)
                viewModel.index += viewModel.rows
            }
            // Returns the same mutable eventList instance, not a copy, so later pages also change
            // the list the subscriber received.
            return viewModel.eventList
        }

    }

    /** Toggles the collection of one event on the server. */
    fun setEventCollection(eventId: String): Single<Response<EventCollectionResponse>> {
        return AuthorizationController.executeNewThreadBySingle(context)
            .flatMap(SetEventCollectionToken(eventId, this))
            .observeOn(AndroidSchedulers.mainThread())
    }

    private class SetEventCollectionToken internal constructor(private val collectionId: String, private val viewModel: EventListViewModel) : Function<String, SingleSource<Response<EventCollectionResponse>>> {
        override fun apply(token: String): SingleSource<Response<EventCollectionResponse>> {
            val api = NormalRetrofit.getmInstance().api
            // Sends the given event id together with viewModel.eid, which is read at the moment
            // the token arrives.
            return api.setEventCollectionRX(token, collectionId, viewModel.eid)
        }
    }

}
