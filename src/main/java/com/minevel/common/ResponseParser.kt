/*
 * Turns an HTTP response body stream into a typed result.
 */
package com.minevel.common

import java.io.IOException
import java.io.InputStream

fun interface ResponseParser<T> {
    @Throws(IOException::class)
    fun parse(inputStream: InputStream): T
}
