/*
 * An uncaught-exception handler that reports crashes whose stack trace mentions this package to
 * Rollbar, then always forwards the exception to the handler that was default at construction.
 * sendException builds the payload from package info, device build fields and the uuid and usid
 * held in AiDealCacheStorage. It queues the payload on the shared RequestManager and blocks the
 * crashing thread on a latch until the request ends or ten seconds pass. Any failure while
 * reporting is printed and swallowed.
 */
package com.minevel.aideal

import android.app.Application
import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class RollbarExceptionHandler(
    private val application: Application,
    private val apikey: String,
    private val aiDealCacheStorage: AiDealCacheStorage,
    private val requestManager: RequestManager
) : Thread.UncaughtExceptionHandler {

    companion object {
        private const val PACKAGE = "com.minevel.aideal"
        /**
         * This is read once, when the class loads, from a system property; the public Rollbar item
         * endpoint is the fallback.
         */
        private val ROLLBAR_URL = System.getProperty("hikingbiji.ROLLBAR_URL", "https://api.rollbar.com/api/1/item/")
        private const val PLATFORM = "android"
        private const val LANGUAGE = "java"
        private const val CONTEXT = "refer_to_the_message"
        private const val LEVEL = "error"
    }

    /**
     * Read once at construction; uncaughtException forwards every exception to it after any
     * reporting.
     */
    private val defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

    private fun sendException(stackTraceString: String) {
        try {
            val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
            // Whole seconds since the epoch, e.g. 1234567 ms becomes 1234.
            val now = System.currentTimeMillis() / 1000

            val json = JSONObject()

            json.put("access_token", "")

            val data = JSONObject()
            data.put("environment", "release")

            val body = JSONObject()

            val m = JSONObject()
            m.put("body", stackTraceString)

            body.put("message", m)
            body.put("level", LEVEL)
            body.put("timestamp", now.toString())
            body.put("code_version", packageInfo.versionCode)
            body.put("platform", PLATFORM)
            body.put("language", LANGUAGE)
            body.put("context", CONTEXT)

            val client = JSONObject()
            client.put("model", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL)
            client.put("os_version", android.os.Build.VERSION.SDK_INT.toString())
            client.put("app_version", packageInfo.versionName)
            client.put("identifier", application.packageName)
            client.put("build_number", android.os.Build.VERSION.RELEASE)

            body.put("client", client)

            val custom = JSONObject()
            custom.put("apikey", apikey)
            custom.put("uuid", aiDealCacheStorage.getString(UUID_KEY))
            custom.put("usid", aiDealCacheStorage.getString(USID_KEY))

            body.put("custom", custom)

            data.put("body", body)
            json.put("data", data)

            // Either parse override below counts it down, whichever one Volley calls, which
            // releases the await.
            val sent = CountDownLatch(1)
            val jsonRequest: JsonObjectRequest = object : JsonObjectRequest(
                Request.Method.POST,
                ROLLBAR_URL,
                json,
                Response.Listener<JSONObject> {
                    Log.w("AID", "Send exception succeeded!")
                },
                Response.ErrorListener { error ->
                    Log.e("AID", "Send exception failed!", error)
                }
            ) {
                // Called on a network thread, so the crashing thread can wait for it.
                override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject> {
                    // The finally block releases the latch even if parsing throws, so the crashing
                    // thread is not held for the full timeout.
                    try {
                        return super.parseNetworkResponse(response)
                    } finally {
                        sent.countDown()
                    }
                }

                override fun parseNetworkError(volleyError: VolleyError?): VolleyError {
                    try {
                        return super.parseNetworkError(volleyError)
                    } finally {
                        sent.countDown()
                    }
                }
            }

            // Delivery happens on the queue's own threads; this waits until the request has
            // completed or failed, at most 10 seconds, as Volley can end a request without either.
            requestManager.add(jsonRequest)
            // The await result is ignored: after a timeout the handler goes on to the default
            // handler just the same.
            sent.await(10, TimeUnit.SECONDS)
        } catch (e: Exception) {
            // Reporting failures, including a failed package-info lookup, are printed and dropped
            // so the default handler below still runs.
            e.printStackTrace()
        }
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        val stackTraceString = Log.getStackTraceString(e)
        // Only traces that mention this package are reported, e.g. one with a frame from
        // com.minevel.aideal.SocketClient. Crashes entirely in host-app code are only forwarded.
        if (stackTraceString.contains(PACKAGE)) {
            sendException(stackTraceString)
        }
        // This runs whether or not a report was sent, so the earlier handler's behaviour is kept.
        defaultExceptionHandler.uncaughtException(t, e)
    }
}
