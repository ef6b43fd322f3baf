/*
 * Shows one news article in a WebView and lets the user share it or toggle it as collected through
 * a small floating action menu. initViews loads the animations, creates the view model and
 * binding, and reads the stored EID and the "news id" extra. When the base class reports the first
 * network readiness, onFirstNetworkReady loads the page and fetches the news info. Only after that
 * fetch succeeds does initFab wire the buttons, because they read viewModel.newsInfo. The inner
 * WebViewClient keeps app-limited and 404 URLs in the WebView, opens news: links in a new instance
 * of this activity, and sends every other link to a Chrome custom tab.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newscontent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import autodispose2.AutoDispose
import autodispose2.ObservableSubscribeProxy
import autodispose2.SingleSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkVMActivity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.webService.getnewsinfo.GetNewsInfo
import co.evsaren.hiking.hikingbiji.data.webService.setnewscollection.SetNewsCollectionResponse
import co.evsaren.hiking.hikingbiji.databinding.ActivityNewsContentBinding

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.TimeUnit

import retrofit2.Response

class NewsContentActivity : CheckNetworkVMActivity() {
    /**
     * Whether the share and collect buttons are currently shown; only animateFAB flips it, and it
     * starts closed.
     */
    private var isFabOpen = false
    /**
     * These four animations are loaded in initAnimate, which initViews runs first, so they are set
     * before any click can reach animateFAB.
     */
    private lateinit var fab_open:Animation
    private lateinit var fab_close:Animation
    private lateinit var rotate_forward:Animation
    private lateinit var rotate_backward:Animation
    private lateinit var binding: ActivityNewsContentBinding
    internal lateinit var viewModel : NewsContentViewModel
    /**
     * Toggles the menu from the isFabOpen state. The view animations only change how the child
     * buttons are drawn, so isClickable is set alongside them to stop taps on buttons that are
     * hidden.
     */
    private fun animateFAB(){
        LogUtil.dd("NewsContentActivity animateFAB")
        if(isFabOpen){
            binding.fabNewsContentMainFab.startAnimation(rotate_backward)
            binding.fabNewsContentShare.startAnimation(fab_close)
            binding.fabNewsContentCollect.startAnimation(fab_close)
            binding.fabNewsContentShare.isClickable = false
            binding.fabNewsContentCollect.isClickable = false
            isFabOpen = false
        }else{
            binding.fabNewsContentMainFab.startAnimation(rotate_forward)
            binding.fabNewsContentShare.startAnimation(fab_open)
            binding.fabNewsContentCollect.startAnimation(fab_open)
            binding.fabNewsContentShare.isClickable = true
            binding.fabNewsContentCollect.isClickable = true
            isFabOpen = true
        }
    }

    /**
     * Sets the collect icon from newsInfo.collectStatus and replaces the activity result with the
     * news id and the current state. It runs once from initFab and again after every successful
     * toggle, so the caller always receives the latest value, even when nothing changed.
     */
    internal fun collectStatusChange() {
        LogUtil.dd("NewsContentActivity collectStatusChange")
        if (viewModel.newsInfo.collectStatus) {
            binding.fabNewsContentCollect.setImageResource(R.drawable.ic_collected_black_24dp)
        } else {
            binding.fabNewsContentCollect.setImageResource(R.drawable.ic_collectable_black_24dp)
        }
        val intent = Intent()
        intent.putExtra("news id", viewModel.news_id)
        intent.putExtra("is_collect", viewModel.newsInfo.collectStatus)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun initAnimate() {
        LogUtil.dd("NewsContentActivity initAnimate")
        fab_open = AnimationUtils.loadAnimation(this, R.anim.fab_open)
        fab_close = AnimationUtils.loadAnimation(this, R.anim.fab_close)
        rotate_forward = AnimationUtils.loadAnimation(this, R.anim.rotate_forward)
        rotate_backward = AnimationUtils.loadAnimation(this, R.anim.rotate_backward)
    }

    /**
     * Must run only after newsInfo has been loaded, since both the share handler and
     * collectStatusChange read it.
     */
    private fun initFab() {
        LogUtil.dd("NewsContentActivity initFab")
        /**
         * FAB Share
         */
        binding.fabNewsContentShare.clicks()
                .throttleFirst(5, TimeUnit.SECONDS)
                .to<ObservableSubscribeProxy<Unit>>(AutoDispose.autoDisposable<Unit>(AndroidLifecycleScopeProvider
                        .from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(Consumer {
                    // Runs at most once per 5-second window because of throttleFirst upstream; the
                    // subscription is disposed at ON_DESTROY. The subject is the title and the
                    // body is shareUrl.
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, viewModel.newsInfo.newsTitle)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, viewModel.newsInfo.shareUrl)
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.notification_share)))
                }, Consumer{
                    // Errors in the click stream are sent to crash reporting instead of ending the
                    // app.
                    DeviceController.sendCrashlytics(it)
                })

        /**
         * FAB Collect
         */
        collectStatusChange()
        // This check comes after collectStatusChange and affects only the share button; the
        // collect button stays visible either way.
        if(viewModel.eid == null || viewModel.eid == ""){// 沒有 EID 時隱藏分享按鈕
            binding.fabNewsContentShare.visibility = View.GONE
        }
        binding.fabNewsContentMainFab.setOnClickListener {
            animateFAB()
        }
        // Each click that passes the 1-second throttle sends a separate setNewsCollection request,
        // and that inner Single is also tied to ON_DESTROY.
        binding.fabNewsContentCollect.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .to<ObservableSubscribeProxy<Unit>>(AutoDispose.autoDisposable<Unit>(AndroidLifecycleScopeProvider
                        .from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    viewModel.setNewsCollection()
                            .to<SingleSubscribeProxy<Response<SetNewsCollectionResponse>>>(AutoDispose.autoDisposable<Response<SetNewsCollectionResponse>>(AndroidLifecycleScopeProvider
                                    .from(this@NewsContentActivity, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(Consumer {
                                // Only an HTTP 200 flips the local state. Example: collectStatus
                                // false, server answers 200, so it becomes true, the icon turns to
                                // collected, the "collected" toast shows and the result carries
                                // is_collect=true. Any other code leaves the state and icon
                                // unchanged and shows no message.
                                if (it.isSuccessful && it.code() == 200) {
                                    viewModel.newsInfo.collectStatus = !viewModel.newsInfo.collectStatus
                                    collectStatusChange()
                                    if (viewModel.newsInfo.collectStatus)
                                        Toast.makeText(this, getString(R.string.collected), Toast.LENGTH_LONG).show()
                                    else
                                        Toast.makeText(this, getString(R.string.cancel_collect_succeed), Toast.LENGTH_LONG).show()
                                }
                            }, Consumer {
                                DeviceController.sendCrashlytics(it)
                            })
                }
    }

    /**
     * Configures the WebView and starts loading the article.
     */
    private fun initWebView(){
        LogUtil.dd("NewsContentActivity initWebView")

        binding.webViewNewsContentContainer.isFocusable = true
        binding.webViewNewsContentContainer.isFocusableInTouchMode = true
        binding.webViewNewsContentContainer.settings.javaScriptEnabled = true
        binding.webViewNewsContentContainer.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // LOAD_NO_CACHE makes the WebView fetch the page from the network on each load.
        binding.webViewNewsContentContainer.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webViewNewsContentContainer.settings.domStorageEnabled = true
        binding.webViewNewsContentContainer.settings.databaseEnabled = true
        binding.webViewNewsContentContainer.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        binding.webViewNewsContentContainer.settings.saveFormData = false
        binding.webViewNewsContentContainer.settings.savePassword = false
        // The base URL comes from the system property "hikingbiji.service_url", falling back to
        // the string resource. With news_id "42" the result is <base>app/news?id=42&limited=app.
        // The "&limited=app" marker is what shouldOverrideUrlLoading matches to keep a link inside
        // this WebView.
        val url = System.getProperty("hikingbiji.service_url", resources.getString(R.string.service_url)) + "app/news?id=" + viewModel.news_id + "&limited=app"
        LogUtil.dd("NewsContentActivity initWebView url:$url")
        binding.webViewNewsContentContainer.loadUrl(url)
        binding.webViewNewsContentContainer.webChromeClient = WebChromeClient()
        binding.webViewNewsContentContainer.webViewClient = NewsWebViewClient()
        val cookieManager = CookieManager.getInstance()
        // removeAllCookies clears every WebView cookie in the app, not only the cookies for this
        // page.
        cookieManager.removeAllCookies(null)
        cookieManager.setAcceptCookie(true)
    }

    /**
     * Animations are loaded before the binding exists; setting lifecycleOwner lets LiveData bound
     * in the layout update the views.
     */
    override fun initViews(savedInstanceState: Bundle?) {
		LogUtil.dd("NewsContentActivity _onCreate")
        initAnimate()
        viewModel = ViewModelProvider(this).get(NewsContentViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_news_content)
        binding.vm = viewModel
        binding.lifecycleOwner = this


        // The "" default means getString returns non-null here, and the view model always gets a
        // string.
        viewModel.eid = getSharedPreferences("BijiNoteUserLoginInfo", 0).getString("EID","")!!
        viewModel.news_id = intent.getStringExtra("news id") ?: ""
        // A missing or empty extra shows an error toast and returns early, skipping the toolbar
        // setup below.
        if(viewModel.news_id == "") {// Error Handle
            Toast.makeText(this,getString(R.string.error),Toast.LENGTH_LONG).show()
            return
        }
        // Toolbar
        binding.imageViewNewsContentBack.setOnClickListener { onBackPressed() }


    }

    /**
     * The WebView starts loading before the news info request is made. initFab runs only on a
     * successful fetch; on failure the buttons stay unwired and the error goes to crash reporting.
     */
    override fun onFirstNetworkReady() {
        initWebView()
        viewModel.getNewsInfo_2()
                .to<SingleSubscribeProxy<GetNewsInfo>>(AutoDispose.autoDisposable<GetNewsInfo>(AndroidLifecycleScopeProvider
                        .from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(Consumer {
                    initFab()
                }, Consumer {
                    DeviceController.sendCrashlytics(it)
                })
    }

    /**
     * The WebView is paused before super.onPause and resumed after super.onResume, mirroring each
     * other.
     */
    override fun onPause(){
        binding.webViewNewsContentContainer.onPause()
        super.onPause()
    }
    override fun onResume(){
        super.onResume()
        binding.webViewNewsContentContainer.onResume()
    }

    /**
     * Left empty, so later reconnections do not reload the page or refetch the news info.
     */
    override fun onNetworkReady() {
    }

    /**
     * Tells the base class which included view to use as its lost-connection view.
     */
    override fun getIncludeLostConnectionViewId(): Int {
        return R.id.include_newsContent_lostConnectionView
    }

    /**
     * Inner class so it can reach binding and start activities from this activity.
     */
    inner class NewsWebViewClient : android.webkit.WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LogUtil.dd("NewsContentActivity NewsWebViewClient onPageFinished")
            // Makes the main layout visible again once a page finishes, undoing the INVISIBLE
            // state set in onPageStarted.
            binding.constraintLayoutNewsContentMain?.let {
                if (binding.constraintLayoutNewsContentMain.visibility != View.VISIBLE)
                    binding.constraintLayoutNewsContentMain.visibility = View.VISIBLE
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            LogUtil.dd("NewsContentActivity NewsWebViewClient onPageStarted url=$url")
            // When there is no connection as a load starts, the main layout is hidden until a
            // later onPageFinished shows it.
            if (!DeviceChecker.checkInternet(applicationContext)) {
                LogUtil.dd("NewsContentActivity NewsWebViewClient onPageStarted No Internet")
                binding.constraintLayoutNewsContentMain.visibility = View.INVISIBLE
            }
        }

        /**
         * String-based overload, handled by the same three routes as the request-based one below.
         * It always returns true, so the WebView never follows a link on its own; the first branch
         * reloads the link explicitly instead.
         */
        override fun shouldOverrideUrlLoading(view: WebView, s: String?): Boolean {
            LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading(view: WebView, s: $s)")
            val uri = Uri.parse(s)
            LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading uri=$uri scheme=${uri.scheme}")
            when {
                // The match requires the "&" prefix. For example, <base>app/news?id=7&limited=app
                // matches and is reloaded in this WebView, but a URL with ?limited=app as its
                // first parameter does not match.
                uri.toString().contains("&limited=app") || uri.toString().contains("&act=404") -> {
                    LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading 404")
                    view.loadUrl(uri.toString())
                }
                // A news: link opens a new copy of this activity with the link's id query value as
                // "news id". If that value is empty, the new activity shows its error toast.
                uri.scheme == "news" -> {
                    LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading NEWS")
                    val query = FileController.splitQuery(uri)
                    val intent = Intent(this@NewsContentActivity, NewsContentActivity::class.java)
                    intent.putExtra("news id", query["id"])
                    startActivity(intent)
                }
                else -> {
                    LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading ELSE")
                    // The custom tab is limited to the com.android.chrome package. If Chrome is
                    // missing, launchUrl throws ActivityNotFoundException, which is logged and
                    // reported, and the link is not opened.
                    val builder = CustomTabsIntent.Builder().build()
                    builder.intent.setPackage("com.android.chrome")
                    builder.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    try {
                        builder.launchUrl(this@NewsContentActivity, uri)
                    }catch (e : ActivityNotFoundException){
                        LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading Exception="+e.message)
                        DeviceController.sendCrashlytics(e)
                    }
                }
            }
            return true
        }

        /**
         * Mirrors the String overload step for step, so any change to the routing must be made in
         * both methods.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading(view: WebView, request: ${request.url})")
            LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading scheme=${request.url}")
            when {
                request.url.toString().contains("&limited=app") || request.url.toString().contains("&act=404") -> {
                    LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading 404")
                    view.loadUrl(request.url.toString())
                }
                request.url.scheme == "news" -> {
                    LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading NEWS")
                    val query = FileController.splitQuery(request.url)
                    val intent = Intent(this@NewsContentActivity, NewsContentActivity::class.java)
                    intent.putExtra("news id", query["id"])
                    startActivity(intent)
                }
                else -> {
                    LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading ELSE")
                    val builder = CustomTabsIntent.Builder().build()
                    builder.intent.setPackage("com.android.chrome")
                    builder.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    try {
                        builder.launchUrl(this@NewsContentActivity, request.url)
                    }catch (e : ActivityNotFoundException){
                        LogUtil.dd("NewsContentActivity NewsWebViewClient shouldOverrideUrlLoading Exception="+e.message)
                        DeviceController.sendCrashlytics(e)
                    }
                }
            }
            return true
        }
    }
}
