/*
 * Tracks whether any activity of the app is on screen by counting start and stop callbacks. When
 * the two counts are equal, nothing is visible. It reports VISIBLE when the app comes back, and
 * HIDDEN followed by send() when the last visible activity stops.
 */
package com.minevel.aideal

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityHandler(private val behaviorLogger: BehaviorLogger) : Application.ActivityLifecycleCallbacks {

    /**
     * Both counters only grow. Their difference is the number of activities currently started.
     */
    private var started = 0
    private var stopped = 0



    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        if (this.started == this.stopped) {
            // true == no activity was running on screen
            if (this.started >= 1) {
                // Skipped on the very first start (0 == 0). For example, start A makes started 1,
                // stop A makes stopped 1 and sends HIDDEN, and starting A again (1 == 1, started
                // >= 1) sends VISIBLE.
                behaviorLogger.changeVisibility(VisibilityState.VISIBLE)
            }
        }

        this.started++
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // When moving from A to B, B starts before A stops, so the counts never match and no
        // HIDDEN is sent.
        this.stopped++
        if (this.started == this.stopped) {
            behaviorLogger.changeVisibility(VisibilityState.HIDDEN)
            // send data after hidden
            behaviorLogger.send()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }


}
