package com.minevel.aiqua.sdk

import android.app.job.JobParameters
import android.app.job.JobService
import com.minevel.aiqua.geofence.GeofenceChecker
import com.minevel.common.MinevelLogger
import com.minevel.aiqua.sdk.location.DeviceLocationSource
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException

/**
 * SilentPushEventJobService is responsible for fetching update_geofences and update_inapps events.
 */
class SilentPushEventJobService : JobService() {
  /**
   * Counts onStartJob calls on this instance. Once maxRetries is reached, further starts finish at
   * once without processing.
   */
  private var retryCount: Int = 0
  private val maxRetries: Int = 3
  private val geofenceEventName: String = "update_geofences"
  private val inAppEventName: String = "update_inapps"

  /**
   * Delay fetching events for 5~10s.
   */
  private suspend fun delayFetch() {
    // nextLong excludes its upper bound, so the delay ranges from 5000 to 10000 ms inclusive. For
    // example, a draw of 2500 gives 7500 ms.
    val delay = 5000L + Random.nextLong(0, 5000L + 1)
    MinevelLogger.Loggers.d("Delay fetching for ${delay}ms")
    delay(delay)
  }

  /**
   * Handle the job with details as follows:
   * - Parse events if details are found from the job extra or early-exit and
   * finish the job if not found.
   * - Iterate each event from events and check whether it's geofencing or inapps
   * and mark the respective update as requested.
   * - Start synchronizing following the requested updates after a random delay.
   * - Finish the job if the events could not be handled.
   */
  private fun processJob(job: JobParameters?) {
    MinevelLogger.Loggers.d("Silent push event handler: Job starts") // Log the start of the job

    val extras = job?.extras
    val eventsStr = extras?.getString("events")

    // A missing bundle or missing "events" finishes the job without asking for a reschedule.
    if (extras == null || eventsStr == null) {
      MinevelLogger.Loggers.d("Invalid silent push payload, finish the job")
      jobFinished(job, false)
      return
    }

    MinevelLogger.Loggers.d("Events from the silent push: $eventsStr")

    try {
      // Jsonfy the events
      val jsonArray = JSONArray(eventsStr)
      var updateRequested: MutableMap<String, Int> = mutableMapOf()

      // Check whether it contains geofencing or inapps events
      for (i in 0 until jsonArray.length()) {
        // Each element must be an object with a string "event". Otherwise JSONException aborts the
        // whole batch. Unknown event names are ignored, and repeated names just set the same flag
        // again.
        val event = jsonArray.getJSONObject(i).getString("event")
        if (event == geofenceEventName) {
          updateRequested["geofencing"] = 1
        } else if (event == inAppEventName) {
          updateRequested["inapp"] = 1
        }
      }

      val coordinator = SdkCoordinator.getInstance(applicationContext)

      val locationSource = DeviceLocationSource(this)
      val isGeofenceEnabled = GeofenceChecker(this, locationSource).isEnabled()

      val shouldUpdateInApp = updateRequested["inapp"]?.let { it == 1 } ?: false
      // An in-app update depends only on the push, but a geofence update also requires geofencing
      // to be enabled.
      val shouldUpdateGeofence = isGeofenceEnabled && (updateRequested["geofencing"]?.let { it == 1 } ?: false)
      // Start synchronization with updated information
      CoroutineScope(Dispatchers.IO).launch {
        delayFetch()
        // When no coordinator is returned, nothing is fetched.
        coordinator?.fetchUserDetails(
            shouldUpdateInApp,
            shouldUpdateGeofence,
            null)
        jobFinished(job, false)
      }
      // Returning here skips the jobFinished below; the IO coroutine finishes the job after the fetch.
      return
    } catch (jsonException: JSONException) {
      MinevelLogger.Loggers.e(jsonException, "Failed to get events from json: ${jsonException.message}")
    } catch (e: Exception) {
      MinevelLogger.Loggers.wtf(e, "An Exception occurred when running the job: ${e.message}")
    }
    jobFinished(job, false)
  }

  // Handle the scheduled job
  override fun onStartJob(params: JobParameters?): Boolean {
    if (retryCount >= maxRetries) {
      MinevelLogger.Loggers.e("Max retries reached, finish the job")
      jobFinished(params, false)
    } else {
      retryCount++
      processJob(params)
    }
    return true
  }

  // Handle when the job has been stopped earlier than expected
  override fun onStopJob(params: JobParameters?): Boolean {
    MinevelLogger.Loggers.d("Job stopped")
    // Returning true asks JobScheduler to reschedule the stopped job using its backoff criteria.
    return true
  }
}
