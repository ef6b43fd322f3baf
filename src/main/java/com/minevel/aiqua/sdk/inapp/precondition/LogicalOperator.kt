package com.minevel.aiqua.sdk.inapp.precondition

/**
 * Logical operators for combining precondition conditions.
 */
enum class LogicalOperator(val value: String) {
    /** All conditions must be satisfied */
    AND("AND"),
    /** At least one condition must be satisfied */
    OR("OR");

    companion object LogicalOperatorParser {
        @Throws(PreconditionException::class)
        fun fromRaw(raw: String): LogicalOperator {
            // The match is exact and case-sensitive, so "and" is rejected. value is also what
            // toJson writes, so parsing reads it back.
            return LogicalOperator.entries.firstOrNull { it.value == raw }
                ?: throw PreconditionException("Illegal operator: $raw")
        }
    }
}
