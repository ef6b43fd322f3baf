/*
 * Reads an event name, an operator string and a list of conditions from a JSON object and writes
 * them back under the same keys. The constructor is private, so instances are built through the
 * companion's parse.
 */
package com.minevel.aiqua.sdk.inapp.model

import com.minevel.aiqua.sdk.inapp.Condition
import com.minevel.common.json.getJsonObjectList
import org.json.JSONArray
import org.json.JSONObject

data class WhenCondition private constructor(
    val eventName: String,
    val operator: String,
    val conditions: List<Condition>
) {
    companion object WhenConditionParser {
        @JvmStatic
        fun parse(jsonObject: JSONObject): WhenCondition {
            // A missing eventName or operator becomes an empty string rather than raising, so
            // unlike the precondition parsers this never fails on these keys and the operator text
            // is not validated.
            val eventName = jsonObject.optString("eventName", "")
            val operator = jsonObject.optString("operator", "")
            val conditionObjects = jsonObject.getJsonObjectList("conditions")
            val conditions = conditionObjects.map { Condition(it) }

            return WhenCondition(eventName, operator, conditions)
        }
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("eventName", eventName)
        json.put("operator", operator)
        json.put("conditions", JSONArray(conditions.map { it.toJson() }))
        return json
    }
}
