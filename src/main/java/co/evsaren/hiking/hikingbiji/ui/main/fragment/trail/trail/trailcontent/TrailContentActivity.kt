/*
 * Shows a trail's web page in a WebView and lets the user share or collect the trail from a
 * floating action button menu. onCreate reads the trail id, title and collected flag from the
 * launching intent, then sets up the WebView, whose URL embeds that id. The inner web client keeps
 * links to the service host in the WebView and sends other web links to a Chrome Custom Tab. It
 * turns download links into a GPX download and gpx links into a preview screen, and a result from
 * that screen is passed on to this activity's caller before it finishes. The collect button calls
 * the view model and reports the new collected state through setResult, and both collecting and
 * downloading depend on the view model's eid being non-empty.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent

import android.annotation.SuppressLint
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

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController
import co.evsaren.hiking.hikingbiji.databinding.ActivityTrailContentBinding
import co.evsaren.hiking.hikingbiji.ui.gpxpreview.GpxPreviewActivity
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity

import com.jakewharton.rxbinding4.view.clicks

import java.util.concurrent.TimeUnit

/**
 * Log tag shared by the activity and its inner web client.
 */
private val TAG = TrailContentActivity::class.simpleName

class TrailContentActivity : AppCompatActivity() {
    lateinit var binding: ActivityTrailContentBinding
    /**
     * Read from the "trail_id" extra in onCreate before initWebview runs, because the page URL,
     * the share text and the collect request all use it.
     */
    var trail_id: String = ""
    /**
     * Falls back to the default trail title string; that default also decides whether the main FAB
     * is hidden.
     */
    var trail_title: String = ""

    private lateinit var viewModel: TrailContentViewModel

    private lateinit var fab_open: Animation
    private lateinit var fab_close: Animation
    private lateinit var rotate_forward: Animation
    private lateinit var rotate_backward: Animation

    private var isFabOpen = false
    /**
     * Mirrors whether the trail is collected; every successful collect call flips it, and it is
     * sent back to the caller as the "is_collect" extra.
     */
    var isCollect = false

    private var unConnection = false

    /**
     * Configures the WebView with JavaScript, DOM storage and database on, caching off and form or
     * password saving off. It then loads the trail page and attaches the clients that handle page
     * state and link routing.
     */
    private fun initWebview() {
        binding.apply {
            webViewTrailcontentContainer.isFocusable = true
            webViewTrailcontentContainer.isFocusableInTouchMode = true
            webViewTrailcontentContainer.settings.javaScriptEnabled = true
            webViewTrailcontentContainer.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webViewTrailcontentContainer.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            webViewTrailcontentContainer.settings.domStorageEnabled = true
            webViewTrailcontentContainer.settings.databaseEnabled = true
            webViewTrailcontentContainer.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webViewTrailcontentContainer.settings.saveFormData = false
            webViewTrailcontentContainer.settings.savePassword = false
            // The base URL comes from the "hikingbiji.service_url" system property when it is set,
            // otherwise from the service_url resource. isServiceHost uses the same source, so
            // links back to that host stay in this WebView.
            webViewTrailcontentContainer
                .loadUrl(
                    System.getProperty("hikingbiji.service_url", resources.getString(R.string.service_url)) +
                        "index.php?q=app&act=trail&id=$trail_id&limited=app"
                )
            webViewTrailcontentContainer.webChromeClient = WebChromeClient()
            webViewTrailcontentContainer.webViewClient = MyWebViewClient()
            // Clears stored cookies and keeps cookie acceptance on for the pages the WebView
            // loads.
            CookieManager.getInstance().apply {
                removeAllCookies(null)
                setAcceptCookie(true)
            }
        }
    }

    /**
     * Toggles the FAB menu: it rotates the main button and animates the share and collect buttons
     * in or out. They are made unclickable while closed, so the hidden buttons ignore taps.
     */
    fun animateFAB() {
        if (isFabOpen) {
            binding.fabTrailcontentMainFab.startAnimation(rotate_backward)
            binding.fabTrailcontentShare.startAnimation(fab_close)
            binding.fabTrailcontentCollect.startAnimation(fab_close)
            binding.fabTrailcontentShare.isClickable = false
            binding.fabTrailcontentCollect.isClickable = false
            isFabOpen = false
        } else {
            binding.fabTrailcontentMainFab.startAnimation(rotate_forward)
            binding.fabTrailcontentShare.startAnimation(fab_open)
            binding.fabTrailcontentCollect.startAnimation(fab_open)
            binding.fabTrailcontentShare.isClickable = true
            binding.fabTrailcontentCollect.isClickable = true
            isFabOpen = true
        }
    }

    /**
     * Request code 1005 is the one used when the gpx link opens GpxPreviewActivity. On RESULT_OK
     * the preview's result intent gets the current collected flag and is passed straight to this
     * activity's caller, then the activity closes. Any other code or result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1005) {
            // set data
            data?.apply { putExtra("is_collect", isCollect) }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /**
     * Inner class so it can reach the binding, the view model and the activity's context when
     * routing links.
     */
    inner class MyWebViewClient : WebViewClient() {
        /**
         * Matches the service host exactly or any subdomain of it, ignoring case. If the service
         * host is "svc.test", then "svc.test" and "m.svc.test" match, but "othersvc.test" does
         * not, because the suffix must begin with a dot. A null host never matches.
         */
        private fun isServiceHost(host: String?): Boolean {
            val serviceHost = Uri.parse(System.getProperty("hikingbiji.service_url", resources.getString(R.string.service_url))).host ?: ""
            return host != null &&
                (host.equals(serviceHost, ignoreCase = true) || host.endsWith(".$serviceHost", ignoreCase = true))
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Shows the main layout again once a page finishes, undoing the hiding done in
            // onPageStarted.
            binding.constraintLayoutTrailcontentMain?.takeIf { it.visibility != View.VISIBLE }?.apply {
                visibility = View.VISIBLE
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Hides the main layout when DeviceChecker reports no internet as a load starts, so
            // the failed page is not shown.
            if (!DeviceChecker.checkInternet(applicationContext)) {
                binding.constraintLayoutTrailcontentMain?.apply {
                    visibility = View.INVISIBLE
                }
            }
        }

        /**
         * Older string-based callback, kept alongside the WebResourceRequest overload below with
         * the same routing. It always returns true, so the WebView never follows a link by itself.
         * Service-host pages are reloaded here explicitly with loadUrl, and all other links are
         * either handed off or dropped.
         */
        override fun shouldOverrideUrlLoading(view: WebView, str: String?): Boolean {
            val uri = Uri.parse(str)
            if (uri.scheme == "https" || uri.scheme == "http") {
                // Go back to web view and external link to Chrome app
                if (isServiceHost(uri.host)) {
                    view.loadUrl(uri.toString())
                } else {
                    // Web links to other hosts open in a Custom Tab pinned to the Chrome package.
                    // If Chrome is not installed, launchUrl throws ActivityNotFoundException; that
                    // is reported and logged, and the link is not opened.
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    customTabsIntent.intent.setPackage("com.android.chrome")
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    try {
                        customTabsIntent.launchUrl(this@TrailContentActivity, uri)
                    } catch (e: ActivityNotFoundException) {
                        DeviceController.sendCrashlytics(e)
                        Log.e(TAG, "e : " + e.message)
                    }
                }
            } else {
                // Query parameters of the custom-scheme link, looked up below by "url", "title"
                // and "id".
                val params = FileController.splitQuery(uri)
                if (uri.scheme == "download") {
                    // Downloading needs a non-empty eid from the view model; without one the user
                    // is sent to SSO login and this screen closes.
                    if (viewModel.eid != null && viewModel.eid != "") {
                        // The first argument is the file name between the last "/" and the last
                        // "." of the url parameter. For example, ".../files/abc123.gpx" gives
                        // "abc123", and an empty url gives "".
                        GPXFileController.downloadGpxFile(
                            if (params["url"] != "") { (params["url"])!!.substring((params["url"])!!.lastIndexOf("/") + 1, (params["url"])!!.lastIndexOf(".")) } else {
                                ""
                            },
                            params["title"], params["url"],
                            applicationContext, 0
                        )
                        Toast.makeText(
                            this@TrailContentActivity, params["title"] + " " + getString(R.string.start_download),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        return true
                    } else {
                        with(Intent(this@TrailContentActivity, SsoLoginActivity::class.java)) {
                            putExtra("FROM_MAIN_ACTIVITY", true)
                            startActivity(this)
                        }
                        finish()
                    }
                } else if (uri.scheme == "gpx") {
                    if (params["id"] != null && params["id"] != "") {
                        Log.i(TAG, "gpx_id: " + params["id"])
                    }
                    // Opens the GPX preview for the link's id parameter; the id is logged only
                    // when it is non-empty, but the preview starts either way. Request code 1005
                    // routes the preview's result to onActivityResult.
                    val intent = Intent(this@TrailContentActivity, GpxPreviewActivity::class.java)
                    intent.putExtra("GPX_FROM", 23611)
                    intent.putExtra("GPX_ID", params["id"])
                    startActivityForResult(intent, 1005)
                }
            }
            // Links with any other scheme fall through to here and are consumed without loading.
            return true
        }

        /**
         * Same routing as the string overload above, reading the scheme, host and query from
         * request.url instead of parsing a string.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (request.url.scheme == "https" || request.url.scheme == "http") {
                // Go back to web view and external link to Chrome app
                if (isServiceHost(request.url.host)) {
                    view.loadUrl(request.url.toString())
                } else {
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    customTabsIntent.intent.setPackage("com.android.chrome")
                    customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    try {
                        customTabsIntent.launchUrl(this@TrailContentActivity, request.url)
                    } catch (e: ActivityNotFoundException) {
                        DeviceController.sendCrashlytics(e)
                        Log.e(TAG, "e : " + e.message)
                    }
                }
            } else {
                val params = FileController.splitQuery(request.url)
                if (request.url.scheme == "download") {
                    if (viewModel.eid != null && viewModel.eid != "") {
                        GPXFileController.downloadGpxFile(
                            if (params["url"] != "") { (params["url"])!!.substring((params["url"])!!.lastIndexOf("/") + 1, (params["url"])!!.lastIndexOf(".")) } else {
                                ""
                            },
                            params["title"], params["url"],
                            applicationContext, 0
                        )
                        Toast.makeText(
                            this@TrailContentActivity, params["title"] + " " + getString(R.string.start_download),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        // Returns early only after a download starts; every other branch reaches
                        // the final return, which is also true.
                        return true
                    } else {
                        with(Intent(this@TrailContentActivity, SsoLoginActivity::class.java)) {
                            putExtra("FROM_MAIN_ACTIVITY", true)
                            startActivity(this)
                        }
                        finish()
                    }
                } else if (request.url.scheme == "gpx") {
                    if (params["id"] != null && params["id"] != "") {
                        Log.i(TAG, "gpx_id: " + params["id"])
                    }
                    val intent = Intent(this@TrailContentActivity, GpxPreviewActivity::class.java)
                    intent.putExtra("GPX_FROM", 23611)
                    intent.putExtra("GPX_ID", params["id"])
                    startActivityForResult(intent, 1005)
                }
            }
            return true
        }
    }

    /**
     * Back steps through the WebView's own history first and only leaves the activity when there
     * is nothing to go back to.
     */
    override fun onBackPressed() {
        if (binding.webViewTrailcontentContainer.canGoBack()) {
            binding.webViewTrailcontentContainer.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Pauses the WebView before the activity's own pause.
     */
    override fun onPause() {
        binding.webViewTrailcontentContainer.onPause()
        super.onPause()
    }

    /**
     * Resumes the WebView only after the activity itself has resumed, mirroring onPause.
     */
    override fun onResume() {
        super.onResume()
        binding.webViewTrailcontentContainer.onResume()
    }

    @SuppressLint("AutoDispose")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is created before the binding because the layout is bound to it as vm
        // just after.
        viewModel = ViewModelProvider(this).get(TrailContentViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trail_content)
        binding.vm = viewModel
        binding.lifecycleOwner = this

        trail_id = intent.getStringExtra("trail_id") ?: ""
        trail_title = intent.getStringExtra("trail_title") ?: getString(R.string.title_trail)
        // With no title extra the default title is used, and the main FAB is hidden. A caller that
        // passes exactly the default title string gets the same result.
        if (trail_title == getString(R.string.title_trail)) {
            binding.fabTrailcontentMainFab.visibility = View.INVISIBLE
        }
        isCollect = intent.getBooleanExtra("is_collect", false)

        // The four FAB animations must be loaded before any click can reach animateFAB.
        fab_open = AnimationUtils.loadAnimation(this, R.anim.fab_open)
        fab_close = AnimationUtils.loadAnimation(this, R.anim.fab_close)
        rotate_forward = AnimationUtils.loadAnimation(this, R.anim.rotate_forward)
        rotate_backward = AnimationUtils.loadAnimation(this, R.anim.rotate_backward)

        initWebview()

        binding.imageViewTrailcontentBack.setOnClickListener { onBackPressed() }

        // Check Trail be collected
        if (isCollect) {
            binding.fabTrailcontentCollect.setImageResource(R.drawable.ic_collected_black_24dp)
        } else {
            binding.fabTrailcontentCollect.setImageResource(R.drawable.ic_collectable_black_24dp)
        }

        // Hide collect button without eid
        if (viewModel.eid == null || viewModel.eid == "") {
            binding.fabTrailcontentCollect.visibility = View.GONE
        }

        // throttleFirst lets one tap through per second and drops the rest. The share text is the
        // trailUrl resource followed by the trail id, offered through a chooser.
        binding.fabTrailcontentShare.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                MinevelUtil.logEventTrailShare(applicationContext, trail_id, trail_title)
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, trail_title)
                share.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.trailUrl) + trail_id)
                startActivity(Intent.createChooser(share, getString(R.string.notification_share)))
            }

        binding.fabTrailcontentCollect.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // The collect button stays unclickable until the request succeeds, fails or
                // errors, so a toggle cannot start twice. The request is disposed when the
                // activity reaches ON_DESTROY.
                binding.fabTrailcontentCollect.isClickable = false
                viewModel.collectEvent(trail_id)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(
                        {
                            // Only an HTTP 200 counts as success. The icon and isCollect flip, and
                            // the analytics event and success toast happen only when collecting,
                            // not when uncollecting.
                            if (it.isSuccessful && it.code() == 200) {
                                if (!isCollect) {
                                    MinevelUtil.logEventTrailCollect(applicationContext, trail_id, trail_title)
                                    binding.fabTrailcontentCollect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_collected_black_24dp))
                                    Toast.makeText(this, getString(R.string.collect_trail_succeed), Toast.LENGTH_LONG).show()
                                } else {
                                    binding.fabTrailcontentCollect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_collectable_black_24dp))
                                }
                                isCollect = !isCollect
                                // The new collected state becomes this activity's result, so a
                                // caller sees it even when the user just presses back.
                                Intent().apply { putExtra("is_collect", isCollect) }.also {
                                    setResult(Activity.RESULT_OK, it)
                                }
                            } else {
                                // Any other response reports its error body and shows the failure
                                // toast; isCollect and the icon stay as they were.
                                it.errorBody()?.let { body -> DeviceController.sendCrashlytics(body) }
                                Toast.makeText(this, getString(R.string.collect_failed), Toast.LENGTH_LONG).show()
                            }
                            binding.fabTrailcontentCollect.isClickable = true
                        },
                        { error ->
                            error.printStackTrace()
                            DeviceController.sendCrashlytics(error)
                            binding.fabTrailcontentCollect.isClickable = true
                        }
                    )
            }
        // Toggle the FAB menu
        binding.fabTrailcontentMainFab.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { animateFAB() }
    }
}
