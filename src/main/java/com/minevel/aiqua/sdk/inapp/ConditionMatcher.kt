/*
 * Decides whether a Condition holds for a JSON object of parameters. matches looks up the
 * condition's param and handles exists as a presence check. Otherwise it widens any Number on both
 * sides to Double and sends numeric pairs to compareDoubles and string pairs to compareStrings.
 * Any other pairing, or a missing operator, yields false.
 */
package com.minevel.aiqua.sdk.inapp

import com.minevel.aiqua.sdk.LogLevel
import com.minevel.aiqua.sdk.SdkUtils
import org.json.JSONObject

internal class ConditionMatcher {

    fun matches(condition: Condition, parameter: JSONObject): Boolean {
        val param = condition.param
        // A condition whose op failed to parse never matches.
        val operator = condition.operator ?: return false

        if (operator == ConditionOperator.EXISTS) {
            // isNull is true for a missing key as well as for JSON null, so exists holds only for
            // a present, non-null value.
            return !parameter.isNull(param)
        }

        // Widening both sides lets an Int 5 compare equal to a Double 5.0.
        val expected = toDoubleIfNumber(condition.value)
        val actual = toDoubleIfNumber(parameter.opt(param))

        return when {
            expected is Double && actual is Double -> compareDoubles(operator, expected, actual)
            expected is String && actual is String -> compareStrings(operator, expected, actual)
            else -> {
                SdkUtils.log(
                    LogLevel.DEBUG,
                    "ConditionOperator",
                    "Value types are mismatched or value is null: expected='$expected', actual='$actual'"
                )
                false
            }
        }
    }

    private fun toDoubleIfNumber(o: Any?) = if (o is Number) o.toDouble() else o

    private fun compareDoubles(op: ConditionOperator, a: Double, b: Double): Boolean {
        return when (op) {
            // The actual value b is on the left: with expected a=10 and actual b=12, GREATER_THAN
            // gives true.
            ConditionOperator.GREATER_THAN -> b > a
            ConditionOperator.GREATER_THAN_OR_EQUALS -> b >= a
            ConditionOperator.LESSER_THAN -> b < a
            ConditionOperator.LESSER_THAN_OR_EQUALS -> b <= a
            ConditionOperator.EQUAL_SIGN -> b == a
            ConditionOperator.NOT_EQUAL -> b != a
            else -> {
                SdkUtils.log(LogLevel.DEBUG, "ConditionMatcher", "Unsupported operator for Double.")
                false
            }
        }
    }

    private fun compareStrings(op: ConditionOperator, a: String, b: String): Boolean {
        // Both checks ignore case, so expected "abc" matches actual "xABCy" under contains.
        val containResult = b.contains(a, ignoreCase = true)
        val equalsResult = a.equals(b, ignoreCase = true)

        return when (op) {
            ConditionOperator.CONTAINS -> containResult
            ConditionOperator.EQUALS -> equalsResult
            else -> {
                SdkUtils.log(LogLevel.DEBUG, "ConditionMatcher", "Unsupported operator for String.")
                false
            }
        }
    }
}
