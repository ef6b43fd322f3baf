/*
 * Posts a collected JSON payload to the data endpoint of the configured app and reports the
 * outcome through callbacks. The URL is built from the stored endpoint and app id, and send
 * rejects it before any request if it does not parse. Each failure path (a bad URL, a null or
 * unsuccessful response, or a transport error) increments a failure counter persisted in
 * preferences.
 */
package com.minevel.aiqua.sdk.datacollection

import android.content.Context
import com.minevel.aiqua.sdk.SdkUtils
import com.minevel.aiqua.sdk.repo.AiquaPreferences
import com.minevel.common.MinevelLogger
import com.minevel.common.rest.RestClient
import org.json.JSONException
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL

class DataUploader(
  private val context: Context,
  private val restClient: RestClient,
) {
  private val preferenceRepository = AiquaPreferences(context)

  /**
   * Backed by preferences, so each increment is a read followed by a write, and the count persists
   * across instances.
   */
  var failureCount: Long
    get() = preferenceRepository.errors
    set(value) {
      preferenceRepository.errors = value
    }

  private val appId: String
    get() = preferenceRepository.appId

  sealed class UploadException : Exception() {
    object InvalidUploadUrlException : UploadException()
    object UploadResponseException : UploadException()
  }

  val uploadUrl: String
    get() {
      // Returns an empty string when the endpoint is unset or the app id is empty; otherwise,
      // endpoint E and app id A give E/A/data/.
      val dbackEndpoint = preferenceRepository.dbackEndpoint ?: return ""
      if (appId == "") {
        return ""
      }

      return "$dbackEndpoint/${appId}/data/"
    }

  fun send(
    data: JSONObject,
    response: (Boolean) -> Unit,
    error: (Throwable) -> Unit,
  ) {

    try {
      URL(uploadUrl)
    } catch (e: MalformedURLException) {
      // An empty URL fails to parse, which is how a missing endpoint or app id reaches this branch
      // and gets logged as Empty URL.
      val message = if (uploadUrl.isNotEmpty()) "Invalid URL" else "Empty URL"
      MinevelLogger.Loggers.e(message)
      failureCount++
      error(UploadException.InvalidUploadUrlException)
      return
    }

    val customHeaders = mapOf(
      "Content-Type" to "application/json",
      "appSecret" to SdkUtils.getAppSecret(appId),
      "algorithm" to "SHA256",
      "Package-Name" to context.packageName,
    )

    val timeoutSeconds = 30
    restClient.post(
      url = uploadUrl,
      params = customHeaders,
      body = data,
      response = {
        if (it == null) {
          MinevelLogger.Loggers.e("Null response")
          failureCount++
          error(UploadException.UploadResponseException)
        } else {
          try {
            // The body must hold a success field that reads as true; a missing field, or one that
            // cannot be read as a boolean, throws and is treated as a failure.
            val success = it.getBoolean("success")
            if (!success) {
              MinevelLogger.Loggers.e("Invalid response")
              failureCount++
              error(UploadException.UploadResponseException)
              return@post
            }
          } catch (e: JSONException) {
            MinevelLogger.Loggers.e("Invalid response")
            failureCount++
            error(UploadException.UploadResponseException)
            return@post
          }

          response(true)
        }
      },
      error = {
        MinevelLogger.Loggers.w("Failed to send data to server. Probably because the network is not available.")
        failureCount++
        error(it)
      },
      readTimeout = timeoutSeconds
    )
  }
}
