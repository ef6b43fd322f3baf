/*
 * Single-method callback taking a JSONObject result that may be null, usable as a lambda.
 */
package com.syleza.sdk

import org.json.JSONObject

fun interface CompletionHandler {
    fun onComplete(result: JSONObject?)
}
