/*
 * Tracks whether the app is in the foreground or background by counting started activities through
 * one lifecycle callback, and tells listeners on each transition. Callers reach the lazily created
 * singleton, and initialize must run once with an Application; until then getCurrentState returns
 * null. One ReentrantLock guards listener registration, callback registration and every callback
 * body. Started activities also forward a deeplink once to SdkCoordinator, and each resume may ask
 * it to fetch user details after a geofence check.
 */
package com.minevel.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.minevel.aiqua.geofence.GeofenceChecker
import com.minevel.aiqua.sdk.SdkCoordinator
import com.minevel.aiqua.sdk.location.DeviceLocationSource
import com.minevel.aiqua.sdk.repo.AiquaPreferences
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ApplicationStateDetector {

    /**
     * Being reentrant lets a listener that runs under this lock call addListener on the same
     * thread.
     */
    private val lock = ReentrantLock()
    private val currentState: AtomicReference<AppState> = AtomicReference()
    private val listeners = ConcurrentLinkedQueue<StateListener>()

    fun interface StateListener {
        fun onStateChanged(previous: AppState, current: AppState)
    }

    /**
     * Holds one class entry per started activity; only its size decides the state, so two
     * instances of the same class count twice.
     */
    private val startedActivities = ArrayDeque<Class<Activity>?>()

    /**
     * Checking and adding under the lock keeps the same listener from being queued twice; a
     * duplicate returns false.
     */
    fun addListener(listener: StateListener): Boolean {
        lock.withLock {
            if (listeners.contains(listener)) {
                log("Duplicated listener: $listener")
                return false
            } else {
                listeners.add(listener)
                return true
            }
        }
    }

    fun getCurrentState(): AppState? {
        return currentState.get()
    }

    /**
     * Swaps in the new state and hands listeners the previous one; every caller holds the lock, so
     * listeners run inside it.
     */
    private fun notifyStateChanged(state: AppState) {
        val old = currentState.getAndSet(state)
        log("App state changed: $old => $state")
        for (listener in listeners) {
            log("Firing state changed: $listener")
            listener.onStateChanged(old, state)
        }
    }

    enum class AppState {
        BACKGROUND,
        FOREGROUND
    }

    private var registered = false

    private fun registerLifecycle(
        application: Application,
        initialState: AppState
    ) {
        lock.withLock {
            // A second initialize call returns here, so its initialState is ignored.
            if (registered) return
            currentState.set(initialState)
            application.registerActivityLifecycleCallbacks(object :
                Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

                override fun onActivityStarted(activity: Activity): Unit = lock.withLock {
                    log("Activity started: ${activity.javaClass.name}")
                    val previousSize = startedActivities.size
                    startedActivities.push(activity.javaClass)
                    log("Number of started activities increased from $previousSize to ${startedActivities.size}")
                    // Only the 0 to 1 transition fires: starting A then B fires FOREGROUND once,
                    // and stopping B then A fires BACKGROUND only when the size reaches 0.
                    if (previousSize == 0) notifyStateChanged(AppState.FOREGROUND)
                    // 檢查 deeplink
                    activity.intent?.data?.toString()?.trim()?.let { uri ->
                        if (uri.matches("([A-Za-z]*://)?\\S*".toRegex())) {
                            // handle deeplink only once
                            if (!activity.intent.getBooleanExtra("aiq_intent_handled", false)) {
                                // Marking the intent stops the same intent from being forwarded
                                // again when the activity is restarted.
                                activity.intent.putExtra("aiq_intent_handled", true)
                                SdkCoordinator.getInstance(activity.application).handleLineUrl(uri)
                            }
                        }
                    }
                }

                override fun onActivityResumed(activity: Activity) = lock.withLock {
                    val isGeofenceCapable = AiquaPreferences(activity).geofencingCapable
                    val locationSource = DeviceLocationSource(activity)
                    // Fetches user details only when the device is inside a geofence and the
                    // stored preference says geofencing is not capable.
                    if (GeofenceChecker(activity, locationSource).isInGeofence() && !isGeofenceCapable) {
                        SdkCoordinator.getInstance(activity).fetchUserDetails(true, true, null)
                    }
                }

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivityStopped(activity: Activity) = lock.withLock {
                    log("Activity stopped: ${activity.javaClass.name}")
                    val previousSize = startedActivities.size
                    // remove drops one matching class entry; an activity started before
                    // registration is not in the deque and is ignored, so the count cannot go
                    // below zero.
                    if (startedActivities.remove(activity.javaClass)) {
                        log("Number of started activities decreased from $previousSize to ${startedActivities.size}")
                        if (startedActivities.size == 0) {
                            notifyStateChanged(AppState.BACKGROUND)
                        }
                    } else {
                        log("Ignoring activity not in stack: ${activity.javaClass.name}")
                    }
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {
                }

                override fun onActivityDestroyed(activity: Activity) {}
            })
            registered = true
        }
    }

    // Intentionally a no-op.
    private fun log(message: String) {}

    companion object {
        private val TAG = ApplicationStateDetector::class.java.simpleName

        @Volatile
        private var INSTANCE: ApplicationStateDetector? = null

        @JvmStatic
        fun initialize(application: Application, initialState: AppState) {
            instance.registerLifecycle(application, initialState)
        }

        @JvmStatic
        val instance: ApplicationStateDetector
            get() {
                // Double-checked locking: the volatile read skips synchronization once created,
                // and the second read inside the lock stops two threads from both creating an
                // instance.
                var result = INSTANCE
                if (result == null) {
                    synchronized(this) {
                        result = INSTANCE
                        if (result == null) {
                            result = ApplicationStateDetector()
                            INSTANCE = result
                        }
                    }
                }
                return result!!
            }
    }
}
