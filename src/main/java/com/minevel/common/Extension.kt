/*
 * Reflection and string-building helpers: mapping a Type to a Class, testing for
 * primitive-or-String types, and joining elements into a given StringBuilder.
 */
package com.minevel.common

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.jvm.javaPrimitiveType
import kotlin.jvm.kotlin

fun Type.asJavaClass(): Class<Any> = when {
    this is Class<*> -> this
    // A parameterized type such as List<String> maps to its raw class, dropping its type
    // arguments.
    this is ParameterizedType -> rawType as? Class<*>
        ?: throw UnsupportedOperationException("Unknown type $this")
    else -> throw UnsupportedOperationException("Unknown type $this")
} as Class<Any>

fun Type.isPrimitiveOrString(): Boolean = (this as? Class<*>)?.let {
    // Wrapper classes such as Integer also pass, because their Kotlin class maps to a primitive; a
    // non-Class Type gives false.
    it.kotlin.javaPrimitiveType != null || it == String::class.java
} ?: false

// With a callback, each element is handed to it and nothing is appended for that element.
fun <T> Iterable<T>.joinToStringBuilder(stringBuilder: StringBuilder, separator: CharSequence = ", ",
                                        prefix: CharSequence = "", postfix: CharSequence = "",
                                        limit: Int = -1, truncated: CharSequence = "...",
                                        callback: ((T) -> Unit)? = null): StringBuilder = joinTo(stringBuilder, separator, prefix, postfix, limit, truncated, {
    // joinTo appends the separator before this runs, so a callback writing into the same builder
    // lands after each separator.
    if (callback == null) it.toString() else {
        callback.invoke(it)
        ""
    }
})
