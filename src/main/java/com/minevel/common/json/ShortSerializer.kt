/*
 * Writes shorts as they are; reads null as null and narrows any Number, so 70000 reads as 4464.
 */
package com.minevel.common.json

object ShortSerializer : ValueSerializer<Short?> {
    override fun toJsonValue(value: Short?): Short? {
        return value
    }

    override fun fromJsonValue(jsonValue: Any?): Short? {
        return if (jsonValue != null) expectNumber(jsonValue)?.toShort() else null
    }
}
