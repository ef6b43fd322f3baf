/*
 * Wraps the config JSON and reads its endpoints object once. Each endpoint is null when that
 * object or its key is missing, or when the value is empty.
 */
package com.minevel.aiqua.sdk.remoteconfig

import org.json.JSONObject

/** The SDK's remote config: the endpoints it talks to, as the config server sends them. */
class RemoteConfig(val json: JSONObject) {

    class Endpoints(json: JSONObject?) {
        val dbackEndpoint: String? = json?.optString("dback")?.takeIf { it.isNotEmpty() }
        val userEndpoint: String? = json?.optString("user")?.takeIf { it.isNotEmpty() }
        val recommendationEndpoint: String? = json?.optString("recommendation")?.takeIf { it.isNotEmpty() }
        val personalizationEndpoint: String? = json?.optString("personalization")?.takeIf { it.isNotEmpty() }
    }

    val endpoints = Endpoints(json.optJSONObject("endpoints"))
}
