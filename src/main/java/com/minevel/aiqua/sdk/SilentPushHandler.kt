/*
 * Passes silent push data straight to JobSchedulerPushScheduler, which does the scheduling.
 */
package com.minevel.aiqua.sdk

import android.content.Context

/** Hands a silent push's data to the job scheduler, which refetches what its events name. */
class SilentPushHandler(private val context: Context) {
    fun handle(data: Map<String, String>) {
        JobSchedulerPushScheduler(context).schedule(data)
    }
}
