/*
 * Runs blocking HttpURLConnection GET and POST requests on a coroutine dispatcher, IO by default,
 * and hands the response body to a caller-supplied ResponseParser. Any failure, including a
 * non-200 status, reaches the caller as an IOException wrapping the cause.
 */
package com.minevel.common

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class HTTPClient(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    suspend fun <T> get(
        url: URL,
        headers: Map<String, String>?,
        responseParser: ResponseParser<T>
    ): T {
        return withContext(dispatcher) {
            var connection: HttpURLConnection? = null
            try {
                connection = url.openConnection() as HttpURLConnection
                headers?.forEach {
                    connection.setRequestProperty(it.key, it.value)
                }
                connection.requestMethod = "GET"
                connection.connectTimeout = CONN_TIMEOUT_MILLIS
                connection.readTimeout = READ_TIMEOUT_MILLIS
                connection.connect()
                // Any status other than exactly 200, even another 2xx, counts as failure; this
                // exception is caught below and wrapped again.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("RESTClient request error")
                // Parsing happens before finally disconnects, so the parser must finish reading
                // the stream inside parse.
                return@withContext responseParser.parse(connection.inputStream)
            } catch (e: Exception) {
                throw IOException("HTTPClient request error", e)
            } finally {
                connection?.disconnect()
            }
        }
    }

    suspend fun <T> post(
        url: URL,
        headers: Map<String, String>?,
        request: JSONObject?,
        responseParser: ResponseParser<T>
    ): T {
        return withContext(dispatcher) {
            var connection: HttpURLConnection? = null
            try {
                connection = url.openConnection() as HttpURLConnection
                headers?.forEach {
                    connection.setRequestProperty(it.key, it.value)
                }
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = CONN_TIMEOUT_MILLIS
                connection.readTimeout = READ_TIMEOUT_MILLIS

                // Opening the output stream connects, and the JSON body is written as UTF-8 bytes.
                connection.outputStream?.use {
                    it.write(request?.toString()?.toByteArray())
                }
                // Reading responseCode completes the exchange after the body is written.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTPClient request error")
                return@withContext responseParser.parse(connection.inputStream)
            } catch (e: Exception) {
                throw IOException("HTTPClient request error", e)
            } finally {
                connection?.disconnect()
            }
        }
    }

    companion object {
        /**
         * Ten seconds to connect, thirty seconds between reads.
         */
        private const val CONN_TIMEOUT_MILLIS = 10000
        private const val READ_TIMEOUT_MILLIS = 30000
    }
}
