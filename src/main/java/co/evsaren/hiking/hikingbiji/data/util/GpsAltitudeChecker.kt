/*
 * Watches three location streams: raw, filtered and final. Each stream keeps its previous location
 * and a count of consecutive equal altitudes. Callers choose a stream through the type argument.
 * The first location of a stream only seeds it. A different altitude resets that stream's count.
 * Once a run passes 50 repeats, every further repeat logs a text to Crashlytics and records a
 * non-fatal report. Any exception is caught and passed to DeviceController.sendCrashlytics.
 */
package co.evsaren.hiking.hikingbiji.data.util

import android.location.Location
import android.util.Log

import co.evsaren.hiking.hikingbiji.HikingBijiApplication
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController

import com.google.firebase.crashlytics.FirebaseCrashlytics

private const val TAG = "GpsAltitudeChecker"

// Reports to Crashlytics when more than 50 consecutive locations of a stage share the same altitude
object GpsAltitudeChecker {

    /**
     * These values select the stream in check. Any other value matches no branch and leaves all
     * state unchanged.
     */
    const val CHECK_ORIGIN = 0
    const val CHECK_FILTER = 1
    const val CHECK_FINAL = 2
    lateinit var originLocation: Location
    lateinit var filterLocation: Location
    lateinit var finalLocation: Location
    /**
     * Each counter holds the number of consecutive equal-altitude pairs in its stream, not the
     * number of locations. A run of 5 identical altitudes gives 4.
     */
    var originEqualCount = 0
    var filterEqualCount = 0
    var finalEqualCount = 0
    private lateinit var eid: String

    fun check(type: Int, location: Location) {
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            when(type) {
                CHECK_ORIGIN -> {
                    // The first location only becomes the reference for later comparisons. It
                    // never counts as a repeat.
                    if(!::originLocation.isInitialized) {
                        originLocation = location
                        return
                    }

                    // Altitudes are compared as exact Doubles. 120.0 followed by 120.0 counts as a
                    // repeat, while 120.0 followed by 120.01 resets the counter. The counter first
                    // reaches 51, and so reports, on the 52nd location of an unbroken run.
                    if(originLocation.altitude == location.altitude) {
                        originEqualCount++
                        if(originEqualCount > 50) {
                            // Mode 0 is private mode. EID is read again on every report, and an
                            // empty string is used when it is missing.
                            var sp =
                                HikingBijiApplication.getInstance().getSharedPreferences(
                                    "BijiNoteUserLoginInfo",
                                    0
                                )
                            eid = sp.getString("EID", "") ?: ""
                            var text =
                                "原始高度相同 ${originEqualCount} 次 , 兩點相距: ${originLocation.distanceTo(location)} 公尺, 高度: ${originLocation.altitude} , eid: ${eid}"

                            Log.d(TAG, "check: text: ${text}")
                            crashlytics.log(text)

                            // An exception with no message is recorded so that Crashlytics uploads
                            // the logged text with a non-fatal event.
                            crashlytics.recordException(Exception())
                        }
                    } else {
                        originEqualCount = 0
                    }

                    // The reference always moves to the newest location, so each comparison is
                    // with the immediately previous point and not with the first point of the run.
                    originLocation = location
                }

                CHECK_FILTER -> {
                    if(!::filterLocation.isInitialized) {
                        filterLocation = location
                        return
                    }

                    if(filterLocation.altitude == location.altitude) {
                        filterEqualCount++
                        if(filterEqualCount > 50) {
                            var sp =
                                HikingBijiApplication.getInstance().getSharedPreferences(
                                    "BijiNoteUserLoginInfo",
                                    0
                                )
                            eid = sp.getString("EID", "") ?: ""
                            var text =
                                "過濾高度相同 ${filterEqualCount} 次, 兩點相距: ${filterLocation.distanceTo(location)} 公尺, 高度: ${filterLocation.altitude} ,原始高度: ${originLocation.altitude} , eid: ${eid}"

                            Log.d(TAG, "check: text: ${text}")
                            crashlytics.log(text)

                            crashlytics.recordException(Exception())
                        }
                    } else {
                        filterEqualCount = 0
                    }

                    filterLocation = location
                }

                CHECK_FINAL -> {
                    if(!::finalLocation.isInitialized) {
                        finalLocation = location
                        return
                    }

                    if(finalLocation.altitude == location.altitude) {
                        finalEqualCount++
                        if(finalEqualCount > 50) {
                            var sp =
                                HikingBijiApplication.getInstance().getSharedPreferences(
                                    "BijiNoteUserLoginInfo",
                                    0
                                )
                            eid = sp.getString("EID", "") ?: ""
                            var text =
                                "最終高度相同 ${finalEqualCount} 次, 兩點相距: ${finalLocation.distanceTo(location)} 公尺, 高度: ${finalLocation.altitude} ,過濾高度: ${filterLocation.altitude} ,原始高度: ${originLocation.altitude} , eid: ${eid}"

                            Log.d(TAG, "check: text: ${text}")
                            crashlytics.log(text)

                            crashlytics.recordException(Exception())
                        }
                    } else {
                        finalEqualCount = 0
                    }

                    finalLocation = location
                }
            }

        } catch ( e: Exception) {
            DeviceController.sendCrashlytics(e)
            e.printStackTrace()
        }
    }

}
