/*
 * Logs a crash through SdkCoordinator when its stack passes through the SDK's own packages, then
 * passes it on.
 */
package com.minevel.aiqua.sdk

import android.content.Context

/**
 * Records an uncaught exception as a "qg_exception" event (uploaded with the next batch), then
 * hands it to the handler that was installed before, so the app's own crash reporting still runs.
 */
class SdkExceptionHandler(private val context: Context?, private val appId: String?) : Thread.UncaughtExceptionHandler {
    /**
     * Captured at construction, so create this handler before installing it as the default, or it
     * would call itself.
     */
    private val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Failures while logging are swallowed, so the earlier handler always runs.
        try {
            if (context != null && throwable.stackTrace.any { it.className.startsWith("com.minevel.") || it.className.startsWith("com.syleza.") }) {
                val json = SdkUtils.buildExceptionJson(context, Exception(throwable)).put("appId", appId ?: "")
                SdkCoordinator.getInstance(context).logException(json)
            }
        } catch (ignored: Throwable) {
        }
        previous?.uncaughtException(thread, throwable)
    }
}
