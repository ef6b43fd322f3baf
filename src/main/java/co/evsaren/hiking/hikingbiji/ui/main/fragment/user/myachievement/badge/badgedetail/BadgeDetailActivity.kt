/*
 * Fetches one badge's image, title and condition text from the web service and shows them.
 * initViews reads the saved EID and the badge_id intent extra, then inflates the layout. init runs
 * from onFirstNetworkReady and uses those two values, so initViews has to run first. AutoDispose
 * ties both the back-button click stream and the request to ON_DESTROY, so they are disposed when
 * the screen is destroyed.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.badge.badgedetail

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkActivity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.badgeinfo.gson.BadgeInfoResponse
import co.evsaren.hiking.hikingbiji.databinding.ActivityBadgeDetailBinding
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BadgeDetailActivity : CheckNetworkActivity() {

    private lateinit var binding : ActivityBadgeDetailBinding
    private lateinit var badge_id : String
    private lateinit var eid : String

    override fun getLayoutId(): Int {
        return R.layout.activity_badge_detail
    }

    /**
     * Left empty, so only onFirstNetworkReady starts the request.
     */
    override fun onNetworkReady() {
    }

    override fun onFirstNetworkReady() {
        init()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val sharedPreferences =
            getSharedPreferences(
                "BijiNoteUserLoginInfo",
                MODE_PRIVATE
            )
        // getString gets a non-null default here, so it returns "" when no EID is stored and the
        // !! does not fail in that case.
        eid = sharedPreferences.getString("EID", "")!!
        // Throws NullPointerException if the launching intent has no badge_id extra.
        badge_id = intent.getStringExtra(
            "badge_id"
        )!!

        binding = ActivityBadgeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // throttleFirst lets the first tap through and drops the rest for one second, so two taps
        // 300 ms apart call finish only once.
        binding.imageViewBadgedetailBack.clicks().throttleFirst(1, TimeUnit.SECONDS).to(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    this,
                    Lifecycle.Event.ON_DESTROY
                )
            )
        )
            .subscribe {
                finish()
            }

    }

    private fun init(){
        // The request runs on the io scheduler and delivers on the main thread, which the view
        // updates in onSuccess need.
        NormalRetrofit.getmInstance().api
            .getBadgeInfoRX(
                getToken(),
                badge_id,
                eid
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(
                        this,
                        Lifecycle.Event.ON_DESTROY
                    )
                )
            )
            .subscribe(object : DisposableSingleObserver<BadgeInfoResponse>(){
                override fun onSuccess(t: BadgeInfoResponse) {

                    Glide.with(this@BadgeDetailActivity)
                        .load(t.returnMessages.badgeImageUrl)
                        .into(binding.imageViewBadgedetailBadgeImage)
                    binding.textViewBadgedetailBadgeTitle.text = t.returnMessages.badgeTitle
                    binding.textViewBadgedetailBadgeContent.text = t.returnMessages.conditionDescription

                }

                // Errors are only reported and printed, and the badge views are left as they were.
                override fun onError(e: Throwable) {
                    DeviceController.sendCrashlytics(e)
                    e.printStackTrace()
                }
            })
    }

    /**
     * This reads binding, so it depends on initViews having already inflated it.
     */
    override fun getLostConnectionViewId(): Int {
        return binding.includeBadgedetailLostConnectionView.root.id
    }
}
