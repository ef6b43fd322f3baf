/*
 * Combines a time range with an excludes group and an includes group, all three parsed from
 * required JSON keys and written back under the same keys. PreconditionChecker consumes the two
 * groups.
 */
package com.minevel.aiqua.sdk.inapp.precondition

import org.json.JSONException
import org.json.JSONObject

/**
 * Precondition for an In-App Message.
 *
 * @property timeRange The time window for precondition evaluation
 * @property excludes Events that must NOT occur
 * @property includes Events that MUST occur
 */
data class Precondition(
    val timeRange: TimeRange,
    val excludes: AdditionalCondition,
    val includes: AdditionalCondition
) {
    companion object PreconditionParser {
        @JvmStatic
        fun parse(jsonObject: JSONObject): Precondition {
            try {
                // Keys are read in the order timeRange, excludes, includes, so the first missing
                // or invalid one raises and the later ones are not examined.
                val timeRangeJson = jsonObject.getJSONObject("timeRange")
                val timeRange = TimeRange.parse(timeRangeJson)

                val excludesJson = jsonObject.getJSONObject("excludes")
                val excludes = AdditionalCondition.parse(excludesJson)

                val includesJson = jsonObject.getJSONObject("includes")
                val includes = AdditionalCondition.parse(includesJson)

                // At least one group must hold events; both empty is rejected, while a single
                // empty group is allowed and evaluate then skips it.
                if (excludes.events.isEmpty() && includes.events.isEmpty())
                    throw PreconditionException("Excludes and includes events are empty")

                return Precondition(
                    timeRange = timeRange,
                    excludes = excludes,
                    includes = includes
                )
            } catch (e: JSONException) {
                // Only JSON errors are wrapped here; a PreconditionException from a nested parser
                // is not a JSONException and passes through unchanged.
                throw PreconditionException(e)
            }
        }
    }

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("timeRange", timeRange.toJson())
        json.put("excludes", excludes.toJson())
        json.put("includes", includes.toJson())
        return json
    }
}
