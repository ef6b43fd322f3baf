/*
 * A completion hook with one method, so Kotlin callers can pass a lambda.
 */
package com.minevel.common

fun interface Callback {
    fun onDone()
}
