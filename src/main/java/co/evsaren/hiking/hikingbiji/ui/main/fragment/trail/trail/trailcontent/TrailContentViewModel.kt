/*
 * Marks a trail as collected for the stored user. It first gets an authorization value from a
 * Single, then calls the collection API with that value, and delivers the response on the main
 * thread.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.SendChangeSuccessResponse
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

private val TAG = TrailContentViewModel::class.simpleName

class TrailContentViewModel(private val app: Application): AndroidViewModel(app) {

    /**
     * The value is read on first access and then cached, so later changes to the preference are
     * not seen.
     */
    val eid by lazy {
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).getString("EID", "")
    }

    fun collectEvent(trail_id: String): Single<Response<SendChangeSuccessResponse>> {
        return AuthorizationController.executeNewThreadBySingle(app)
            .flatMap {
                NormalRetrofit.getmInstance().api.setTrailCollectionRX(it, trail_id, eid, "1", "android")
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
