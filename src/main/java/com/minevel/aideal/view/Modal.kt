/*
 * Shows a campaign page in a WebView, injects script files from the app assets into it, and relays
 * the page's JavaScript calls to a Listener. The view registers itself as the JavaScript object
 * "AiDeal", and each annotated bridge method posts its Listener call to the main looper. When a
 * page starts loading, the onload listener script is injected. When the page finishes, the
 * campaign controller script goes in first, then the coupon code, and then the width is set.
 */
package com.minevel.aideal.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.view.animation.AnimationUtils
import com.minevel.aideal.R
import com.minevel.aideal.ext.dpToPx
import java.io.InputStream
import kotlin.text.Regex

@SuppressLint("ViewConstructor")
internal class Modal(context: Context, private val couponCode: String, private val listener: Listener) : WebView(context) {

    companion object {
        private const val JAVASCRIPT_INTERFACE_NAME = "AiDeal"
        private const val LISTENER_FILE_NAME = "onload-listener.js"
        private const val JAVASCRIPT_FILE_NAME = "campaign-controller.js"
    }

    /**
     * Returning true from the long-click listener consumes long presses; on Lollipop and later the
     * rounded background plus clipToOutline clips the page content to the drawable's outline.
     */
    init {
        isLongClickable = true
        configureWebView()
        setOnLongClickListener { true }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundResource(R.drawable.bg_modal)
            clipToOutline = true
        }
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
    private fun configureWebView() {
        addJavascriptInterface(this, JAVASCRIPT_INTERFACE_NAME)
        settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
        }

        webChromeClient = WebChromeClient()

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // inject the campaign controller script from the assets
                val javascript = context.assets.open(JAVASCRIPT_FILE_NAME).inputStreamToString()
                view.loadUrl("javascript:$javascript")
                // The coupon is placed inside a single-quoted JavaScript string literal, so its
                // quotes are escaped first; an empty code skips the call entirely.
                if (couponCode.isNotEmpty()) {
                    view.loadUrl("javascript: window.AiDeal.injectCouponCode('${couponCode.escapeSingleQuotes()}')")
                }

                //default size of the modal
                val layoutParams = layoutParams as RelativeLayout.LayoutParams
                // The cast above requires the modal's parent to be a RelativeLayout; any other
                // kind of layout params throws ClassCastException. The width starts at 280dp.
                layoutParams.width = 280.dpToPx()

                //get width of modal content and automatically change the size of the modal
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript("window.AiDeal.getOffsetWidth()") {
                        // The callback gets the script result as JSON text, so a missing value
                        // arrives as the string "null"; a page reporting 320 sets the width to
                        // 320.dpToPx(), replacing the 280dp default.
                        if (it != null && it.isNotEmpty() && it != "null") {
                            layoutParams.width = it.toInt().dpToPx()
                        }
                    }
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                // inject the onload listener script from the assets
                val javascript = context.assets.open(LISTENER_FILE_NAME).inputStreamToString()
                view.loadUrl("javascript:$javascript")
            }
        }
    }

    override fun setVisibility(v: Int) {
        // An unchanged value returns early so the show or hide animation is not replayed.
        if (visibility == v) return
        when (v) {
            View.VISIBLE -> startAnimation(AnimationUtils.loadAnimation(context, R.anim.modal_show))
            View.INVISIBLE, View.GONE -> startAnimation(AnimationUtils.loadAnimation(context, R.anim.modal_hide))
        }
        super.setVisibility(v)
    }

    @JavascriptInterface
    fun sendCampaignEvent(eventName: String) {
        Handler(context.mainLooper).post { listener.sendCampaignEvent(eventName) }
    }

    @JavascriptInterface
    fun copyCode() {
        Handler(context.mainLooper).post { listener.onCopyCode() }
    }

    @JavascriptInterface
    fun close() {
        Handler(context.mainLooper).post { listener.onClose() }
    }

    @JavascriptInterface
    fun onPageLoaded() {
        Handler(context.mainLooper).post { listener.onPageFinished() }
    }

    /**
     * Each ' becomes \' and escapeReplacement keeps that backslash literal in the replacement, so
     * O'Neil becomes O\'Neil.
     */
    private fun String.escapeSingleQuotes(): String = replace(Regex("\'"), Regex.escapeReplacement("\\\u0027"))

    /**
     * Reads the whole asset into memory and closes the reader through use, even when reading
     * fails.
     */
    private fun InputStream.inputStreamToString(): String = bufferedReader().use { it.readText() }

    internal interface Listener {

        fun sendCampaignEvent(eventName: String)

        fun onCopyCode()

        fun onClose()

        fun onPageFinished()
    }
}
