/*
 * Turns a silent push payload into a JobScheduler job. The raw events string is copied into the
 * job's persistable extras, and SilentPushEventJobService handles it once any network is
 * available. Payloads without an events entry are logged and dropped, and scheduling failures are
 * logged rather than thrown.
 */
package com.minevel.aiqua.sdk

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.minevel.common.MinevelLogger

class JobSchedulerPushScheduler(private val context: Context) : SilentPushScheduler {

  /**
   * This is the first delay of the exponential backoff, so a retried job waits about 30 s, then 60
   * s, then 120 s.
   */
  private val backoffDelayMillis = 30_000L // 30 seconds

  override fun schedule(data: Map<*, *>) {
    // Investigate the data
    val events = data["events"] as String?
    if (events == null) {
      MinevelLogger.Loggers.e("There is no events in data, skip it")
      return
    }

    try {
      // Init the JobScheduler
      val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

      val extras = PersistableBundle()

      // Prepare the job info
      extras.putString("events", events)
      // The job is built below with a fixed id, so a newer push replaces a still-pending job with
      // that id rather than queuing a second one.
      val serviceName = ComponentName(context, SilentPushEventJobService::class.java)

      // Prepare the builder for the job scheduler
      val builder = JobInfo.Builder(73635610, serviceName)
      builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
      builder.setExtras(extras)
      builder.setBackoffCriteria(backoffDelayMillis, JobInfo.BACKOFF_POLICY_EXPONENTIAL)

      // Schedule the job
      val resultCode = jobScheduler.schedule(builder.build())
      if (resultCode == JobScheduler.RESULT_SUCCESS) {
        MinevelLogger.Loggers.d("Job scheduled successfully")
      } else {
        MinevelLogger.Loggers.wtf("Job scheduling failed")
      }
    } catch (e: Exception) {
      MinevelLogger.Loggers.wtf("Failed to init JobScheduler or schedule the job: ${e.message}")
    }
  }
}
