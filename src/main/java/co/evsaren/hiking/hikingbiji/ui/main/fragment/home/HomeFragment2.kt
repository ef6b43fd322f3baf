/*
 * Shows the home screen as a WebView that loads a server page and turns links with custom schemes
 * into native screens. onViewCreated sets up the WebView and loads a URL built from a base URL, a
 * fixed path and, when the view model's eid is non-empty, an eid parameter. The inner
 * WebViewClient handles navigation. The news, review, event and mission schemes open content
 * screens using the query "id". The "more" scheme opens list screens chosen by "type". Other links
 * load in place, go to an outside app, or open in a custom tab, depending on which overload
 * WebView calls. onPageFinished hides the WebView while offline and shows it again once online,
 * and onStartNetwork reloads it while it is hidden.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkFragment
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController
import co.evsaren.hiking.hikingbiji.databinding.FragmentMainHome2Binding
import co.evsaren.hiking.hikingbiji.ui.faketrackbuilder.FakeTrackBuilderActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent.EventContentActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.EventListActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newscontent.NewsContentActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewcontent.ReviewContentActivity
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist.ReviewListActivity
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity
import com.bumptech.glide.Glide

class HomeFragment2 : CheckNetworkFragment() {
    companion object {
        /**
         * Holds this fragment's WebView from onViewCreated until onDestroyView sets it back to
         * null, so any reader must handle null outside that window.
         */
        @JvmField
        var webView: WebView? = null

        @JvmStatic
        fun newInstance(): HomeFragment2 {
            // The attached Bundle is empty, so arguments is non-null but carries no keys.
            val args = Bundle()
            val fragment = HomeFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Appended directly after the base URL, so that URL must end with "/" or the path joins badly.
     * It already contains "?", which is why the eid parameter below is added with "&".
     */
    private val HOME_WEB_SUB_URL = "index.php?q=app&act=index&limited=app"

    //View ID for showing lost connection component
    override fun getLostConnectionViewId(): Int {
        return R.id.include_home2_lostConnectionView
    }

    override fun onNetworkReady() {
        //初次開啟網路時
        //When the network is onboard the very first time
    }

    override fun onStartNetwork() {
        // Both conditions are needed. INVISIBLE is set only by onPageFinished while offline, so
        // this reloads a page that failed for lack of network. The reload runs onPageFinished
        // again, which makes the view visible once the device is online.
        if (binding.webViewHome2.visibility == View.INVISIBLE && DeviceChecker.checkInternet(context)) {
            binding.webViewHome2.reload()
        }
    }

    /**
     * Assigned in createContentView; any lifecycle method that reads it earlier throws, because it
     * is lateinit.
     */
    lateinit var binding: FragmentMainHome2Binding
    lateinit var viewModel: HomeViewModel2

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtil.logVerbose("HomeFragment2 buildFragmentView")

        // Scoped to this fragment, so the same instance and its lazily read eid survive a
        // configuration change.
        viewModel = ViewModelProvider(this).get(HomeViewModel2::class.java)

        //Bind layout and view model
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_main_home2,
            container,
            false
        )
        // Gives the layout's binding expressions access to the view model.
        binding.vm = viewModel

        return binding.root
    }

    override fun onCreateViewNetwork() {

    }

    override fun onDestroyView() {
        // Cleared before super so the static field never points at the WebView of a destroyed
        // view.
        webView = null
        super.onDestroyView()
    }

    override fun onCreateNetwork() {
    }

    override fun onPause() {
        // The WebView is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the fragment is active.
        binding.webViewHome2.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webViewHome2.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.logVerbose("HomeFragment2 onViewCreated")

        binding.imageViewHome2TestButton.setOnClickListener {
            val intent = Intent(activity, FakeTrackBuilderActivity::class.java)
            startActivity(intent)
        }

        // Publishes the live WebView through the companion field; onDestroyView clears it.
        webView = binding.webViewHome2

        // thumbnail(0.1f) shows a tenth-size version of the title image first, then replaces it
        // with the full image.
        Glide.with(requireContext())
            .load(R.drawable.ic_home_titlebar)
            .thumbnail(0.1f)
            .into(binding.imageViewHome2TitleImage)

        binding.webViewHome2.isFocusable = true
        binding.webViewHome2.isFocusableInTouchMode = true
        binding.webViewHome2.settings.javaScriptEnabled = true
        // Every load goes to the network. When offline the page fails, and onPageFinished then
        // hides the view until onStartNetwork reloads it.
        binding.webViewHome2.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webViewHome2.settings.domStorageEnabled = true
        binding.webViewHome2.settings.databaseEnabled = true
        binding.webViewHome2.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.webViewHome2.webChromeClient = WebChromeClient()
        // Resolves to the inner WebViewClient class below, not to the platform class of the same
        // name.
        binding.webViewHome2.webViewClient = WebViewClient()

        // A system property, when set, takes the place of the service_url string resource. For
        // example, an eid of "abc" gives base + "index.php?q=app&act=index&limited=app&eid=abc".
        // An empty eid leaves out the parameter.
        var onWebLoadUrl = if (viewModel.eid == "") {
            System.getProperty("hikingbiji.service_url", getString(R.string.service_url)) + HOME_WEB_SUB_URL
        } else {
            //有用戶登入
            //Add user's EID to the URL if logged
            System.getProperty("hikingbiji.service_url", getString(R.string.service_url)) + HOME_WEB_SUB_URL + "&eid=${viewModel.eid}"
        }
        LogUtil.logVerbose("HomeFragment2 onViewCreated $onWebLoadUrl")
        binding.webViewHome2.loadUrl(onWebLoadUrl)
    }

    /**
     * Inner so that it can use the fragment's binding, activity and context.
     */
    inner class WebViewClient : android.webkit.WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            LogUtil.logVerbose("HomeFragment2: WebViewClient: onPageFinished")
            if (binding.webViewHome2 != null) {
                // Three outcomes follow. Offline sets INVISIBLE. Online while INVISIBLE sets
                // VISIBLE. Online while already VISIBLE changes nothing.
                if (!DeviceChecker.checkInternet(context)) {
                    binding.webViewHome2.visibility = View.INVISIBLE
                }

                if (DeviceChecker.checkInternet(context) && binding.webViewHome2.visibility == View.INVISIBLE) {
                    binding.webViewHome2.visibility = View.VISIBLE
                }
            }
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            LogUtil.logVerbose("HomeFragment2: WebViewClient: onPageStarted - url:" + url)
            super.onPageStarted(view, url, favicon)
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
            LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading(view: WebView, request: ${request?.url})")

            // A null request or null URL skips all handling, and the link is consumed with nothing
            // opened.
            request?.url?.let {
                // The "id" and "type" lookups below read query values from this result.
                val splits = FileController.splitQuery(it)
                LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: splits=$splits")
                when (it.scheme) {
                    "news" -> {
                        LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: news ${splits["id"]}")
                        val intent = Intent(activity, NewsContentActivity::class.java)
                        // The extra keys are exact strings and differ per screen: "news id" and
                        // "review id" contain a space, while "event_id" and "mission_id" use an
                        // underscore.
                        intent.putExtra("news id", splits["id"])
                        activity!!.startActivity(intent)
                        return true
                    }
                    "review" -> {
                        LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: review")
                        val intent = Intent(activity, ReviewContentActivity::class.java)
                        intent.putExtra("review id", splits["id"])
                        activity!!.startActivity(intent)
                        return true
                    }
                    "event" -> {
                        LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: event")
                        val intent = Intent(activity, EventContentActivity::class.java)
                        intent.putExtra("event_id", splits["id"])
                        activity!!.startActivity(intent)
                        return true
                    }
                    "mission" -> {
                        LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: mission")
                        val intent = Intent(activity, MissionActivity::class.java)
                        intent.putExtra("mission_id", splits["id"])
                        // Called on the host activity with request code 1012, so the result goes
                        // to the activity's onActivityResult and not to this fragment's.
                        activity!!.startActivityForResult(intent, 1012)
                        return true
                    }
                    "album" -> {
                        LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: album")
                        // Album links are consumed without opening anything.
                        return true
                    }
                    "more" -> {
                        LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: more")
                        // The query's type picks a list screen. Mission, album and any unknown
                        // type are consumed with nothing opened.
                        when (splits["type"]) {
                            "news" -> {
                                LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: more: news")
                                val intent = Intent(activity, NewsListActivity::class.java)
                                activity!!.startActivity(intent)
                                return true
                            }
                            "review" -> {
                                LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: more: review")
                                val intent = Intent(activity, ReviewListActivity::class.java)
                                activity!!.startActivity(intent)
                                return true
                            }
                            "event" -> {
                                LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: more: event")
                                val intent = Intent(activity, EventListActivity::class.java)
                                activity!!.startActivity(intent)
                                return true
                            }
                            "mission" -> {
                                LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: more: mission")
                                return true
                            }
                            "album" -> {
                                LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: more: album")
                                return true
                            }
                            else -> return true
                        }
                    }
                }
                // Reached by any scheme not matched above, such as http or https.
                LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading: else")
                val url = it.toString()
                // This is a substring test on the whole URL. A link containing browser_only=true
                // is handed to an outside app through ACTION_VIEW, and any other link replaces the
                // page in this WebView.
                if (url.contains("browser_only=true")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } else {
                    view.loadUrl(url)
                }
            }

            return true
        }

        /**
         * This overload takes the URL as a string. It routes the same schemes without logging and
         * has no "more" mission case, so that type falls to else. Unmatched links open in a custom
         * tab rather than in this WebView, and browser_only is not checked.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading (view: WebView?, url: $url)")
            val uri = Uri.parse(url)
            val splits = FileController.splitQuery(uri)
            when (uri.scheme) {
                "news" -> {
                    val intent = Intent(activity, NewsContentActivity::class.java)
                    intent.putExtra("news id", splits["id"])
                    activity!!.startActivity(intent)
                    return true
                }
                "review" -> {
                    val intent = Intent(activity, ReviewContentActivity::class.java)
                    intent.putExtra("review id", splits["id"])
                    activity!!.startActivity(intent)
                    return true
                }
                "mission" -> {
                    val intent = Intent(activity, MissionActivity::class.java)
                    intent.putExtra("mission_id", splits["id"])
                    activity!!.startActivityForResult(intent, 1012)
                    return true
                }
                "event" -> {
                    val intent = Intent(activity, EventContentActivity::class.java)
                    intent.putExtra("event_id", splits["id"])
                    activity!!.startActivity(intent)
                    return true
                }
                "album" -> {
                    return true
                }
                "more" -> {
                    when (splits["type"]) {
                        "news" -> {
                            val intent = Intent(activity, NewsListActivity::class.java)
                            activity!!.startActivity(intent)
                            return true
                        }
                        "review" -> {
                            val intent = Intent(activity, ReviewListActivity::class.java)
                            activity!!.startActivity(intent)
                            return true
                        }
                        "event" -> {
                            val intent = Intent(activity, EventListActivity::class.java)
                            activity!!.startActivity(intent)
                            return true
                        }
                        "album" -> {
                            return true
                        }
                        else -> return true
                    }
                }
            }

            // Any other link is opened in a Chrome custom tab
            val builder = CustomTabsIntent.Builder()
            val intent = builder.build()
            // Restricting the tab to the Chrome package makes launchUrl throw
            // ActivityNotFoundException when Chrome is absent. That case is caught, reported and
            // logged, and the link is not opened.
            intent.intent.setPackage("com.android.chrome")
            intent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            try {
                intent.launchUrl(context!!, uri)
            } catch (e: ActivityNotFoundException) {
                DeviceController.sendCrashlytics(e)
                LogUtil.logVerbose("HomeFragment2: WebViewClient: shouldOverrideUrlLoading (view: WebView?, url: String?): Exception ${e.message}")
            }

            // Also reached after a failed launch, so the WebView never navigates by itself from
            // this overload.
            return true
        }
    }
}
