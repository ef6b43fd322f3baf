/*
 * Pages news items from the server by newsType and keyword, rows items at a time, appending every
 * page into a single mutable list that getNewsList returns. index holds the offset of the next
 * page and advances only after a successful response. The filter labels are read lazily from
 * stored preferences the first time they are needed.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import co.evsaren.hiking.hikingbiji.data.sharedpreference.newsfilter.NewsFilterController
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist.GetNewsFilterList
import co.evsaren.hiking.hikingbiji.data.webService.getnewslist.GetNewsList
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

private val TAG = "NewsListViewModel"

class NewsListViewModel(app: Application): AndroidViewModel(app) {
    private val context = app
    lateinit var eid: String
    var newsType: String = ""
    var keyword: ObservableField<String> = ObservableField("")
    /**
     * Offset sent with the next page request; it goes 0, 15, 30 as successful pages arrive.
     */
    private var index: Int = 0
    private val rows = 15

    var newsList: MutableList<GetNewsList> = mutableListOf()

    private var newsFilter: GetNewsFilterList = GetNewsFilterList(ArrayList())
    // Loads the stored filter when no labels are present yet
    fun getNewsFilter(): GetNewsFilterList {
        // An empty label list triggers a reload from storage on each call until it holds labels.
        if (newsFilter.labelList.size == 0) {
            newsFilter = NewsFilterController.get(getApplication())
        }
        return newsFilter
    }

    /**
     * With no internet, returns the current list without a request. type 1 restarts from offset 0
     * with an emptied list, type 3 reuses a non-empty list, and any other value fetches the next
     * page.
     */
    fun getNewsList(type: Int): Single<List<GetNewsList>> {
        if (!DeviceChecker.checkInternet(context))
            return Single.just<List<GetNewsList>>(newsList)
        if (type == 1) {
            index = 0
            newsList.clear()
        } else
            if (type == 3) {
                if (newsList.size > 0)
                    return Single.just<List<GetNewsList>>(newsList)
            }
        return AuthorizationController.executeNewThreadBySingle(context)
            .flatMap {
                NormalRetrofit.getmInstance().api.getNewsListRX(it, newsType, keyword.get(), index, rows, eid)
            }.map<List<GetNewsList>> {
                if (it.isSuccessful && it.code() == 200){
                    newsList.addAll(it.body()!!.returnMessage)
                    // After two successful pages, index is 30 and newsList holds whatever those
                    // pages returned.
                    index += rows
                }
                newsList
            }.observeOn(AndroidSchedulers.mainThread())
    }

}
