/*
 * Loads review pages from the web service for a review type, keyword and eid, and keeps them in
 * one growing list with a paging offset. The type passed to getReviewList decides whether to
 * restart, reuse the cached list or fetch the next page, and every path returns that same list
 * instance.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import co.evsaren.hiking.hikingbiji.data.sharedpreference.reviewfilter.ReviewFilterController
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getreviewfilterlist.GetReviewFilterList
import co.evsaren.hiking.hikingbiji.data.webService.getreviewlist.GetReviewList
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

private val TAG = "ReviewListViewModel"

class ReviewListViewModel(app : Application) : AndroidViewModel(app) {

    private val context = app
    var reviewType = String()
    /**
     * Offset of the next page sent to the service; it only moves forward, by rows, after a
     * successful response.
     */
    private var index = 0
    private val rows = 15

    var keyword = ObservableField<String>("")
    var reviewList = mutableListOf<GetReviewList>()
    lateinit var eid : String

    /**
     * Loaded lazily: while the held filter has no labels, each read fetches it from
     * ReviewFilterController and stores it.
     */
    var reviewFilter = GetReviewFilterList(ArrayList())
        get()
        {
            return if (field.labelList.size == 0)
                ReviewFilterController.get(getApplication()).also {
                    field = it
                }
            else
                field
        }
        private set

    fun getReviewList(type : Int) : Single<MutableList<GetReviewList>>
    {
        // Without a connection the current list comes back unchanged and index stays put.
        return if (! DeviceChecker.checkInternet(context))
            Single.just(reviewList)
        else
        {
            when (type)
            {
                // reload from the first page
                1 ->
                {
                    // Other types keep index and so request the next page: from 0, one success
                    // moves it to 15, the next to 30.
                    index = 0
                }

                // reuse the already loaded list
                3 ->
                    if (reviewList.size > 0)
                        return Single.just(reviewList)
            }

            // eid is lateinit and is read when the request is built, so it must be set first.
            AuthorizationController
                .executeNewThreadBySingle(context)
                .flatMap { token ->
                    NormalRetrofit
                        .getmInstance()
                        .api
                        .getReviewListRX(
                            token,
                            reviewType,
                            keyword.get(),
                            index,
                            rows,
                            eid
                        )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {response ->
                    if (type == 1)
                        // The list is emptied before the success check, so a failed reload leaves
                        // it empty.
                        reviewList.clear()

                    if (response.isSuccessful && response.code() == 200)
                    {
                        reviewList.run()
                        {
                            addAll(response.body()!!.returnMessage)

                            index += rows
                        }
                    }

                    reviewList
                }
        }
    }
}
