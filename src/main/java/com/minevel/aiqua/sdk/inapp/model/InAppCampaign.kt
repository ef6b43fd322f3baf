/*
 * Adds the campaign's trigger to the parsed fields. when and precondition are parsed only when
 * present and are null otherwise, and fromJson is the only way to build one.
 */
package com.minevel.aiqua.sdk.inapp.model

import com.minevel.aiqua.sdk.inapp.precondition.Precondition
import org.json.JSONObject

/**
 * A stored campaign with its trigger: "when" names the event (and conditions on its parameters)
 * that shows it, "precondition" what the user must (not) have done in a recent time range.
 */
class InAppCampaign private constructor(json: JSONObject) : Campaign(json) {
    internal val whenCondition: WhenCondition? = json.optJSONObject("when")?.let { WhenCondition.parse(it) }
    val precondition: Precondition? = json.optJSONObject("precondition")?.let { Precondition.parse(it) }

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): InAppCampaign = InAppCampaign(json)
    }
}
