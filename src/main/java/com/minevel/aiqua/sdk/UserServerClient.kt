/*
 * Fetches a user configuration object from the user server endpoint stored in preferences, and
 * falls back to a locally cached copy when the request fails. fetchUserServer gathers the app id,
 * the install-timestamp user id and several feature flags. It encodes them as query parameters
 * through buildUserServerUrl, checks that the result parses as a URL and issues a GET with a
 * 10-second read timeout. Every non-null response is written to the cache, and the cache is read
 * back only on the failure paths.
 */
package com.minevel.aiqua.sdk

import android.app.Application
import android.net.Uri
import com.minevel.aiqua.sdk.repo.AiquaPreferences
import com.minevel.common.MinevelLogger
import com.minevel.common.CacheStorage
import com.minevel.common.rest.RestClient
import org.json.JSONObject
import java.net.MalformedURLException
import java.net.URL

class UserServerClient() {
  private lateinit var application: Application
  private lateinit var restClient: RestClient
  private lateinit var cacheStorage: CacheStorage
  private lateinit var preferenceRepository: AiquaPreferences
  private var userServerUrl: String? = null

  sealed class UserServerException : Exception() {
    object InvalidUrlException : UserServerException()
    object EmptyResponseException : UserServerException()
  }

  /**
   * Only this constructor sets the lateinit fields, so an instance built with the no-argument
   * constructor throws on first use. The endpoint is read from preferences once here, so this
   * instance does not see later changes to the stored endpoint.
   */
  constructor(application: Application, restClient: RestClient) : this() {
    this.application = application
    this.restClient = restClient
    this.cacheStorage = CacheStorage(application)
    this.preferenceRepository = AiquaPreferences(application)
    this.userServerUrl = preferenceRepository.userEndpoint
  }

  private fun buildUserServerUrl(
    appId: String,
    userId: String,
    inApp: Boolean,
    geofencing: Boolean,
    pushNotifications: Boolean,
    exitPush: Boolean,
    firstTime: Boolean,
  ): String {
    // Each boolean becomes "1" or "0", so inApp=true and geofencing=false append
    // inapp=1&geofencing=0 to the stored endpoint.
    return Uri.parse(userServerUrl)
      .buildUpon()
      .appendQueryParameter("device", "android")
      .appendQueryParameter("appId", appId)
      .appendQueryParameter("userId", userId)
      .appendQueryParameter("inapp", if (inApp) "1" else "0")
      .appendQueryParameter("geofencing", if (geofencing) "1" else "0")
      .appendQueryParameter("pushNotifications", if (pushNotifications) "1" else "0")
      .appendQueryParameter("exitPush", if (exitPush) "1" else "0")
      .appendQueryParameter("firstTime", if (firstTime) "1" else "0")
      .toString()
  }

  private fun readCachedUser(): JSONObject? {
    return cacheStorage.getJSONObject("user_server", null)
  }

  private fun writeCachedUser(json: JSONObject) {
    cacheStorage.putJSONObject("user_server", json, 300)
  }

  fun fetchUserServer(
    inApp: Boolean,
    geofencing: Boolean,
    response: (JSONObject) -> Unit,
    error: (Throwable) -> Unit,
  ) {
    val appId = preferenceRepository.appId

    val userId = SdkUtils.getInstallTimestamp(application).toString()
    val pushNotifications = SdkConfig.pushNotificationsEnabled
    val exitPush = preferenceRepository.firstExitPush.isEmpty()
    val now = System.currentTimeMillis()
    // 86400000 ms = 24 hours
    val firstTime = (now - preferenceRepository.userIdCreateTime) < 86400000L

    // This check runs after the parameters are gathered, so a missing endpoint still reads
    // preferences but sends no request.
    if (userServerUrl == null) {
      MinevelLogger.Loggers.e("user server url is null")
      error(UserServerException.InvalidUrlException)
      return
    }

    val url = buildUserServerUrl(
      appId = appId,
      userId = userId,
      inApp = inApp,
      geofencing = geofencing,
      pushNotifications = pushNotifications,
      exitPush = exitPush,
      firstTime = firstTime,
    )

    try {
      URL(url)
    } catch (e: MalformedURLException) {
      MinevelLogger.Loggers.e(e, "URL: $url is invalid")
      error(UserServerException.InvalidUrlException)
      return
    }

    val timeoutSeconds = 10
    restClient.get(
      url = url,
      params = null,
      response = {
        if (it == null) {
          // On both failure paths, a cached copy, if present, is delivered through response, and
          // the error callback still runs afterwards, so callers can receive both.
          val cachedUser = readCachedUser()
          if (cachedUser != null) {
            response(cachedUser)
            MinevelLogger.Loggers.e("User server fetching error, using cache data")
          }

          error(UserServerException.EmptyResponseException)
        } else {
          writeCachedUser(it)
          response(it)
        }
      },
      error ={
        val cachedUser = readCachedUser()
        if (cachedUser != null) {
          response(cachedUser)
          MinevelLogger.Loggers.e("User server fetching error, using cache data")
        }

        error(it)
      },
      readTimeout = timeoutSeconds
    )
  }
}
