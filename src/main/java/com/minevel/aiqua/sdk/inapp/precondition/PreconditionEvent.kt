/*
 * Parses one precondition event: a required non-empty event name, a positive count with a
 * comparison operator, a logical operator and a list of conditions. It serialises the event back
 * using the same raw operator strings the parsers accept. Validation failures and JSON errors all
 * surface as PreconditionException.
 */
package com.minevel.aiqua.sdk.inapp.precondition

import com.minevel.aiqua.sdk.inapp.Condition
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class PreconditionEvent(
    val conditions: List<Condition>,
    val count: Int,
    val countOperator: CountOperator,
    val eventName: String,
    val operator: LogicalOperator
) {
    companion object PreconditionEventParser {
        @Throws(PreconditionException::class)
        fun parse(jsonObject: JSONObject): PreconditionEvent {
            try {
                val operator = LogicalOperator.fromRaw(jsonObject.getString("operator"))
                val eventName = jsonObject.getString("eventName")

                // The literal text "null" is rejected along with the empty string.
                if (eventName.isNullOrEmpty() || eventName == "null")
                    throw PreconditionException("Illegal event name")

                val count = jsonObject.getInt("count")

                // Zero and negative counts are rejected, so count 0 with EQUAL cannot be built,
                // although LESS_THAN with count 1 still accepts a sum of zero.
                if (count <= 0)
                    throw PreconditionException("Illegal count: $count")

                val countOperator = CountOperator.fromRaw(jsonObject.getString("countOperator"))
                // The conditions key is required even when empty; an empty array makes the checker
                // match on event name alone.
                val conditionsJson = jsonObject.getJSONArray("conditions")
                val conditions = mutableListOf<Condition>()
                for (i in 0 until conditionsJson.length()) {
                    val conditionJson = conditionsJson.getJSONObject(i)
                    conditions.add(Condition(conditionJson))
                }
                return PreconditionEvent(
                    conditions = conditions,
                    count = count,
                    countOperator = countOperator,
                    eventName = eventName,
                    operator = operator
                )
            } catch (e: JSONException) {
                // JSON failures such as a missing key or a wrong type are wrapped so callers catch
                // one exception type.
                throw PreconditionException(e)
            }
        }
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("conditions", JSONArray(conditions.map { it.toJson() }))
        json.put("count", count)
        json.put("countOperator", countOperator.raw)
        json.put("eventName", eventName)
        json.put("operator", operator.value)
        return json
    }
}
