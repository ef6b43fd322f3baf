/*
 * Parses and serialises a group of precondition events joined by one logical operator. The group's
 * operator must equal each event's own operator, and any JSON error or mismatch surfaces as
 * PreconditionException.
 */
package com.minevel.aiqua.sdk.inapp.precondition

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class AdditionalCondition(
    val events: List<PreconditionEvent>,
    val operator: LogicalOperator
) {
    companion object AdditionalConditionParser {
        @Throws(PreconditionException::class)
        fun parse(jsonObject: JSONObject): AdditionalCondition {
            try {
                val operator = LogicalOperator.fromRaw(jsonObject.getString("operator"))
                val eventsJson = jsonObject.getJSONArray("events")
                val events = mutableListOf<PreconditionEvent>()
                for (i in 0 until eventsJson.length()) {
                    val eventJson = eventsJson.getJSONObject(i)
                    val event = PreconditionEvent.parse(eventJson)
                    // A group marked AND containing an event marked OR is rejected, for example;
                    // an empty events array passes and yields an empty list.
                    if (event.operator != operator)
                        throw PreconditionException("Illegal precondition event operator: ${event.operator}")

                    events.add(event)
                }
                return AdditionalCondition(
                    events = events,
                    operator = operator
                )
            } catch (e: JSONException) {
                // Missing keys or non-object entries are wrapped so callers deal only with
                // PreconditionException.
                throw PreconditionException(e)
            }
        }
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("events", JSONArray(events.map { it.toJson() }))
        // Writes operator.value, the same string fromRaw accepts, so the output can be parsed
        // again.
        json.put("operator", operator.value)
        return json
    }
}
