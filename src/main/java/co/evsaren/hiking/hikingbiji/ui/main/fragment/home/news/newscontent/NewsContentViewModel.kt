/*
 * Loads the details of one news item and sends a collection request for it, both keyed by news_id
 * and eid. Both must be set before either method runs, since they are lateinit. Each call first
 * gets an authorization value from AuthorizationController, passes it to the matching Retrofit
 * call and delivers the result on the main thread.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newscontent

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getnewsinfo.GetNewsInfo
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.data.webService.setnewscollection.SetNewsCollectionResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

class NewsContentViewModel(val app: Application) : AndroidViewModel(app) {
    lateinit var eid: String
    lateinit var news_id: String

    /**
     * Placeholder value, emitted until a successful fetch replaces it.
     */
    var newsInfo: GetNewsInfo = GetNewsInfo(false, "", "")
    fun getNewsInfo_2(): Single<GetNewsInfo> {
        return AuthorizationController.executeNewThreadBySingle(app)
            .flatMap {
                NormalRetrofit.getmInstance().api.getNewsInfoRX(it, news_id, eid)
            }.map {
                // Only a successful response with code 200 replaces newsInfo. Any other response
                // emits the last stored value, which is the placeholder if nothing has succeeded
                // yet.
                if (it.isSuccessful && it.code() == 200) newsInfo = it.body()!!.returnMessage
                newsInfo
            }.observeOn(AndroidSchedulers.mainThread())
    }

    fun setNewsCollection(): Single<Response<SetNewsCollectionResponse>> {
        return AuthorizationController.executeNewThreadBySingle(app)
            .flatMap {
                NormalRetrofit.getmInstance().api.setNewsCollectionRX(it, news_id, eid)
            }.observeOn(AndroidSchedulers.mainThread())
    }
}
