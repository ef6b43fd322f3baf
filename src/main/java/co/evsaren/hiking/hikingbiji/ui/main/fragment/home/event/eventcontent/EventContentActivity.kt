/*
 * Shows one event's detail page in a WebView and adds floating buttons to share the event and to
 * collect or uncollect it. initViews reads the stored EID and the event_id extra into the view
 * model. onFirstNetworkReady fetches the event info, and once it emits, initFab wires the buttons.
 * onNetworkReady loads the page. EventWebViewClient keeps the app's own event pages inside the
 * WebView, opens "event" links as a new instance of this activity, and sends every other link to a
 * Chrome custom tab.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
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
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import autodispose2.autoDispose

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkVMActivity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.data.webService.geteventinfo.GetEventInfo
import co.evsaren.hiking.hikingbiji.databinding.ActivityEventContent2Binding

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.TimeUnit

class EventContentActivity : CheckNetworkVMActivity() {
    private lateinit var viewModel: EventContentViewModel
    private lateinit var binding: ActivityEventContent2Binding

    //Animation
    private lateinit var fab_open: Animation
    private lateinit var fab_close: Animation
    private lateinit var rotate_forward: Animation
    private lateinit var rotate_backward: Animation
    /**
     * Whether the share and collect buttons are expanded; only animateFAB flips it, and starting
     * at false means the first tap on the main button opens them.
     */
    private var isFabOpen = false

    /**
     * Toggles the button menu with matching animations and changes clickability, so collapsed
     * buttons stop taking taps; the animations must already be loaded by initAnimate.
     */
    private fun animateFAB() {
        if (isFabOpen) {
            binding.fabEventContentMainFab.startAnimation(rotate_backward)
            binding.fabEventContentShare.startAnimation(fab_close)
            binding.fabEventContentCollect.startAnimation(fab_close)
            binding.fabEventContentShare.isClickable = false
            binding.fabEventContentCollect.isClickable = false
            isFabOpen = false
        } else {
            binding.fabEventContentMainFab.startAnimation(rotate_forward)
            binding.fabEventContentShare.startAnimation(fab_open)
            binding.fabEventContentCollect.startAnimation(fab_open)
            binding.fabEventContentShare.isClickable = true
            binding.fabEventContentCollect.isClickable = true
            isFabOpen = true
        }
    }

    /**
     * Loads the four lateinit animations; initViews calls this first so they exist before any tap
     * on the main button.
     */
    private fun initAnimate() {
        fab_open = AnimationUtils.loadAnimation(this, R.anim.fab_open)
        fab_close = AnimationUtils.loadAnimation(this, R.anim.fab_close)
        rotate_forward = AnimationUtils.loadAnimation(this, R.anim.rotate_forward)
        rotate_backward = AnimationUtils.loadAnimation(this, R.anim.rotate_backward)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initAnimate()

        viewModel = ViewModelProvider(this).get(EventContentViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_content2)
        binding.vm = viewModel
        // Lets data-bound LiveData in the layout follow this activity's lifecycle.
        binding.lifecycleOwner = this

        // A missing EID becomes an empty string, which later makes initFab hide the collect
        // button.
        val eid = getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).getString("EID", "")!!
        viewModel.eid = eid
        val eventIdTmp = intent.getStringExtra("event_id")
        // A missing event_id extra becomes an empty string, so the check below catches it.
        viewModel.event_id = eventIdTmp ?: ""

        // With no event id, shows an error toast and returns before the back button listener is
        // set.
        if (viewModel.event_id == "") {
            Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show()
            return
        }
        binding.imageViewEventContentBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Enables JavaScript and DOM storage, disables caching and form or password saving, then loads
     * the detail page. With event_id "42" the URL is the base plus
     * "index.php?q=event&act=detail&id=42&limited=app". The "&limited=app" marker is what
     * shouldOverrideUrlLoading uses to keep the page in the WebView.
     */
    private fun initWebView() {
        binding.webViewEventContentContainer.isFocusable = true
        binding.webViewEventContentContainer.isFocusableInTouchMode = true
        binding.webViewEventContentContainer.settings.javaScriptEnabled = true
        binding.webViewEventContentContainer.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        binding.webViewEventContentContainer.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webViewEventContentContainer.settings.domStorageEnabled = true
        binding.webViewEventContentContainer.settings.databaseEnabled = true
        binding.webViewEventContentContainer.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        binding.webViewEventContentContainer.settings.saveFormData = false
        binding.webViewEventContentContainer.settings.savePassword = false
        // The system property "hikingbiji.service_url" overrides the base URL from resources when
        // it is set.
        binding.webViewEventContentContainer.loadUrl(System.getProperty("hikingbiji.service_url", resources.getString(R.string.service_url)) + "index.php?q=event&act=detail&id=" + viewModel.event_id + "&limited=app")
        binding.webViewEventContentContainer.webChromeClient = WebChromeClient()
        binding.webViewEventContentContainer.webViewClient = EventWebViewClient()
        val cookieManager = CookieManager.getInstance()
        // Clears stored cookies asynchronously, with no completion callback, and then allows new
        // cookies.
        cookieManager.removeAllCookies(null)
        cookieManager.setAcceptCookie(true)
    }

    inner class EventWebViewClient : WebViewClient() {
        /**
         * Reveals the main layout once a page finishes, undoing the hide done in onPageStarted.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (binding.constraintLayoutEventContentMain != null) {
                if (binding.constraintLayoutEventContentMain.visibility != View.VISIBLE) binding.constraintLayoutEventContentMain.visibility = View.VISIBLE
            }
        }

        /**
         * Hides the main layout when a load starts with no internet connection.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (!DeviceChecker.checkInternet(applicationContext)) {
                if (binding.constraintLayoutEventContentMain != null) {
                    binding.constraintLayoutEventContentMain.visibility = View.INVISIBLE
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            val mUri = Uri.parse(url)
            // URLs carrying "&limited=app" or "&act=404" reload in this WebView; all others leave
            // it.
            if (!mUri.toString().contains("&limited=app") && !mUri.toString().contains("&act=404")) {
                if (mUri.scheme == "event") {
                    val params = FileController.splitQuery(mUri)
                    val eventActivityIntent = Intent(this@EventContentActivity, EventContentActivity::class.java)
                    eventActivityIntent.putExtra("event_id", params["id"])
                    startActivity(eventActivityIntent)
                    return true
                }
                val builder = CustomTabsIntent.Builder().build()
                // Pinning the Chrome package means launchUrl throws ActivityNotFoundException when
                // Chrome is missing; that case is reported and logged.
                builder.intent.setPackage("com.android.chrome")
                builder.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                try {
                    builder.launchUrl(this@EventContentActivity, mUri)
                    return true
                } catch (e: ActivityNotFoundException) {
                    DeviceController.sendCrashlytics(e)
                    Log.e("EventContentActivity", "e : " + e.message)
                }

                // Returns true even when the tab could not open, so the WebView never navigates to
                // an external link itself.
                return true
            } else {
                view.loadUrl(mUri.toString())
                return true
            }
        }

        /**
         * Newer overload; routes request.url exactly as the string overload does.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (!request.url.toString().contains("&limited=app") && !request.url.toString().contains("&act=404")) {
                if (request.url.scheme == "event") {
                    val params = FileController.splitQuery(request.url)
                    val eventActivityIntent = Intent(this@EventContentActivity, EventContentActivity::class.java)
                    eventActivityIntent.putExtra("event_id", params["id"])
                    startActivity(eventActivityIntent)
                    return true
                }
                val builder = CustomTabsIntent.Builder().build()
                builder.intent.setPackage("com.android.chrome")
                builder.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                try {
                    builder.launchUrl(this@EventContentActivity, request.url)
                    return true
                } catch (e: ActivityNotFoundException) {
                    DeviceController.sendCrashlytics(e)
                    Log.e("EventContentActivity", "e : " + e.message)
                }

                return true
            } else {
                view.loadUrl(request.url.toString())
                return true
            }
        }
    }

    /**
     * Runs only after getEventInfo emits, via InitFabOnNetworkConsumer. Share taps are throttled
     * to one per 5 seconds and collect taps to one per second. Both subscriptions are disposed at
     * ON_DESTROY.
     */
    private fun initFab() {
        binding.fabEventContentShare.clicks().throttleFirst(5, TimeUnit.SECONDS).autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)).subscribe({
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            // The subject is the event name and the text is the event's share URL, sent through a
            // chooser.
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, viewModel.eventInfo.eventName)
            val extraText = viewModel.eventInfo.shareUrl
            shareIntent.putExtra(Intent.EXTRA_TEXT, extraText)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.notification_share)))
        }, { DeviceController.sendCrashlytics(it) })

        // Sets the collect icon and the activity result from the loaded collect status before any
        // toggle.
        collectStatusChange()

        // Collecting needs a logged-in EID, so the button is hidden without one.
        if (viewModel.eid == null || viewModel.eid == "") {
            binding.fabEventContentCollect.visibility = View.GONE
        }

        binding.fabEventContentMainFab.setOnClickListener {
            animateFAB()
        }
        binding.fabEventContentCollect.clicks().throttleFirst(1, TimeUnit.SECONDS).autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(EventCollectConsumer(this), NetworkErrorConsumer)
    }

    /**
     * Shows the filled or outline collect icon, then sets RESULT_OK with event_id and is_collect.
     * It runs at setup and after each successful toggle, so the caller always receives the latest
     * status.
     */
    private fun collectStatusChange() {
        if (viewModel.eventInfo.collectStatus) {
            binding.fabEventContentCollect.setImageResource(R.drawable.ic_collected_black_24dp)
        } else {
            binding.fabEventContentCollect.setImageResource(R.drawable.ic_collectable_black_24dp)
        }
        val intent = Intent()
        intent.putExtra("event_id", viewModel.event_id)
        intent.putExtra("is_collect", viewModel.eventInfo.collectStatus)
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onPause() {
        // Pauses the WebView before the activity itself pauses, and resumes it after the activity
        // resumes.
        binding.webViewEventContentContainer.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webViewEventContentContainer.onResume()
    }

    /**
     * Fetches the event info; on success the buttons are wired, and on error the throwable is
     * reported.
     */
    override fun onFirstNetworkReady() {
        viewModel.getEventInfo().autoDispose(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
            .subscribe(InitFabOnNetworkConsumer(this), NetworkErrorConsumer)
    }

    override fun onNetworkReady() {
        initWebView()
    }

    /**
     * Tells CheckNetworkVMActivity which included view is the lost-connection view.
     */
    override fun getIncludeLostConnectionViewId(): Int {
        return R.id.include_eventContent_lostConnectionView
    }

    /**
     * Shared error handler for the event info fetch and the collect clicks; it only reports the
     * throwable.
     */
    private object NetworkErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            DeviceController.sendCrashlytics(it)
        }
    }

    /**
     * Ignores the emitted GetEventInfo and just calls initFab on the held activity.
     */
    private class InitFabOnNetworkConsumer(activity: EventContentActivity) : Consumer<GetEventInfo> {
        val activity = activity

        override fun accept(t: GetEventInfo) {
            activity.initFab()
        }

    }

    /**
     * On each collect click, calls setEventCollection. Only a successful HTTP 200 flips the local
     * status, refreshes the icon and result, and shows a toast. For example, with the status
     * false, a 200 response makes it true, shows the collected icon and the "collected" toast.
     * Other responses change nothing, and errors are reported.
     */
    private class EventCollectConsumer(activity: EventContentActivity) : Consumer<Unit> {
        val activity = activity

        override fun accept(t: Unit) {
            activity.viewModel.setEventCollection().autoDispose(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)).subscribe({ response ->
                if (response.isSuccessful && response.code() == 200) {
                    activity.viewModel.eventInfo.collectStatus = !activity.viewModel.eventInfo.collectStatus
                    activity.collectStatusChange()
                    if (activity.viewModel.eventInfo.collectStatus) {
                        Toast.makeText(activity, activity.getString(R.string.collected), Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.cancel_collect_succeed), Toast.LENGTH_LONG).show()
                    }
                }
            }, { DeviceController.sendCrashlytics(it) })
        }

    }
}
