/*
 * Writes floats as they are; reads null as null and converts any Number, so the Long 16777217
 * reads as 16777216.0.
 */
package com.minevel.common.json

object FloatSerializer : ValueSerializer<Float?> {
    override fun toJsonValue(value: Float?): Float? {
        return value
    }

    override fun fromJsonValue(jsonValue: Any?): Float? {
        return if (jsonValue != null) expectNumber(jsonValue)?.toFloat() else null
    }
}
