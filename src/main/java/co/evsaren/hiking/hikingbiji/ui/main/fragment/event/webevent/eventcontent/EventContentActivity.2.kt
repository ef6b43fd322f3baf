/*
 * Shows one event's web page in a WebView and lets the user share or collect that event. In
 * onCreate the intent extras are read before initWebView runs, because the page URL is built from
 * event_id. MyWebViewClient catches every link. Links with the trail scheme open
 * TrailContentActivity with request code 1023, and all other links open in a custom tab. A main
 * floating button expands or collapses the share and collect buttons. A collect tap chains an
 * authorization Single into EventContentViewModelCollectEvent, and CollectResponseConsumer or
 * CollectErrorConsumer then handle the result. When the trail screen returns a map result, this
 * activity forwards it with "is_collect" added and finishes.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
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
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.databinding.ActivityEventContentBinding
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentActivity
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

private const val TAG = "EventContentActivity"

class EventContentActivity : AppCompatActivity() {
    internal lateinit var binding: ActivityEventContentBinding
    private lateinit var viewModel: EventContentViewModel
    /**
     * Defaults to an empty string when the extra is missing. The page URL and the share text are
     * then built with an empty id.
     */
    private var event_id: String = ""
    private var event_title: String = ""
    /**
     * Internal so that CollectResponseConsumer can read and flip it. It starts from the
     * "is_collect" extra.
     */
    internal var isCollect : Boolean = false

    /**
     * Tracks whether the share and collect buttons are expanded. Only animateFAB changes it.
     */
    private var isFabOpen = false
    private lateinit var fab_open: Animation
    private lateinit var fab_close: Animation
    private lateinit var rotate_forward: Animation
    private lateinit var rotate_backward: Animation

    private fun initWebView() {
        binding.webViewEventcontentContainer.isFocusable = true
        binding.webViewEventcontentContainer.isFocusableInTouchMode = true
        binding.webViewEventcontentContainer.settings.javaScriptEnabled = true
        binding.webViewEventcontentContainer.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        binding.webViewEventcontentContainer.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webViewEventcontentContainer.settings.domStorageEnabled = true
        binding.webViewEventcontentContainer.settings.databaseEnabled = true
        binding.webViewEventcontentContainer.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.webViewEventcontentContainer.settings.saveFormData = false
        binding.webViewEventcontentContainer.settings.savePassword = false
        // A system property named "hikingbiji.service_url" overrides the string resource. The base
        // is joined directly to "index.php", so it has to end with a slash. With event_id 42 the
        // appended part is index.php?q=event&act=detail&id=42&limited=app.
        binding.webViewEventcontentContainer.loadUrl(System.getProperty("hikingbiji.service_url", resources.getString(R.string.service_url)) + "index.php?q=event&act=detail&id=" + event_id + "&limited=app")

        binding.webViewEventcontentContainer.webChromeClient = WebChromeClient()
        binding.webViewEventcontentContainer.webViewClient = MyWebViewClient()

        val cookieManager = CookieManager.getInstance()
        // CookieManager is a process-wide singleton, so this clears cookies for every WebView in
        // the app, not only this one.
        cookieManager.removeAllCookies(null)
        cookieManager.setAcceptCookie(true)
    }

    /**
     * An inner class so that it can reach binding and start activities from this screen.
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (binding.constraintLayoutEventcontentMain != null) {
                if (binding.constraintLayoutEventcontentMain.visibility != View.VISIBLE)
                    binding.constraintLayoutEventcontentMain.visibility = View.VISIBLE
            }
        }

        /**
         * The main layout is hidden while a page loads only when internet is available. Offline,
         * it stays as it was, and onPageFinished makes it visible again.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (DeviceChecker.checkInternet(applicationContext)) {
                if (binding.constraintLayoutEventcontentMain != null)
                    binding.constraintLayoutEventcontentMain.visibility = View.INVISIBLE
            }
        }

        // 用來攔截 trail:// 物件
        @SuppressLint("ObsoleteSdkInt")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // API Below 24 use shouldOverrideUrlLoading(WebView view, String url)
            val uri = Uri.parse(url)
            // Takes the first "id" query value as the trail_id extra.
            if (uri.scheme == "trail") {
                val intent = Intent(this@EventContentActivity, TrailContentActivity::class.java)
                intent.putExtra("trail_id", uri.getQueryParameters("id")[0])
                // onActivityResult matches this request code.
                startActivityForResult(intent, 1023)
                return true
            }
            // Custom Tab Setup
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            // Pins the custom tab to the one browser package named here. If that package is
            // missing, launchUrl throws ActivityNotFoundException, which is caught below, reported
            // and logged, and the link is not opened.
            customTabsIntent.intent.setPackage("com.android.chrome")
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            try {
                customTabsIntent.launchUrl(this@EventContentActivity, uri)
            } catch (e: ActivityNotFoundException) {
                DeviceController.sendCrashlytics(e)
                Log.e(TAG, "e : " + e.message)
            }

            // Returning true in every branch means the WebView itself never navigates to a clicked
            // link.
            return true
        }

        /**
         * On API 24 and up the WebView calls this overload instead of the String one, so the same
         * routing is repeated here.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            req: WebResourceRequest
        ): Boolean {
            // Redirect to deep link page.
            // Only called for API level >= 24.
            if (req.url.scheme == "trail") {
                val intent = Intent(
                    this@EventContentActivity,
                    TrailContentActivity::class.java
                )
                intent.putExtra("trail_id", req.url.getQueryParameters("id")[0])
                startActivityForResult(intent, 1023)
                return true
            }
            // Custom Tab Setup
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.intent.setPackage("com.android.chrome")
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            try {
                customTabsIntent.launchUrl(this@EventContentActivity, req.url)
            } catch (e: ActivityNotFoundException) {
                DeviceController.sendCrashlytics(e)
                Log.e(TAG, "e : " + e.message)
            }

            return true
        }
    }

    /**
     * View animations move only what is drawn, so clickability is set by hand alongside each
     * animation to match the expanded or collapsed state.
     */
    fun animateFAB() {
        if (isFabOpen) {
            binding.fabEventcontentMainFab.startAnimation(rotate_backward)
            binding.fabEventcontentShare.startAnimation(fab_close)
            binding.fabEventcontentCollect.startAnimation(fab_close)
            binding.fabEventcontentShare.isClickable = false
            binding.fabEventcontentCollect.isClickable = false
            isFabOpen = false
        } else {
            binding.fabEventcontentMainFab.startAnimation(rotate_forward)
            binding.fabEventcontentShare.startAnimation(fab_open)
            binding.fabEventcontentCollect.startAnimation(fab_open)
            binding.fabEventcontentShare.isClickable = true
            binding.fabEventcontentCollect.isClickable = true
            isFabOpen = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results and all other request codes are ignored.
        if (resultCode != RESULT_OK) return

        if (requestCode == 1023) {
            val returnType = data!!.getIntExtra("RETURN_TYPE", -1)
            val fileName = data.getStringExtra("OFFLINE_MAP_FILE_NAME")

            // The result is forwarded only if it carries a return type or an offline map file
            // name. For example, returnType -1 with a null fileName leaves this screen open.
            if (returnType != -1 || fileName != null) {
                data.putExtra("is_collect", isCollect)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when no earlier page
        // remains.
        if (binding.webViewEventcontentContainer.canGoBack())
            binding.webViewEventcontentContainer.goBack()
        else
            super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to exist before initWebView and the click wiring below use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_content)
        viewModel = ViewModelProvider(this).get(EventContentViewModel::class.java)
        binding.vm = viewModel
        binding.lifecycleOwner = this

        event_id = intent.getStringExtra("event_id") ?: ""
        event_title = intent.getStringExtra("event_title") ?: ""
        isCollect = intent.getBooleanExtra("is_collect", false)

        // animation
        fab_open = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_open)
        fab_close = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_close)
        rotate_forward = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate_forward)
        rotate_backward = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate_backward)

        initWebView()

        // Sets the initial icon from the state passed in. CollectResponseConsumer swaps it after
        // each successful toggle.
        if (isCollect)
            binding.fabEventcontentCollect.setImageResource(R.drawable.ic_collected_black_24dp)
        else
            binding.fabEventcontentCollect.setImageResource(R.drawable.ic_collectable_black_24dp)

        // 沒有eid時隱藏收藏按鈕
        if (viewModel.eid == null || viewModel.eid == "")
            binding.fabEventcontentCollect.visibility = View.GONE

        binding.imageViewEventcontentBack.setOnClickListener { onBackPressed() }

        // throttleFirst lets one tap through per second, and AutoDispose ends the subscription at
        // ON_DESTROY.
        binding.fabEventcontentShare.clicks().throttleFirst(1, TimeUnit.SECONDS).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe {
            val eventShareIntent = Intent(Intent.ACTION_SEND)
            eventShareIntent.type = "text/plain"
            eventShareIntent.putExtra(Intent.EXTRA_SUBJECT, event_title)
            eventShareIntent.putExtra(
                Intent.EXTRA_TEXT,
                resources.getString(R.string.eventUrl) + event_id
            )

            startActivity(Intent.createChooser(eventShareIntent, getString(R.string.notification_share)))
        }

        binding.fabEventcontentCollect.clicks().throttleFirst(1, TimeUnit.SECONDS).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe {
            // Disabled so that the request cannot be sent again until CollectResponseConsumer
            // turns the button back on.
            binding.fabEventcontentCollect.isClickable = false
            // The authorization Single's value is flatMapped into a collect call keyed by
            // event_id. The result is observed on the main thread because both consumers touch
            // views and show toasts.
            AuthorizationController.executeNewThreadBySingle(this)
                .flatMap(EventContentViewModelCollectEvent().also { it.viewModel = viewModel; it.collectionKey = event_id })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CollectResponseConsumer(this), CollectErrorConsumer)
        }

        // Each throttled tap on the main button toggles the expanded state through animateFAB.
        binding.fabEventcontentMainFab.clicks().throttleFirst(1, TimeUnit.SECONDS).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))).subscribe {
            animateFAB()
        }
        binding.imageViewEventcontentBack.setOnClickListener { onBackPressed() }
    }
}
