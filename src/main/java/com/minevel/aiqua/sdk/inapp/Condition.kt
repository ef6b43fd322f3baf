/*
 * Holds one comparison rule (operator, parameter name, expected value), built from or written back
 * to JSON; an unknown operator string becomes a null operator.
 */
package com.minevel.aiqua.sdk.inapp

import org.json.JSONObject

class Condition(
    val operator: ConditionOperator?,
    val param: String,
    val value: Any?
) {
    constructor(jsonObject: JSONObject) : this(
        operator = ConditionOperator.Parser.parse(jsonObject.optString("op", "")),
        param = jsonObject.optString("param", ""),
        value = jsonObject.opt("value")
    )

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("op", operator?.symbol)
            put("param", param)
            put("value", value)
        }
    }

}
