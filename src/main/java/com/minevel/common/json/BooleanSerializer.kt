/*
 * Passes booleans through unchanged in both directions; reading accepts null or a Boolean and
 * throws MinevelException for any other value.
 */
package com.minevel.common.json

import com.minevel.common.MinevelException

object BooleanSerializer : ValueSerializer<Boolean?> {
    override fun toJsonValue(value: Boolean?): Boolean? {
        return value
    }

    override fun fromJsonValue(jsonValue: Any?): Boolean? {
        if (jsonValue != null && jsonValue !is Boolean) {
            throw MinevelException("Expected boolean, was $jsonValue")
        }
        return jsonValue as Boolean?
    }
}
