/*
 * Loads location-recording tuning values (update intervals, accuracy and displacement limits,
 * speed and separation limits, activity sets and Kalman values) from the app's default
 * SharedPreferences into one Serializable object. getRecordSettingData starts from an instance
 * holding the constructor defaults and overwrites each field whose preference key is present.
 * Numeric settings are stored as strings and parsed with toInt. A failure on one key is reported
 * through DeviceController.sendCrashlytics and leaves that field at its default, so one bad entry
 * does not discard the rest.
 */
package co.evsaren.hiking.hikingbiji.data.util

import android.content.Context

import androidx.preference.PreferenceManager

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController

import java.io.Serializable

/**
 * Every default here is the value used when its preference key is missing or cannot be read. The
 * numeric fields are Int even though SharedPreferences holds them as strings, so the loader parses
 * each one. The five Kalman fields default to -1.
 */
data class RecordSettingData(
    /* Location update interval */
    var update_interval: Int = 6,
    /* The fastest rate at which the app can handle location updates */
    var fastest_update_interval: Int = 6,
    var max_accuracy: Int = 36,
    var smallest_displacement: Int = 6,

    var max_speed: Int = 3,
    var max_separate: Int = 30000,

    var detected_activity_enable: Boolean = true,
    var detected_activity: Set<String>? = null,
    var detected_activity_record: Set<String>? = null,

    var kalman_enable: Boolean = true,
    var kalman_q: Int = -1,
    var kalman_q_walk: Int = -1,
    var kalman_q_run: Int = -1,
    var kalman_q_bicycle: Int = -1,
    var kalman_q_in_vehicle: Int = -1
) : Serializable {
    companion object {
        /**
         * Lets Java callers write RecordSettingData.getRecordSettingData(context) without going
         * through Companion.
         */
        @JvmStatic
        fun getRecordSettingData(context: Context): RecordSettingData? {
            // The outer try yields the result. It only falls through to null when something
            // outside the per-key try blocks throws, such as fetching the preferences or
            // constructing the default instance.
            val async = try {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                // Starts from constructor defaults, so every block below only overwrites a field
                // and never has to supply a fallback itself.
                val recordingSettingData = RecordSettingData()

                // The null check keeps the default of 6 when the key was never saved. For example,
                // a stored "10" becomes 10. A stored "abc" throws NumberFormatException, which the
                // catch below reports, and the field stays 6.
                if (prefs.getString("update_interval", null) != null) {
                    try {
                        recordingSettingData.update_interval =
                            prefs.getString("update_interval", null)!!.toInt()
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }
                // Same pattern as update_interval: the key is read twice, first to test for
                // presence and then to parse.
                if (prefs.getString("fastest_update_interval", null) != null) {
                    try {
                        recordingSettingData.fastest_update_interval = prefs.getString(
                            "fastest_update_interval",
                            null
                        )!!.toInt()
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }
                if (prefs.getString("max_accuracy", null) != null) {
                    try {
                        recordingSettingData.max_accuracy =
                            prefs.getString("max_accuracy", null)!!.toInt()
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }
                if (prefs.getString("smallest_displacement", null) != null) {
                    try {
                        recordingSettingData.smallest_displacement = prefs.getString(
                            "smallest_displacement",
                            null
                        )!!.toInt()
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }
                if (prefs.getString("max_speed", null) != null) {
                    try {
                        recordingSettingData.max_speed =
                            prefs.getString("max_speed", null)!!.toInt()
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }
                // A stored value outside Int range, such as "3000000000", fails toInt and leaves
                // the default of 30000.
                if (prefs.getString("max_separate", null) != null) {
                    try {
                        recordingSettingData.max_separate =
                            prefs.getString("max_separate", null)!!.toInt()
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }


                prefs.getBoolean("detected_activity_enable", true)
                try {
                    // getBoolean falls back to true when the key is absent. If the key was stored
                    // as another type, SharedPreferences throws ClassCastException, and the catch
                    // keeps the default true.
                    recordingSettingData.detected_activity_enable =
                        prefs.getBoolean("detected_activity_enable", true)
                } catch (e: Exception) {
                    DeviceController.sendCrashlytics(e)
                    e.printStackTrace()
                }
                // When the key is absent, detected_activity stays null rather than an empty set,
                // so readers of this field must handle null. When present, the set returned by
                // preferences is assigned directly.
                if (prefs.getStringSet("detected_activity", null) != null) {
                    try {
                        recordingSettingData.detected_activity =
                            prefs.getStringSet("detected_activity", null)
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }
                if (prefs.getStringSet("detected_activity_record", null) != null) {
                    try {
                        recordingSettingData.detected_activity_record =
                            prefs.getStringSet("detected_activity_record", null)
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }

                prefs.getBoolean("kalman_enable", true)
                try {
                    // Same fallback as detected_activity_enable: true when absent, and the default
                    // is kept if the stored type does not match.
                    recordingSettingData.kalman_enable = prefs.getBoolean("kalman_enable", true)
                } catch (e: Exception) {
                    DeviceController.sendCrashlytics(e)
                    e.printStackTrace()
                }
                // Kalman values stay -1 unless a parseable string is stored. Kotlin's toInt does
                // not trim whitespace, so " 5" fails and keeps -1, while "5" yields 5.
                if (prefs.getString("kalman_q", null) != null) {
                    try {
                        recordingSettingData.kalman_q =
                            prefs.getString("kalman_q", null)!!.toInt()
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }
                if (prefs.getString("kalman_q_walk", null) != null) {
                    try {
                        recordingSettingData.kalman_q_walk =
                            prefs.getString("kalman_q_walk", null)!!.toInt()
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }
                if (prefs.getString("kalman_q_run", null) != null) {
                    try {
                        recordingSettingData.kalman_q_run =
                            prefs.getString("kalman_q_run", null)!!.toInt()
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }
                if (prefs.getString("kalman_q_bicycle", null) != null) {
                    try {
                        recordingSettingData.kalman_q_bicycle =
                            prefs.getString("kalman_q_bicycle", null)!!.toInt()
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }
                if (prefs.getString("kalman_q_in_vehicle", null) != null) {
                    try {
                        recordingSettingData.kalman_q_in_vehicle =
                            prefs.getString("kalman_q_in_vehicle", null)!!.toInt()
                    } catch (e: Exception) {
                        DeviceController.sendCrashlytics(e)
                        e.printStackTrace()
                    }
                }
                // The populated instance becomes the value of the try expression and is returned
                // through async.
                recordingSettingData
            } catch (e: Exception) {
                DeviceController.sendCrashlytics(e)
                e.printStackTrace()
                // Returning null makes the result nullable, so callers need a fallback when the
                // whole load fails.
                null
            }
            return async
        }
    }
}
