/*
 * toJsonValue turns a value into org.json objects, recursing through maps, iterables and arrays,
 * and objectToJson reflects over primary-constructor parameters. serialize prints the result.
 */
package com.minevel.common.json.serialization

import org.json.JSONArray
import org.json.JSONObject
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

/**
 * Writes an object as JSON text: a class's primary-constructor properties by name (nested
 * objects, lists and maps likewise); strings, numbers and booleans as they are; enums, objects
 * and other values without such properties as their text.
 */
fun serialize(value: Any): String = toJsonValue(value).toString()

private fun toJsonValue(value: Any?): Any? = when (value) {
    null -> JSONObject.NULL
    is String, is Number, is Boolean, is JSONObject, is JSONArray -> value
    is Enum<*> -> value.toString()
    is Map<*, *> -> JSONObject().also { json -> value.forEach { (k, v) -> json.put(k.toString(), toJsonValue(v)) } }
    is Iterable<*> -> JSONArray().also { array -> value.forEach { array.put(toJsonValue(it)) } }
    is Array<*> -> JSONArray().also { array -> value.forEach { array.put(toJsonValue(it)) } }
    else -> objectToJson(value)
}

@Suppress("UNCHECKED_CAST")
private fun objectToJson(value: Any): Any {
    val kClass = value::class
    val names = kClass.primaryConstructor?.parameters?.mapNotNull { it.name }.orEmpty()
    // When there are no named constructor parameters, as with an object declaration, the value's
    // toString is written as a string.
    if (names.isEmpty()) return value.toString()
    val properties = kClass.memberProperties.associateBy { it.name }
    val json = JSONObject()
    for (name in names) {
        // A parameter without a matching property, one not declared val or var, is left out of the
        // JSON.
        val property = properties[name] as? KProperty1<Any, *> ?: continue
        json.put(name, toJsonValue(property.get(value)))
    }
    return json
}
