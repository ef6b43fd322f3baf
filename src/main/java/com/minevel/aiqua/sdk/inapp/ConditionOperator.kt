/*
 * Lists the comparison operators a Condition may use, each keyed by its JSON symbol; Parser.parse
 * finds the exactly matching symbol and returns null, after a debug log, when none matches.
 */
package com.minevel.aiqua.sdk.inapp

import com.minevel.aiqua.sdk.LogLevel
import com.minevel.aiqua.sdk.SdkUtils

enum class ConditionOperator(val symbol: String) {
    EQUALS("equals"),
    EQUAL_SIGN("="),
    NOT_EQUAL("!="),
    CONTAINS("contains"),
    GREATER_THAN(">"),
    GREATER_THAN_OR_EQUALS(">="),
    LESSER_THAN("<"),
    LESSER_THAN_OR_EQUALS("<="),
    EXISTS("exists");

    companion object Parser {
        fun parse(raw: String): ConditionOperator? {
            val parsed = values().firstOrNull { it.symbol == raw }
            if (parsed == null) {
                SdkUtils.log(LogLevel.DEBUG, "ConditionOperator", "Unsupported operator: '$raw'.")
            }
            return parsed
        }
    }
}
