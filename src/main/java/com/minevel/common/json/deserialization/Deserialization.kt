package com.minevel.common.json.deserialization

import com.minevel.common.MinevelException
import com.minevel.common.json.serializerForType
import org.json.JSONArray
import org.json.JSONObject
import java.io.Reader
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaType

/**
 * Reads a JSON object into an instance of the class through its primary constructor: a key
 * missing from the JSON leaves the parameter's default (or null when it has none and is
 * nullable). Lists, maps, enums and nested classes are read by their declared types; a String
 * parameter named "rawJson" without a value gets the object's own JSON text.
 */
fun <T : Any> deserialize(reader: Reader, kClass: KClass<T>): T =
    readObject(JSONObject(reader.readText()), kClass)

private fun <T : Any> readObject(json: JSONObject, kClass: KClass<T>): T {
    val constructor = kClass.primaryConstructor ?: throw MinevelException("No primary constructor: $kClass")
    val args = HashMap<kotlin.reflect.KParameter, Any?>()
    for (parameter in constructor.parameters) {
        val name = parameter.name ?: continue
        if (!json.has(name) || json.isNull(name)) {
            when {
                name == "rawJson" && parameter.type.classifier == String::class -> args[parameter] = json.toString()
                parameter.isOptional -> Unit
                parameter.type.isMarkedNullable -> args[parameter] = null
                else -> throw MinevelException("Missing value for $name in $kClass")
            }
            continue
        }
        args[parameter] = readValue(json.get(name), parameter.type)
    }
    return constructor.callBy(args)
}

@Suppress("UNCHECKED_CAST")
private fun readValue(value: Any?, type: KType): Any? {
    if (value == null || value == JSONObject.NULL) return null
    val kClass = type.classifier as? KClass<Any> ?: throw MinevelException("Unsupported type $type")
    serializerForType(type.javaType)?.let { return it.fromJsonValue(value) }
    return when {
        kClass == Any::class -> value
        kClass == JSONObject::class || kClass == JSONArray::class -> value
        List::class.java.isAssignableFrom(kClass.java) -> {
            val array = value as? JSONArray ?: throw MinevelException("Expected array, was: $value")
            val itemType = type.arguments.firstOrNull()?.type
            (0 until array.length()).map { if (itemType == null) array.get(it) else readValue(array.get(it), itemType) }
                .let { if (kClass.java.isAssignableFrom(ArrayList::class.java)) ArrayList(it) else it }
        }
        Map::class.java.isAssignableFrom(kClass.java) -> {
            val json = value as? JSONObject ?: throw MinevelException("Expected object, was: $value")
            val valueType = type.arguments.getOrNull(1)?.type
            val map = LinkedHashMap<String, Any?>()
            for (key in json.keys()) map[key] = if (valueType == null) json.get(key) else readValue(json.get(key), valueType)
            map
        }
        kClass.java.isEnum -> kClass.java.enumConstants.firstOrNull { (it as Enum<*>).name.equals(value.toString(), ignoreCase = true) }
            ?: throw MinevelException("Unknown ${kClass.simpleName}: $value")
        else -> readObject(value as? JSONObject ?: throw MinevelException("Expected object, was: $value"), kClass)
    }
}
