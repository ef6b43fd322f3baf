/*
 * Holds the user's collected-news list and the paging offset. It exposes Single-based requests
 * that either fill the list page by page or change one news item's collection state, and both
 * deliver their results on the main thread.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mynews

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getmynewscollection.GetMyNewsCollection
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.data.webService.setnewscollection.SetNewsCollectionResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

private const val TAG = "MyNewsViewModel"
/**
 * Page size, and also the step by which the offset advances per successful page.
 */
const val rows = 15
class MyNewsViewModel(private val app: Application) : AndroidViewModel(app) {
    lateinit var eid: String
    /**
     * Offset of the next page; MyNewsFragment lowers it by one per removed row.
     */
    var index: Int = 0
    var myNewsList = mutableListOf<GetMyNewsCollection>()

    /**
     * Type 1 restarts from offset 0 with an empty list. Type 3 returns the cached list when it has
     * items. Any other type, such as 2, fetches the next page at the current offset. For example,
     * after two pages index is 30, so the next call requests rows from 30.
     */
    fun getMyNewsCollection(type: Int): Single<List<GetMyNewsCollection>> {
        when(type) {
            1 -> {
                // Initial fetch
                index = 0
                myNewsList.clear()
            }
            3 -> {
                // if the list is empty, go on to fetch news
                if (myNewsList.size > 0) {
                    return Single.just(myNewsList)
                }
            }
        }

        // The value emitted by AuthorizationController is passed as the first argument of each API
        // call.
        return AuthorizationController.executeNewThreadBySingle(app)
            .flatMap {
                NormalRetrofit.getmInstance().api.getMyNewsCollectionRX(it, eid, index, rows)
            }
            .map<List<GetMyNewsCollection>> {
                // On a failed response, the list and the offset stay as they were, and the same
                // list is still emitted.
                if (it.isSuccessful || it.code() == 200) {
                    myNewsList.addAll(it.body()!!.returnMessage)
                    index += rows
                }
                // Emits the view model's own list, not a copy, which is why the adapter and this
                // class share it.
                myNewsList
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setNewsCollection(news_id: String): Single<Response<SetNewsCollectionResponse>> {
        return AuthorizationController.executeNewThreadBySingle(app).flatMap{
            NormalRetrofit.getmInstance().api.setNewsCollectionRX(it, news_id, eid)
        }.observeOn(AndroidSchedulers.mainThread())
    }
}
