/*
 * Decides whether a precondition holds against an array of logged events. evaluate tests the
 * excludes group first and returns false on a match, then returns the includes group's result,
 * skipping a group that has no events. For each event in a group, the checker counts logged events
 * with that name whose parameters pass its conditions and compares the count with a threshold.
 */
package com.minevel.aiqua.sdk.inapp.precondition

import com.minevel.aiqua.sdk.inapp.Condition
import com.minevel.aiqua.sdk.inapp.ConditionMatcher
import com.minevel.aiqua.sdk.model.LoggedEvent
import org.json.JSONObject

/**
 * Checks whether prerequisites for In-App Message display are satisfied.
 */
internal class PreconditionChecker(private val precondition: Precondition, private val conditionMatcher: ConditionMatcher) {

    private fun matchesGroup(group: AdditionalCondition, loggedEvents: Array<LoggedEvent>): Boolean {
        return when (group.operator) {
            // OR over an empty list is false and AND is true, but evaluate never passes an empty
            // group.
            LogicalOperator.OR -> group.events.any { matchesEvent(it, loggedEvents) }
            LogicalOperator.AND -> group.events.all { matchesEvent(it, loggedEvents) }
        }
    }

    private fun matchesEvent(event: PreconditionEvent, loggedEvents: Array<LoggedEvent>): Boolean {
        // Example: event "purchase", count 2, countOperator >=, with three logged purchases of
        // which two pass the conditions gives a sum of 2 and so true.
        val sum = loggedEvents.count {
            it.name == event.eventName
                    && matchesConditions(it.parameters, event.conditions, event.operator)
        }

        return when (event.countOperator) {
            CountOperator.EQUAL -> sum == event.count
            CountOperator.NOT_EQUAL -> sum != event.count
            CountOperator.GREATER_THAN -> sum > event.count
            CountOperator.GREATER_THAN_OR_EQUAL -> sum >= event.count
            CountOperator.LESS_THAN -> sum < event.count
            CountOperator.LESS_THAN_OR_EQUAL -> sum <= event.count
        }
    }

    private fun matchesConditions(parameters: JSONObject?, conditions: List<Condition>, operator: LogicalOperator): Boolean {
        // With no conditions, a logged event matches on name alone, even if its parameters are
        // null.
        if (conditions.isEmpty()) return true

        // With conditions present, null parameters never match.
        return parameters?.let {
            when (operator) {
                LogicalOperator.OR -> conditions.any { condition -> conditionMatcher.matches(condition, parameters) }
                LogicalOperator.AND -> conditions.all { condition -> conditionMatcher.matches(condition, parameters) }
            }
        } ?: false
    }


    /**
     * Evaluates whether the precondition is satisfied.
     * @param loggedEvents Logged events to evaluate
     * @return true if the precondition is satisfied
     */
    fun evaluate(loggedEvents: Array<LoggedEvent>): Boolean {
        // Excludes take priority, so includes are not consulted once an excluded pattern matches.
        if (precondition.excludes.events.isNotEmpty() && matchesGroup(precondition.excludes, loggedEvents)) {
            return false
        }

        return if (precondition.includes.events.isNotEmpty()) matchesGroup(precondition.includes, loggedEvents)
        else true
    }
}
