/*
 * Shows one review page in a WebView, with a floating menu to share, clap or collect the review.
 * initViews binds the layout to ReviewContentViewModel and fills eid from shared preferences and
 * review_id from the "review id" extra. onFirstNetworkReady then loads the page and fetches review
 * info. The floating buttons get their click handlers only after that fetch emits. Clap and
 * collect taps call the view model's requests and repaint the buttons from viewModel.reviewInfo,
 * and collect changes are passed back to the caller as the activity result. ReviewWebViewClient
 * decides, for each link, whether it opens in this WebView, in a new instance of this screen, or
 * in a Custom Tab.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewcontent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkVMActivity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.webService.setreviewcollection.SetReviewCollectionResponse
import co.evsaren.hiking.hikingbiji.databinding.ActivityReviewContentBinding

import com.jakewharton.rxbinding4.view.clicks

import java.util.Objects
import java.util.concurrent.TimeUnit

import retrofit2.Response

private const val TAG = "ReviewContentActivity"

class ReviewContentActivity : CheckNetworkVMActivity() {
    private lateinit var fab_open: Animation
    private lateinit var fab_close: Animation
    private lateinit var rotate_forward: Animation
    private lateinit var rotate_backward: Animation
    /**
     * True while share, clap and collect are shown and clickable; only animateFAB changes it.
     */
    private var isFabOpen: Boolean = false
    private lateinit var viewModel: ReviewContentViewModel
    private lateinit var binding: ActivityReviewContentBinding

    override fun initViews(savedInstanceState: Bundle?) {
        initAnimate()
        // ViewModelProvider returns the same view model across configuration changes, so
        // review_id, eid and reviewInfo outlive a recreated activity.
        this.viewModel = ViewModelProvider(this).get(ReviewContentViewModel::class.java)
        val temp = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_review_content)
        binding = temp as ActivityReviewContentBinding
        binding.vm = viewModel
        binding.lifecycleOwner = this

        // Empty when no login is stored; initFab hides the collect button in that case.
        val eid = this.getSharedPreferences("BijiNoteUserLoginInfo", 0).getString("EID", "")!!
        viewModel.eid = eid

        // A missing extra becomes an empty id, which shows an error toast and returns early, so
        // the back-button listener below is not set.
        viewModel.review_id = intent.getStringExtra("review id") ?:""
        if(viewModel.review_id == ""){
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show()
            return
        }

        binding.imageViewReviewContentBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Subscriptions end at ON_DESTROY through AutoDispose. getReviewInfo_2 emits even when the
     * server reply is not 200, using the default reviewInfo, so initFab also runs in that case;
     * only an upstream error skips it.
     */
    override fun onFirstNetworkReady() {
        initWebView()
        viewModel.getReviewInfo_2().to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                { initFab() },
                {error:Throwable->
                    DeviceController.sendCrashlytics(error)
                }
            )
    }

    /**
     * The WebView is paused and resumed together with the activity, so its work stops while the
     * screen is hidden.
     */
    override fun onPause() {
        binding.webViewReviewContentContainer.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webViewReviewContentContainer.onResume()
    }



    private fun initAnimate() {
        fab_open = AnimationUtils.loadAnimation(this, R.anim.fab_open)
        fab_close = AnimationUtils.loadAnimation(this, R.anim.fab_close)
        rotate_forward = AnimationUtils.loadAnimation(this, R.anim.rotate_forward)
        rotate_backward = AnimationUtils.loadAnimation(this, R.anim.rotate_backward)
    }

    /**
     * Toggles the three secondary buttons. When open, it rotates the main button back, plays
     * fab_close on each button and disables its clicks; when closed, it does the reverse.
     * isClickable follows the state so closed buttons ignore taps.
     */
    private fun animateFAB() {
        if (isFabOpen) {
            binding.fabReviewContentMainFab.startAnimation(rotate_backward)
            binding.fabReviewContentShare.startAnimation(fab_close)
            binding.fabReviewContentClap.startAnimation(fab_close)
            binding.fabReviewContentCollect.startAnimation(fab_close)
            binding.fabReviewContentShare.isClickable = false
            binding.fabReviewContentClap.isClickable = false
            binding.fabReviewContentCollect.isClickable = false
            isFabOpen = false
        }
        else {
            binding.fabReviewContentMainFab.startAnimation(rotate_forward)
            binding.fabReviewContentShare.startAnimation(fab_open)
            binding.fabReviewContentClap.startAnimation(fab_open)
            binding.fabReviewContentCollect.startAnimation(fab_open)
            binding.fabReviewContentShare.isClickable = true
            binding.fabReviewContentClap.isClickable = true
            binding.fabReviewContentCollect.isClickable = true
            isFabOpen = true
        }
    }

    /**
     * Green when reviewInfo says the user has clapped, dark grey otherwise; called once from
     * initFab and again after a successful clap.
     */
    internal fun clapStatusChange() {
        if (viewModel.reviewInfo.clap_status) {
            binding.fabReviewContentClap.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.biji_green
                )
            )
        } else {
            binding.fabReviewContentClap.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.dark_gray
                )
            )
        }
    }

    /**
     * Besides swapping the icon, it sets RESULT_OK with the review id and the current collect flag
     * each time it runs. Because initFab calls it once, a result is set even if the user never
     * taps collect.
     */
    internal fun collectStatusChange() {
        if (viewModel.reviewInfo.collectStatus) {
            binding.fabReviewContentCollect.setImageResource(R.drawable.ic_collected_black_24dp)
        } else {
            binding.fabReviewContentCollect.setImageResource(R.drawable.ic_collectable_black_24dp)
        }

        val result = Intent()
        result.putExtra("review id", viewModel.review_id)
        result.putExtra("is_collect", viewModel.reviewInfo.collectStatus)
        setResult(Activity.RESULT_OK, result)
    }

    private fun initFab() {
        // Share sends review_title as the subject and share_url as the text through a chooser; the
        // five-second throttle drops repeated taps.
        binding.fabReviewContentShare.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe(
                {
                    val shareIntent = Intent(android.content.Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, viewModel.reviewInfo.review_title)
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, viewModel.reviewInfo.share_url)
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.notification_share)))
                },
                {error:Throwable->
                    DeviceController.sendCrashlytics(error)
                }
            )

        collectStatusChange()
        // Hides collect for users with no stored eid (an empty string).
        if(Objects.equals(viewModel.eid, null) || Objects.equals(viewModel.eid, "")){
            binding.fabReviewContentCollect.visibility = View.GONE
        }

        binding.fabReviewContentMainFab.setOnClickListener{
            animateFAB()
        }

        binding.fabReviewContentCollect.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // Each tap sends one collect request. On a 200 reply the local flag is inverted
                // rather than read from the server, then the icon, activity result and toast
                // follow. Any other reply changes nothing and shows nothing.
                viewModel.setReviewCollection()
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(
                        { response: Response<SetReviewCollectionResponse> ->
                            if (response.isSuccessful && response.code() == 200) {
                                viewModel.reviewInfo.collectStatus = !viewModel.reviewInfo.collectStatus
                                collectStatusChange()
                                if (viewModel.reviewInfo.collectStatus) {
                                    Toast.makeText(this, getString(R.string.collected), Toast.LENGTH_LONG).show()
                                }
                                else {
                                    Toast.makeText(this, getString(R.string.cancel_collect_succeed), Toast.LENGTH_LONG).show()
                                }
                            }
                        },
                        {error:Throwable->
                            DeviceController.sendCrashlytics(error)
                        }
                    )
            }

        clapStatusChange()

        // A clap is one-way. If clap_status is already true, only a toast shows. Otherwise
        // setReviewClap runs, and any successful emission sets clap_status to true whatever the
        // response code.
        binding.fabReviewContentClap.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                if (viewModel.reviewInfo.clap_status) {
                    Toast.makeText(this, getString(R.string.clapped), Toast.LENGTH_LONG).show()
                }
                else {
                    viewModel.setReviewClap()
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(
                            {
                                viewModel.reviewInfo.clap_status = true
                                clapStatusChange()
                                if (viewModel.reviewInfo.clap_status) {
                                    Toast.makeText(this, getString(R.string.clap_succeed), Toast.LENGTH_LONG).show()
                                }
                            },
                            {error:Throwable->
                                DeviceController.sendCrashlytics(error)
                            }
                        )
                }
            }
    }

    //region WebView
    private fun initWebView() {
        binding.webViewReviewContentContainer.isFocusable = true
        binding.webViewReviewContentContainer.isFocusableInTouchMode = true
        // JavaScript, DOM storage and database storage are on for the page; LOAD_NO_CACHE makes
        // each visit fetch fresh content.
        binding.webViewReviewContentContainer.settings.javaScriptEnabled = true
        binding.webViewReviewContentContainer.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        binding.webViewReviewContentContainer.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webViewReviewContentContainer.settings.domStorageEnabled = true
        binding.webViewReviewContentContainer.settings.databaseEnabled = true
        binding.webViewReviewContentContainer.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.webViewReviewContentContainer.settings.saveFormData = false
        binding.webViewReviewContentContainer.settings.savePassword = false
        // The base URL is the system property hikingbiji.service_url when set, otherwise the
        // service_url resource. For example, review_id 42 gives
        // <base>app/review?id=42&limited=app. The &limited=app marker is what
        // shouldOverrideUrlLoading looks for to keep a link inside this WebView.
        binding.webViewReviewContentContainer.loadUrl(System.getProperty("hikingbiji.service_url", resources.getString(R.string.service_url)) + "app/review?id=" + viewModel.review_id + "&limited=app")
        binding.webViewReviewContentContainer.webChromeClient = WebChromeClient()
        binding.webViewReviewContentContainer.webViewClient = ReviewWebViewClient()

        // Removes all cookies without waiting for the result (null callback), then sets cookies to
        // be accepted.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().setAcceptCookie(true)
    }

    /**
     * Toggles the main layout's visibility around page loads and routes every link the page tries
     * to open.
     */
    inner class ReviewWebViewClient : WebViewClient() {

        /**
         * Reveals the main layout once any page finishes loading.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if(binding.constraintLayoutReviewContentMain != null){
                if(binding.constraintLayoutReviewContentMain.visibility != View.VISIBLE){
                    binding.constraintLayoutReviewContentMain.visibility = View.VISIBLE
                }
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            //check Internet
            if (!DeviceChecker.checkInternet(applicationContext)) {
                // When a page starts while DeviceChecker reports no internet, the main layout is
                // hidden until a later page finishes.
                if(binding.constraintLayoutReviewContentMain != null) {
                    binding.constraintLayoutReviewContentMain.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * Returns true in every branch, so the WebView never follows a link by itself. A URL
         * containing &limited=app or &act=404 is loaded here with view.loadUrl. A review-scheme
         * URL starts a new ReviewContentActivity with the id value from FileController.splitQuery.
         * Anything else opens in a Custom Tab. For example, a link to app/review?id=7&limited=app
         * stays in this view.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return if (!request.url.toString().contains("&limited=app") &&
                !request.url.toString().contains("&act=404")
            ) {

                if (request.url.scheme == "review") {
                    val query_pairs = FileController.splitQuery(request.url)
                    val intent = Intent(this@ReviewContentActivity, ReviewContentActivity::class.java)
                    intent.putExtra("review id", query_pairs["id"])
                    this@ReviewContentActivity.startActivity(intent)
                } else {
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    // The tab is pinned to one browser package. If that package isn't installed,
                    // launchUrl throws ActivityNotFoundException, which is reported and logged,
                    // and the link is not opened.
                    customTabsIntent.intent.setPackage("com.android.chrome")
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    try {
                        customTabsIntent.launchUrl(this@ReviewContentActivity, request.url)
                    } catch (e: ActivityNotFoundException) {
                        DeviceController.sendCrashlytics(e)
                        Log.e("ReviewContentActivity", "e : " + e.message)
                    }

                }
                true
            } else {
                view.loadUrl(request.url.toString())
                true
            }
        }

        /**
         * This String-based overload routes links exactly like the request-based one above; both
         * must be changed together.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            val gotoUri = Uri.parse(url)
            return if (!gotoUri.toString().contains("&limited=app") &&
                !gotoUri.toString().contains("&act=404")
            ) {

                if (gotoUri.scheme == "review") {
                    val query_pairs = FileController.splitQuery(gotoUri)
                    val intent = Intent(this@ReviewContentActivity, ReviewContentActivity::class.java)
                    intent.putExtra("review id", query_pairs["id"])
                    this@ReviewContentActivity.startActivity(intent)
                } else {
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    customTabsIntent.intent.setPackage("com.android.chrome")
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    try {
                        customTabsIntent.launchUrl(this@ReviewContentActivity, gotoUri)
                    } catch (e: ActivityNotFoundException) {
                        DeviceController.sendCrashlytics(e)
                        Log.e("ReviewContentActivity", "e : " + e.message)
                    }

                }

                true

            } else {
                view.loadUrl(gotoUri.toString())
                true
            }

        }

    }
    //endregion WebView

    override fun onNetworkReady() {
        // Nothing reloads on this callback; the page and the info load only from
        // onFirstNetworkReady.
        return
    }

    override fun getIncludeLostConnectionViewId(): Int {
        // The id of the included lost-connection view in activity_review_content.
        return R.id.include_reviewContent_lostConnectionView
    }
}
