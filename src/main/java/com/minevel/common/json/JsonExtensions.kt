/*
 * Read helpers for org.json objects and arrays. Each one holds the receiver's monitor while it
 * reads, so it does not interleave with other code that locks the same object. Results are copied
 * into new collections that stay usable after the lock is released.
 */
package com.minevel.common.json

import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.optStringOrDefault(name: String, default: String?): String? {
    synchronized(this) {
        val value = opt(name)
        // Any value that is not a String, such as the number 5, yields the default rather than its
        // text.
        return if (value is String) value else default
    }
}

fun JSONArray.toLongList(): List<Long> {
    val result = ArrayList<Long>()
    synchronized(this) {
        for (i in 0 until this.length()) {
            // Every element must be a Number, so 1.7 becomes 1; a string element throws
            // ClassCastException.
            result.add((this[i] as Number).toLong())
        }
    }

    return result
}

fun JSONObject.getJsonObjectList(name: String): List<JSONObject> {
    val objectList = ArrayList<JSONObject>()
    synchronized(this) {
        // A missing or non-array entry gives an empty list, but a non-object element throws.
        val array = optJSONArray(name)
        array?.let {
            for (i in 0 until it.length()) {
                val item = it.getJSONObject(i)
                objectList.add(item)
            }
        }
    }
    return objectList
}

fun JSONObject.toMap(): Map<String, Any> {
    val map = LinkedHashMap<String, Any>()
    synchronized(this) {
        val keys = keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = get(key)
            map[key] = value
        }
    }
    return map
}
