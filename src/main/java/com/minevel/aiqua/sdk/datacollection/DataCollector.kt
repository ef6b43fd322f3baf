/*
 * Buffers analytics events in an EventStore and keeps profile and user-detail key-value maps both
 * in memory and in preferences, then uploads them together as one JSON payload through
 * DataUploader. A single-thread scheduler calls flush after initialDelaySeconds and then every
 * periodSeconds, and trackEvent also flushes once 100 or more events are stored. flush builds the
 * payload under the lock and sends it; on a reported success it calls mergeDataPoints, which
 * deletes the sent events and any profile or user-detail values that have not changed since. The
 * lock guards the in-memory maps, while the batchInProgress flag stops a second upload from
 * starting before the first one calls back.
 */
package com.minevel.aiqua.sdk.datacollection

import android.content.Context
import com.minevel.aiqua.sdk.SdkUtils
import com.minevel.aiqua.sdk.db.event_string.EventStore
import com.minevel.aiqua.sdk.repo.AiquaPreferences
import com.minevel.common.MinevelLogger
import com.minevel.common.rest.RestClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

// The DataCollector collects data from events, profiles, and user details
class DataCollector(
  private val context: Context,
  restClient: RestClient,
  private val initialDelaySeconds: Long,
  private val periodSeconds: Long,
  private val dbAdapter: EventStore,
) {
  /**
   * Set once by schedulePeriodicCollect; a non-null value means the repeating flush is already
   * registered.
   */
  private var scheduledTask: ScheduledFuture<*>? = null
  /**
   * True from the start of flush until the uploader calls back; while it is true, further flush
   * calls return at once.
   */
  private var batchInProgress = false
  private val uploader: DataUploader = DataUploader(context, restClient)
  private val lock = ReentrantLock()

  private val preferences = AiquaPreferences(context)
  private val executor = ScheduledThreadPoolExecutor(1)
  private var cachedProfile = JSONObject(preferences.profileAsString)
  private var cachedUserDetails = JSONObject(preferences.userDetailsAsString)
  val installTimestamp: Long
    get() = SdkUtils.getInstallTimestamp(context)

  init {
    schedulePeriodicCollect()
  }

  /**
   * Removes from dstObject each key whose value in srcObject has the same string form, since
   * org.json drops a key when null is put. Keys absent from dstObject are skipped. Example: dst
   * {a:1,b:2} and src {a:1,b:3} leave {b:2}.
   */
  private fun removeUnchanged(dstObject: JSONObject, srcObject: JSONObject): JSONObject? {
    try {
      for (fieldName in srcObject.keys()) {
        val oldValue = dstObject.opt(fieldName) ?: continue
        val newValue = srcObject.opt(fieldName)
        if (newValue.toString() == oldValue.toString()) {
          dstObject.put(fieldName, null)
        }
      }

      return dstObject
    } catch (e: JSONException) {
      MinevelLogger.Loggers.e(e)
      return null
    }
  }

  private fun schedulePeriodicCollect() {
    if (scheduledTask != null) {
      return
    }

    scheduledTask = executor.scheduleAtFixedRate(
      {
        flush()
      },
      initialDelaySeconds,
      periodSeconds,
      TimeUnit.SECONDS,
    )
  }

  fun clearCachedData() {
    lock.lock()
    cachedProfile = JSONObject()
    cachedUserDetails = JSONObject()
    lock.unlock()
  }

  fun <T> setProfileValue(key: String, value: T) {
    lock.lock()
    try {
      cachedProfile.put(key, value)
      preferences.profileAsString = cachedProfile.toString()
    } catch (e: JSONException) {
      MinevelLogger.Loggers.e(e, "Failed to set profile data")
    } finally {
      lock.unlock()
    }
  }

  fun trackEvent(event: JSONObject) {
    try {
      val now = System.currentTimeMillis()
      event.put("uuid", UUID.randomUUID().toString())
      event.put("qgts", now / 1000)
      dbAdapter.add(event, now)
    } catch (e: JSONException) {
      MinevelLogger.Loggers.e(e, "Failed to add event")
    }

    // This check runs even when adding the event failed, so reaching 100 stored events triggers an
    // upload without waiting for the schedule.
    if (dbAdapter.count >= 100) {
      flush()
    }
  }

  fun setUserDetails(json: JSONObject) {
    lock.lock()
    try {
      // Merges key by key, so existing keys missing from json are kept and keys present in both
      // are overwritten.
      for (key in json.keys()) {
        cachedUserDetails.put(key, json.get(key))
      }

      preferences.userDetailsAsString = cachedUserDetails.toString()
    } catch (e: JSONException) {
      MinevelLogger.Loggers.e(e, "Failed to set user details")
    } finally {
      lock.unlock()
    }
  }

  fun buildPayload(): JSONObject {
    lock.lock()

    try {
      val eventArray = JSONArray()
      for (event in dbAdapter.events) {
        val eventObject = JSONObject(event)
        eventArray.put(eventObject)
      }

      val profile = JSONObject()
      for (key in cachedProfile.keys()) {
        profile.put(key, cachedProfile.opt(key))
      }

      val userDetail = JSONObject()
      for (key in cachedUserDetails.keys()) {
        userDetail.put(key, cachedUserDetails.opt(key))
      }


      // An empty object means there is nothing to send; flush tests the payload length for this.
      return if (eventArray.length() + profile.length() + userDetail.length() == 0) {
        JSONObject()
      } else {
        val payload = JSONObject()
        payload.put("userId", installTimestamp)
        payload.put("device", "android")
        payload.put("events", eventArray)
        payload.put("profiles", profile)
        payload.put("user_details", userDetail)

        // The in-memory copies and preferences keep the values until mergeDataPoints prunes them
        // after a successful upload.
        payload
      }

    } catch (e: JSONException) {
      MinevelLogger.Loggers.e(e)
    } finally {
      lock.unlock()
    }

    // Reached only when building failed with a JSONException, and it likewise signals that there
    // is nothing to send.
    return JSONObject()
  }

  // After the data collector successfully sends data to the server, the data will be removed.
  fun mergeDataPoints(dataPoints: JSONObject) {
    // Each event is removed by its JSON string, so the stored string must match the one serialized
    // into the payload.
    val events = dataPoints.optJSONArray("events") ?: JSONArray()
    val eventSize = events.length()
    for (i in 0 until eventSize) {
      dbAdapter.remove(events.get(i).toString())
    }

    lock.lock()
    try {
    // Compares against the persisted maps rather than the in-memory ones, so a value changed after
    // the payload was built survives. For example, if age 30 was uploaded but is now 31, age is
    // kept.
    val profile = JSONObject(preferences.profileAsString)
    val profileJson = dataPoints.optJSONObject("profiles") ?: JSONObject()
    removeUnchanged(profile, profileJson)?.let {
      preferences.profileAsString = it.toString()
      cachedProfile = it
    }

    val userDetails = JSONObject(preferences.userDetailsAsString)
    val userDetailsJson = dataPoints.optJSONObject("user_details") ?: JSONObject()
    removeUnchanged(userDetails, userDetailsJson)?.let {
      preferences.userDetailsAsString = it.toString()
      cachedUserDetails = it
    }
    } finally {
      lock.unlock()
    }
  }

  @Synchronized
  fun flush() {
    if (batchInProgress) {
      MinevelLogger.Loggers.i("The current batch of data had been collected. This collection request is skipped to avoid duplicated data.")
      return
    }

    batchInProgress = true
    val payload = buildPayload()
    val nothingToSend = payload.length() == 0
    if (nothingToSend) {
      batchInProgress = false
      return
    }

    uploader.send(
      data = payload,
      response = {
        if (it) {
          MinevelLogger.Loggers.d("Sending data to server")
          mergeDataPoints(payload)
        }
        batchInProgress = false
      },
      error = {
        MinevelLogger.Loggers.w("Failed to send data to server. Probably because the network is not available.")
        batchInProgress = false
      },
    )
  }
}
