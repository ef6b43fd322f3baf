/*
 * Parses a campaign page's emit request from JSON text into its ack id, event name and argument.
 */
package com.minevel.aideal.model

import org.json.JSONException
import org.json.JSONObject

/** A socket emit the campaign page asks for: {"id": ack id or absent, "event": name, "data": argument}. */
data class EmitArgFromWebView(
    val id: String?,
    val event: String,
    val data: Any?,
) {
    companion object {
        /**
         * Gives null for unparseable JSON or an empty or absent event; a JSON null id or data
         * becomes Kotlin null.
         */
        fun fromString(text: String): EmitArgFromWebView? = try {
            val json = JSONObject(text)
            val event = json.optString("event")
            if (event.isEmpty()) null
            else EmitArgFromWebView(if (json.isNull("id")) null else json.optString("id"), event, json.opt("data")?.takeIf { it != JSONObject.NULL })
        } catch (e: JSONException) {
            null
        }
    }
}
