/*
 * Serializes a PageType list as a list of each element's toString text, in the same order.
 */
package com.minevel.aideal.model

import com.minevel.aideal.PageType
import com.minevel.common.json.ValueSerializer

internal object PageTypesSerializer : ValueSerializer<ArrayList<PageType>>{
    override fun fromJsonValue(jsonValue: Any?): ArrayList<PageType> {
        return ArrayList<PageType>()
    }

    override fun toJsonValue(value: ArrayList<PageType>): Any {
        return value.map{ pt ->
            pt.toString()
        }
    }
}
