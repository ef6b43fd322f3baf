/*
 * Pages the user's collected reviews from the web service, requesting an auth token before each
 * call. Successful pages accumulate in myReviewList while index advances by rows. The type
 * argument selects a reset, a reuse of cached items or an append. Both requests read eid and
 * deliver results on the main thread.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myreview

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getmyreviewcollection.GetMyReviewCollection
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.data.webService.setreviewcollection.SetReviewCollectionResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

class MyReviewViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Read inside the flatMap at run time, so if it is unset the Single fails instead of the build
     * call.
     */
    lateinit var eid: String

    /**
     * Callers receive this same instance, so later appends change the list they already hold.
     */
    var myReviewList: MutableList<GetMyReviewCollection> = ArrayList()

    /**
     * The offset of the next page; after two successful pages it is 30.
     */
    var index: Int = 0

    fun getMyReviewCollection(type: Int): Single<List<GetMyReviewCollection>> {

        // type 1 reloads from the start, type 3 reuses already loaded items
        if (type == 1)
        {
            index = 0
            myReviewList.clear()
        }
        else if (type == 3 && myReviewList.size > 0)
        {
            return Single.just(myReviewList)
        }

        // Any type other than 1 or 3 appends the next page at index, and so does type 3 when
        // nothing is cached.
        return AuthorizationController.executeNewThreadBySingle(app)
            .flatMap { token ->
                NormalRetrofit.getmInstance().api
                    .getMyReviewCollectionRX(token, eid, index, rows)
            }
            .map<List<GetMyReviewCollection>> { response ->

                if (response.isSuccessful || response.code() == 200)
                {
                    // A null body makes !! throw, and the Single fails.
                    myReviewList.addAll(response.body()!!.returnMessage)
                    // index grows by the full page size even if fewer items came back, so a 7-item
                    // page still moves it from 0 to 15.
                    index += rows
                }

                // A failed response emits the unchanged list.
                myReviewList
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun setReviewCollection(review_id: String): Single<Response<SetReviewCollectionResponse>> {

        // Returns the raw Response so the caller can inspect its status.
        return AuthorizationController.executeNewThreadBySingle(app)
            .flatMap { token ->
                NormalRetrofit.getmInstance().api
                    .setReviewCollectionRX(token, review_id, eid)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

}
