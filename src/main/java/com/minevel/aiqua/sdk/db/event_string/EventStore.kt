/*
 * Abstracts the upload queue: events go in as JSON objects with a time and come back as JSON text.
 */
package com.minevel.aiqua.sdk.db.event_string

import org.json.JSONObject

/** Events waiting for upload, as JSON strings. */
interface EventStore {
    fun add(event: JSONObject, timestamp: Long)

    /** Removes a stored event (matched by its "uuid"). */
    fun remove(event: String)

    val count: Int

    val events: Iterable<String>
}
