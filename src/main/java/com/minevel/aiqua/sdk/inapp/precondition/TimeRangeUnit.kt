/*
 * Maps the raw unit strings found in JSON to the two time units. fromRaw compares exactly, case
 * included, and throws PreconditionException for any other string.
 */
package com.minevel.aiqua.sdk.inapp.precondition

enum class TimeRangeUnit(val raw: String) {
    MINUTE("minute"),
    HOUR("hour");

    companion object TimeRangeUnitParser {
        fun fromRaw(raw: String): TimeRangeUnit {
            return values().find { it.raw == raw }
                ?: throw PreconditionException("Illegal time range unit: $raw")
        }
    }

}
