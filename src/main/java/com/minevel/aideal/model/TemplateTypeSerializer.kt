/*
 * Stores a TemplateType as its type string and parses it back.
 */
package com.minevel.aideal.model

import com.minevel.common.json.ValueSerializer

internal object TemplateTypeSerializer : ValueSerializer<TemplateType> {
    override fun fromJsonValue(jsonValue: Any?): TemplateType {
        // A null value becomes "null", which matches no type and gives UNKNOWN.
        return TemplateType.fromString(jsonValue.toString())

    }

    override fun toJsonValue(value: TemplateType): Any {
        return value.type
    }
}
