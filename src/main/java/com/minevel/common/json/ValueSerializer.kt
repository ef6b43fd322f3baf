/*
 * Converts a value of type T to a JSON value and back.
 */
package com.minevel.common.json

interface ValueSerializer<T> {

    fun toJsonValue(value: T): Any?

    fun fromJsonValue(jsonValue: Any?): T
}
