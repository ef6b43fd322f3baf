/*
 * Builds the request URL and asks RestClient for it with a read timeout of 10. A null reply is
 * reported through error as a MessageException, and any other reply is wrapped in a RemoteConfig.
 */
package com.minevel.aiqua.sdk.remoteconfig

import android.net.Uri
import com.minevel.common.rest.RestClient

/** Fetches the remote config of an app: GET {url}?appId=...&device=android. */
class RemoteConfigFetcher(
    private val url: String,
    private val appId: String,
    private val restClient: RestClient
) {
    fun fetch(response: (RemoteConfig) -> Unit, error: (Throwable) -> Unit) {
        // appendQueryParameter encodes appId and keeps any query already in url.
        val requestUrl = Uri.parse(url).buildUpon()
            .appendQueryParameter("appId", appId)
            .appendQueryParameter("device", "android")
            .toString()
        restClient.get(
            url = requestUrl,
            params = null,
            response = {
                if (it == null) error(RestClient.MessageException("Empty remote config"))
                else response(RemoteConfig(it))
            },
            error = error,
            readTimeout = 10
        )
    }
}
