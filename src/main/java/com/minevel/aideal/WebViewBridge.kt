/*
 * Exposes this object to page JavaScript once bind succeeds, and turns the page's calls to page,
 * emit and conversion into Listener callbacks. Page messages, and emit messages that carry an id,
 * get an Ack. Calling that Ack runs sendEmit, which escapes the id and the response and injects a
 * __zc.socket.dispatch call back into the page through injectScript. Injected scripts are
 * base64-encoded and evaluated through a javascript: URL posted to the WebView. bind must succeed
 * first, because until then webView is null and every reply is silently dropped.
 */
package com.minevel.aideal

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.minevel.aideal.ext.encodeToBase64
import com.minevel.aideal.ext.escapeForJavascript
import com.minevel.aideal.model.EmitArgFromWebView
import com.minevel.common.MinevelLogger
import io.socket.client.Ack
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Allow web page communicate with sdk
 *
 */
internal open class WebViewBridge(
        private var listener: Listener
) {

    interface Listener {
        /**
         * trigger when web page sends page data
         *
         * @param initDataString page init data, the "data" field of the page message
         * @param ack optional acknowledgement which calls __zc.socket.dispatch() in the web page if not null
         */
        @Throws(IOException::class, JSONException::class)
        fun onPage(initDataString: String, ack: Ack?)

        /**
         * trigger when web page request emit.
         *
         * @param event event name
         * @param arg event data
         * @param ack optional acknowledgement which calls __zc.socket.dispatch() in the web page if not null
         */
        fun onEmit(event: String, arg: Any?, ack: Ack?)

        /**
         * trigger when web page reports a conversion.
         *
         * @param attr conversion attributes as a JSON string
         */
        @Throws(JSONException::class)
        fun onConversion(attr : String)
    }

    /**
     * Set only by a successful bind. While it is null, injectScript does nothing, so any ack
     * invoked before binding is lost.
     */
    private var webView: WebView? = null

    @SuppressLint("AddJavascriptInterface")
    @RequiresApi(26)
    fun bind(webView: WebView) {
        // Both checks return before addJavascriptInterface, so a WebView missing either setting is
        // never exposed to the page and webView keeps its previous value.
        if (!webView.settings.domStorageEnabled) {
            Log.w("AiDeal", "DOM storage is not enabled for the WebView")
            return
        }
        if (!webView.settings.javaScriptEnabled) {
            Log.w("AiDeal", "JavaScript is not enabled for the WebView")
            return
        }
        // After this, page script can call AiDealMobileSDK.conversion, emit and page. The platform
        // runs these calls on a WebView background thread, not on the main thread.
        webView.addJavascriptInterface(this, JAVASCRIPT_INTERFACE_NAME)
        this.webView = webView
    }

    /**
     * Expects a JSON object string such as {"data":"..."}. Parse errors and listener exceptions
     * are logged rather than thrown back to the page.
     */
    @JavascriptInterface
    @RequiresApi(26)
    fun conversion(argString: String?) {
        if (argString == null) {
            Log.w("AiDeal", "Conversion data is null")
            return
        }
        try {
            val data = JSONObject(argString)
            // optString yields "" for a missing key, so a missing "data" field and an empty one
            // are both skipped.
            if (data.optString("data").isNotEmpty()) {
                listener.onConversion(data.optString("data"))
            }
        } catch (e: Exception) {
            MinevelLogger.w("AiDeal", e.message)
        }

    }

    @JavascriptInterface
    @RequiresApi(26)
    fun emit(argString: String?) {
        if (argString == null) {
            Log.w("AiDeal", "Emit data is null")
            return
        }

        // When fromString returns null, the message is ignored without any log.
        EmitArgFromWebView.fromString(argString)?.let {
            if (it.id != null) {
                // The ack replies with the message's own id and uses only args[0], cast to
                // JSONObject. Callers must pass at least one argument, and it must be a JSONObject
                // or null.
                listener.onEmit(it.event, it.data, Ack { args -> sendEmit(it.id, args[0] as JSONObject?) })
            } else {
                listener.onEmit(it.event, it.data, null)
            }
        }
    }

    /**
     * Both "id" and "data" must be non-empty strings. For example, {"id":"7","data":"{...}"} calls
     * onPage with the data string and an Ack that dispatches to id "7".
     */
    @JavascriptInterface
    @RequiresApi(26)
    fun page(argString: String?) {
        if (argString == null) {
            Log.w("AiDeal", "Page data is null")
            return
        }

        try {
            val data = JSONObject(argString)

            val id = data.optString("id")
            if (id.isEmpty()) {
                Log.w("AiDeal", "Page data id is null or empty")
                return
            }
            if (data.optString("data").isEmpty()) {
                Log.w("AiDeal", "Page init data is null")
                return
            }

            listener.onPage(data.optString("data"), Ack { args -> sendEmit(data.optString("id"), args[0] as JSONObject?) })
        } catch (e: Exception) {
            MinevelLogger.w("AiDeal", e.message)
        }
    }

    @RequiresApi(26)
    private fun sendEmit(id: String) {
        sendEmit(id, null)
    }

    /**
     * Both values are placed inside single-quoted JS literals, so they are escaped to stop quotes
     * or backslashes from ending the literal. When res is null, the template renders escaped as
     * the text null, so the page receives 'null'.
     */
    @RequiresApi(26)
    private fun sendEmit(id: String, res: JSONObject?) {
        var escaped: String? = null
        if (res != null) {
            escaped = res.toString().escapeForJavascript()
        }
        val escapedId = id.escapeForJavascript()
        injectScript("__zc.socket.dispatch('$escapedId', '$escaped')")
    }

    @RequiresApi(26)
    private fun injectScript(script: String) {
        // post moves loadUrl onto the WebView's thread, because acks may fire from the JavaScript
        // bridge thread. The page decodes the script with atob, so the script's characters are
        // never read as URL syntax.
        webView?.post {
            val encoded = encodeToBase64(script)
            webView?.loadUrl("javascript: eval(atob('$encoded'))")
        }
    }

    companion object {
        /**
         * The global name under which page script reaches this object; renaming it breaks every
         * page call.
         */
        private const val JAVASCRIPT_INTERFACE_NAME = "AiDealMobileSDK"
    }
}
