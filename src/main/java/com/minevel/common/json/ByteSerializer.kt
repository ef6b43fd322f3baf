/*
 * Writes bytes as they are; reads null as null and narrows any Number, so 300 reads as 44.
 */
package com.minevel.common.json

object ByteSerializer : ValueSerializer<Byte?> {
    override fun toJsonValue(value: Byte?): Byte? {
        return value
    }

    override fun fromJsonValue(jsonValue: Any?): Byte? {
        return if (jsonValue != null) expectNumber(jsonValue)?.toByte() else null
    }
}
