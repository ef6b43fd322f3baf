/*
 * Writes ints as they are; reads null as null and truncates any Number, so 2.9 reads as 2.
 */
package com.minevel.common.json

object IntSerializer : ValueSerializer<Int?> {
    override fun toJsonValue(value: Int?): Int? {
        return value
    }

    override fun fromJsonValue(jsonValue: Any?): Int? {
        return if (jsonValue != null) expectNumber(jsonValue)?.toInt() else null
    }
}
