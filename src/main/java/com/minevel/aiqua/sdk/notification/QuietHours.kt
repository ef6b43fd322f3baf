/*
 * Decides whether a UTC time falls inside a quiet-hours window. The parse method reads the start
 * and end as four-digit "HHMM" strings and turns them into HHmmss integers, and the window may
 * wrap past midnight.
 */
package com.minevel.aiqua.sdk.notification

import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class QuietHours(private val start: Int, private val end: Int) {
    fun isInQuietHours(timeMillis: Long): Boolean {
        val date = Date(timeMillis)
        val fmt = SimpleDateFormat("HHmmss", Locale.ENGLISH)
        fmt.timeZone = TimeZone.getTimeZone("UTC")
        // Turns the UTC time into an HHmmss integer, for example 23:15:42 becomes 231542, so it
        // compares directly with the parsed bounds.
        val time = fmt.format(date).toInt()
        // A start later than the end means the window spans midnight. For example, 2200 to 0600
        // gives 220000 and 60000, and a time matches if it is at or after the start or at or
        // before the end; both bounds are inclusive.
        val stateRest = start > end
        val startFlag = time >= start
        val endFlag = time <= end
        return if (stateRest) startFlag || endFlag else startFlag && endFlag
    }

    companion object {
        @JvmStatic
        fun parse(json: JSONObject) = try {
            QuietHours(parseTime(json.getString("start")), parseTime(json.getString("end")))
        } catch (e: JSONException) {
            throw QuietHoursException(e)
        }

        private fun parseTime(string: String): Int {
            try {
                if (string.length != 4) {
                    throw QuietHoursException("Unexpected length: " + string.length)
                }
                val hour = string.toInt() / 100
                val min = string.toInt() % 100
                if (hour < 0 || hour >= 24) {
                    throw QuietHoursException("Out of range: hour=$hour")
                }
                if (min < 0 || min >= 60) {
                    throw QuietHoursException("Out of range: minute=$min")
                }
                // "0930" gives hour 9 and minute 30, returned as 93000 with seconds at zero, so
                // the end bound covers only the first second of its minute.
                return hour * 10000 + min * 100
            } catch (e: NumberFormatException) {
                throw QuietHoursException(e)
            }
        }
    }
}
