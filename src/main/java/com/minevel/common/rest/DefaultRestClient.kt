/*
 * Runs REST calls one at a time on a single background thread that starts when the client is
 * built. get and post wrap their arguments in a RequestSession and put it on an unbounded queue.
 * The worker takes sessions in FIFO order and calls execute. execute sends the HttpRequest, sorts
 * the status and body into a success or an error, and passes the matching callback to
 * dispatchResult. Callbacks run on callbackExecutor when one is given, otherwise on the worker
 * thread itself.
 */
package com.minevel.common.rest

import android.os.Build
import android.util.Log
import com.minevel.aiqua.sdk.internal.HttpRequest
import com.minevel.common.ssl.SslUtils
import java.io.IOException
import java.net.MalformedURLException
import java.security.cert.CertPathValidatorException
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import org.json.JSONException
import org.json.JSONObject

/**
 * With a null executor, a slow callback holds up every queued request.
 */
class DefaultRestClient(private val callbackExecutor: Executor? = null) : RestClient {

    private val tag = "RESTClient"

    private val requestQueue = LinkedBlockingQueue<RequestSession>()
    private val workerThread =
        thread(name = "RESTClient", block = this::runWorker)

    /**
     * Catches any Throwable from handing the callback to the executor or, with no executor, from
     * the callback itself. It is only logged, so it neither ends the worker loop nor reaches
     * runWorker's catch as a second onError.
     */
    private fun dispatchResult(callback: () -> Unit) {
        try {
            if (callbackExecutor != null) {
                callbackExecutor.execute { runCallback(callback) }
            } else {
                callback()
            }
        } catch (t: Throwable) {
            Log.e(tag, "Failed to dispatch result.", t)
        }
    }

    private fun runCallback(callback: () -> Unit) {
        callback()
    }

    private fun runWorker() {
        while (true) {
            val session = requestQueue.take() ?: break
            // Anything execute throws, such as a failure inside HttpRequest.execute, is reported
            // through onError, and the loop goes on to the next session.
            try {
                Log.d(tag, "Making request: ${session.method} ${session.url}")
                session.execute()
            } catch (t: Throwable) {
                Log.e(tag, "Failed to request: ${session.method} ${session.url}", t)
                dispatchResult { session.onError(t) }
            }
            Log.d(tag, "Taking next session...")
        }
    }

    override fun get(
        url: String,
        params: Map<String, String>?,
        response: (JSONObject?) -> Unit,
        error: (Throwable) -> Unit,
        connectTimeout: Int?,
        readTimeout: Int?
    ) {
        val request = RequestSession(
            method = "GET",
            url = url,
            params = params,
            body = null,
            onResponse = response,
            onError = error,
            connectTimeout = connectTimeout,
            readTimeout = readTimeout
        )
        requestQueue.offer(request)
    }

    override fun post(
        url: String,
        params: Map<String, String>?,
        body: JSONObject?,
        response: (JSONObject?) -> Unit,
        error: (Throwable) -> Unit,
        connectTimeout: Int?,
        readTimeout: Int?
    ) {
        val request = RequestSession(
            method = "POST",
            url = url,
            params = params,
            body = body,
            onResponse = response,
            onError = error,
            connectTimeout = connectTimeout,
            readTimeout = readTimeout
        )
        requestQueue.offer(request)
    }

    inner class RequestSession(
        val method: String,
        val url: String,
        private val params: Map<String, String>?,
        private val body: JSONObject?,
        val onResponse: (JSONObject?) -> Unit,
        val onError: (Throwable) -> Unit,
        private val connectTimeout: Int?,
        private val readTimeout: Int?
    ) {
        /**
         * Allows one certificate retry per session; a second CertPathValidatorException goes to
         * onError.
         */
        private var retried = false

        /**
         * Maps an exception's simple class name, carried in the response text, to a new instance
         * with no message; any other text gives null.
         */
        private fun exceptionForName(exceptionName: String?): Throwable? {
            return when (exceptionName) {
                "OutOfMemoryError" -> OutOfMemoryError()
                "MalformedURLException" -> MalformedURLException()
                "CertPathValidatorException" -> CertPathValidatorException()
                "IOException" -> IOException()
                else -> null
            }
        }

        private fun retryOnCertError(e: Throwable, request: HttpRequest): Boolean {
            // Applies only on API 25 (N_MR1) and below. Re-runs the same HttpRequest with a new
            // TLS context, and the nested execute dispatches that run's outcome. Returning true
            // tells the caller not to report this error itself.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 &&
                e is CertPathValidatorException && !retried
            ) {
                retried = true
                request.setSslContext(SslUtils.TlsContextProvider.createSslContext())
                execute(request)
                return true
            }
            return false
        }

        fun execute(request: HttpRequest? = null) {
            // A null request builds a new one; only the POST branch adds Content-Type.
            val httpRequest = request
                ?: if (method == "GET") HttpRequest.get(url)
                else HttpRequest.post(url, body)
                    .addHeader("Content-Type", "application/json")
            // timeout, 若未指定, 則沿用預設值
            connectTimeout?.let { httpRequest.setConnectTimeout(it) }
            readTimeout?.let { httpRequest.setReadTimeout(it) }
            // parameters
            params?.keys?.forEach { name -> httpRequest.addHeader(name, params[name]) }

            val response = httpRequest.execute()
            val statusCode = response.statusCode
            val responseText = response.responseText
            when {
                // A status of -1 means no HTTP response, and the text is read as an exception
                // name. For example, "CertPathValidatorException" may lead to a retry, while
                // unlisted text becomes a MessageException.
                statusCode == -1 -> {
                    val exception = exceptionForName(responseText)
                    if (exception != null) {
                        if (!retryOnCertError(exception, httpRequest)) {
                            dispatchResult { onError(exception) }
                        }
                    } else {
                        Log.e(tag, "Unknown error: $responseText")
                        dispatchResult {
                            onError(RestClient.MessageException(responseText))
                        }
                    }
                }
                // Only 200 counts as success; 201 or 204, for example, end here as an
                // HttpException.
                statusCode != 200 -> {
                    Log.e(tag, "Unexpected HTTP status: $statusCode $responseText")
                    dispatchResult {
                        onError(RestClient.HttpException(statusCode, responseText))
                    }
                }
                // A 200 body that is empty or only whitespace gives onResponse(null).
                responseText.isNullOrBlank() -> {
                    dispatchResult { onResponse(null) }
                }
                else -> {
                    // A 200 body equal to a listed name, such as "IOException", is still turned
                    // into an error.
                    val exception = exceptionForName(responseText)
                    if (exception != null) {
                        dispatchResult { onError(exception) }
                    } else {
                        try {
                            val json = JSONObject(responseText)
                            dispatchResult { onResponse(json) }
                        } catch (e: JSONException) {
                            Log.e(tag, "Invalid JSON response: $responseText")
                            dispatchResult { onError(e) }
                        }
                    }
                }
            }
        }
    }
}
