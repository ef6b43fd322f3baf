/*
 * Declares the callback-based contract for GET and POST requests that return JSON, plus the two
 * exception types that implementations pass to the error callback.
 */
package com.minevel.common.rest

import org.json.JSONObject

interface RestClient {

    class MessageException(message: String) : Exception(message)
    /**
     * The message joins code and text with a space, e.g. 404 and "Not Found" give "404 Not Found".
     */
    class HttpException(code: Int, status: String) : Exception("$code $status")

    fun get(
        url: String,
        params: Map<String, String>?,
        response: (JSONObject?) -> Unit,
        error: (Throwable) -> Unit,
        connectTimeout: Int? = null,
        readTimeout: Int? = null
    )

    fun post(
        url: String,
        params: Map<String, String>?,
        body: JSONObject?,
        response: (JSONObject?) -> Unit,
        error: (Throwable) -> Unit,
        connectTimeout: Int? = null,
        readTimeout: Int? = null
    )
}
