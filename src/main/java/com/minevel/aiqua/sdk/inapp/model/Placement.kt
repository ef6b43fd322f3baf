/*
 * Each field is null when its key is absent, so callers can tell an unset value from a stated one.
 */
package com.minevel.aiqua.sdk.inapp.model

import org.json.JSONObject

/** Where a campaign's badge sits ("topLeft" / "topRight") and whether it shows at all. */
class Placement(json: JSONObject) {
    val alignment: String? = if (json.has("alignment")) json.optString("alignment") else null
    val isVisible: Boolean? = if (json.has("visible")) json.optBoolean("visible") else null
}
