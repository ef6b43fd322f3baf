/*
 * Single-method callback taking a JSONArray of items, usable as a lambda.
 */
package com.syleza.sdk

import org.json.JSONArray

fun interface Completion {
    fun onComplete(items: JSONArray)
}
