package com.minevel.aiqua.sdk.inapp.precondition

/**
 * Comparison operators for event count evaluation.
 */
enum class CountOperator(val raw: String) {
    /** Count must equal the specified value */
    EQUAL("="),
    /** Count must not equal the specified value */
    NOT_EQUAL("!="),
    /** Count must be greater than the specified value */
    GREATER_THAN(">"),
    /** Count must be greater than or equal to the specified value */
    GREATER_THAN_OR_EQUAL(">="),
    /** Count must be less than the specified value */
    LESS_THAN("<"),
    /** Count must be less than or equal to the specified value */
    LESS_THAN_OR_EQUAL("<=");

    companion object CountOperatorParser {
        @Throws(PreconditionException::class)
        fun fromRaw(raw: String): CountOperator {
            // Matching is exact against raw, so an unknown symbol such as "==" throws instead of
            // falling back to a default.
            return CountOperator.entries.firstOrNull { it.raw == raw }
                ?: throw PreconditionException("Illegal count operator: $raw")
        }
    }
}
