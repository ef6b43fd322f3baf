/*
 * Signals an invalid precondition, carrying either a message or the JSON error that caused it.
 */
package com.minevel.aiqua.sdk.inapp.precondition

class PreconditionException : Exception {
    constructor(msg: String) : super(msg)
    constructor(t: Throwable) : super(t)
}
