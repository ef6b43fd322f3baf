/*
 * Picks a serializer for a reflected Java type and supplies the number check that the numeric
 * serializers use when reading. serializerForType matches both forms of the seven primitive types
 * plus String, and returns null for anything else. serializerForBaseType requires a match.
 */
package com.minevel.common.json

import com.minevel.common.MinevelException
import com.minevel.common.isPrimitiveOrString
import java.lang.reflect.Type

/**
 * Returns any Number unchanged; null and every non-number throw MinevelException, which is why the
 * callers test for null before calling.
 */
internal fun expectNumber(value: Any?): Number? {
    when (value) {
        is Number -> return value
    }
    throw MinevelException("Expected number ,was: $value")
}

fun serializerForBaseType(type: Type): ValueSerializer<out Any?> {
    // The result of this check is not used
    type.isPrimitiveOrString()
    // Throws NullPointerException when the type has no serializer, for example Character or a List
    // type.
    return serializerForType(type)!!
}

fun serializerForType(type: Type): ValueSerializer<out Any?>? {
    // The primitive class, such as int, and the boxed class, such as java.lang.Integer, map to one
    // serializer, because reflection reports either one depending on how a field or parameter is
    // declared.
    return when (type) {
        java.lang.Byte.TYPE, Byte::class.javaObjectType -> ByteSerializer
        java.lang.Short.TYPE, Short::class.javaObjectType -> ShortSerializer
        Int::class.javaPrimitiveType, Int::class.javaObjectType -> IntSerializer
        java.lang.Long.TYPE, Long::class.javaObjectType -> LongSerializer
        java.lang.Float.TYPE, Float::class.javaObjectType -> FloatSerializer
        java.lang.Double.TYPE, Double::class.javaObjectType -> DoubleSerializer
        java.lang.Boolean.TYPE, Boolean::class.javaObjectType -> BooleanSerializer
        String::class.java -> StringSerializer
        else -> null
    }
}
