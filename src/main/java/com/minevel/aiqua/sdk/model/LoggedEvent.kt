/*
 * Holds a logged event's name, timestamp and JSON parameters; the secondary constructor takes the
 * parameters as raw text and converts them through parseParameters before delegating to the
 * primary constructor.
 */
package com.minevel.aiqua.sdk.model

import com.minevel.aiqua.sdk.LogLevel
import com.minevel.aiqua.sdk.SdkUtils
import org.json.JSONException
import org.json.JSONObject

internal data class LoggedEvent(
    val name: String,
    val timestamp: Long,
    val parameters: JSONObject?
) {

    constructor(name: String, timestamp: Long, parameters: String?) : this(
        name,
        timestamp,
        parseParameters(parameters)
    )

    companion object {
        // Null text gives null, and text that is not valid JSON also gives null after a debug log,
        // so construction never fails on bad parameters.
        private fun parseParameters(parameters: String?): JSONObject? =
            parameters?.let {
                try {
                    JSONObject(it)
                } catch (e: JSONException) {
                    SdkUtils.log(LogLevel.DEBUG, "LoggedEventDbAdapter", "Invalid JSON format: %s", it)
                    null
                }
            }
    }
}
