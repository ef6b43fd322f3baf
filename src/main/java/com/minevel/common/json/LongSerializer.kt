/*
 * Writes longs as they are; reads null as null and converts any Number, so 3.7 reads as 3.
 */
package com.minevel.common.json

object LongSerializer : ValueSerializer<Long?> {
    override fun toJsonValue(value: Long?): Long? {
        return value
    }

    override fun fromJsonValue(jsonValue: Any?): Long? {
        return if (jsonValue != null) expectNumber(jsonValue)?.toLong() else null
    }
}
