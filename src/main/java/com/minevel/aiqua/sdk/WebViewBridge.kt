/*
 * Exposes event logging to JavaScript in a WebView. register turns JavaScript on and adds a bridge
 * under the given name, and each call from the page goes to the SdkCoordinator for the application
 * context.
 */
package com.minevel.aiqua.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/** Lets a page in a WebView log events and set user attributes through the SDK. */
class WebViewBridge private constructor(private val context: Context) {

    @JavascriptInterface
    fun logEvent(eventName: String, parameters: String?) {
        // Null or empty parameter text logs the event without parameters, while text that is not a
        // JSON object throws JSONException.
        val json = if (parameters.isNullOrEmpty()) null else JSONObject(parameters)
        SdkCoordinator.getInstance(context).logEvent(eventName, json)
    }

    @JavascriptInterface
    fun setUserAttribute(key: String, value: String?) {
        SdkCoordinator.getInstance(context).setUserAttribute(key, value)
    }

    companion object {
        @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
        @JvmStatic
        fun register(context: Context, webView: WebView, name: String) {
            webView.settings.javaScriptEnabled = true
            webView.addJavascriptInterface(WebViewBridge(context.applicationContext), name)
        }
    }
}
