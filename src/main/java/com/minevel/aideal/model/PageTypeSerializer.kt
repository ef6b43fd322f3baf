/*
 * Writes a PageType as its toString text and reads it back through PageType.fromString.
 */
package com.minevel.aideal.model

import com.minevel.aideal.PageType
import com.minevel.common.json.ValueSerializer

internal object PageTypeSerializer : ValueSerializer<PageType>{
    override fun fromJsonValue(jsonValue: Any?): PageType {
        // A null value arrives here as the text "null".
        return PageType.fromString(jsonValue.toString())
    }

    override fun toJsonValue(value: PageType): Any {
        return value.toString()
    }
}
