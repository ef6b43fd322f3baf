/*
 * Holds the review being shown and runs its three server calls. Each call first gets a value from
 * AuthorizationController.executeNewThreadBySingle and passes it, with review_id and eid, to the
 * matching API method. The result is delivered on the main thread. review_id and eid are lateinit,
 * so the activity must set them before subscribing to any call.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewcontent

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getreviewinfo.GetReviewInfo
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.data.webService.setreviewclap.SetReviewClapResponse
import co.evsaren.hiking.hikingbiji.data.webService.setreviewcollection.SetReviewCollectionResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

/**
 * reviewInfo starts as a placeholder and is replaced only by the body of a 200 reply to
 * getReviewInfo_2.
 */
class ReviewContentViewModel(app: Application): AndroidViewModel(app) {

// *** variable *** //
    var reviewInfo = GetReviewInfo(false, false, "", "")

    private val context = app

    lateinit var review_id: String
    lateinit var eid: String

// *** method *** //

    fun  getReviewInfo_2(): Single<GetReviewInfo> {

        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap {

                    return@flatMap NormalRetrofit.getmInstance().api.getReviewInfoRX(it, review_id, eid)
                }
                .map {

                    // A non-200 reply leaves reviewInfo as it was and still emits it; only errors
                    // raised upstream or in this map reach onError.
                    if (it.isSuccessful && it.code() == 200) {

                        // If a 200 reply has no body, !! throws inside map, and the subscriber
                        // receives that as an error.
                        reviewInfo = it.body()!!.return_msg
                    }

                    return@map reviewInfo
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the raw Response; the activity reads the clap outcome itself.
     */
    fun setReviewClap(): Single<Response<SetReviewClapResponse>> {

        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap { return@flatMap NormalRetrofit.getmInstance().api.setReviewClapRX(it, review_id, eid) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the raw Response so the activity can check for a 200 before inverting collectStatus.
     */
    fun setReviewCollection(): Single<Response<SetReviewCollectionResponse>> {

        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap { return@flatMap NormalRetrofit.getmInstance().api.setReviewCollectionRX(it, review_id, eid) }
                .observeOn(AndroidSchedulers.mainThread())
    }

}
