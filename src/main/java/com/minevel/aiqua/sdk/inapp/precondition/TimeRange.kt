/*
 * Holds a positive time span in minutes or hours, converts it to milliseconds and writes it back
 * to JSON. Parsing rejects zero or negative values and spans over 24 hours, and wraps JSON errors
 * so callers see only PreconditionException.
 */
package com.minevel.aiqua.sdk.inapp.precondition

import org.json.JSONException
import org.json.JSONObject

private const val MAX_TIME_RANGE_MINUTE = 24 * 60

data class TimeRange(val unit: TimeRangeUnit, val value: Int) {

    /**
     * Multiplies in Int before widening. The largest span parse accepts is 1440 minutes, or
     * 86,400,000 ms, which still fits. For example, HOUR 2 gives 120 minutes, then 120 * 60 * 1000
     * = 7,200,000.
     */
    fun toMillis(): Long {
        return when (unit) {
            TimeRangeUnit.MINUTE -> value
            TimeRangeUnit.HOUR -> value * 60
        }.let { it * 60 * 1000 }.toLong()
    }

    fun toJson() = JSONObject().apply {
        put("unit", unit.raw)
        put("value", value)
    }

    companion object TimeRangeParser {
        fun parse(jsonObject: JSONObject): TimeRange {
            try {
                val unit = TimeRangeUnit.fromRaw(jsonObject.getString("unit"))
                val value = jsonObject.getInt("value")
                // The HOUR limit is 1440 / 60 = 24, so exactly 24 hours or 1440 minutes is still
                // accepted.
                if (value <= 0) {
                    throw PreconditionException("Illegal time range value: $value")
                } else if ((unit == TimeRangeUnit.MINUTE && value > MAX_TIME_RANGE_MINUTE)
                    || (unit == TimeRangeUnit.HOUR && value > MAX_TIME_RANGE_MINUTE / 60)
                ) {
                    throw PreconditionException("Time range should be less than 24 hours")
                }
                return TimeRange(unit, value)
            } catch (e: JSONException) {
                throw PreconditionException(e)
            }
        }
    }

}
