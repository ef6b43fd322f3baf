/*
 * Signals malformed quiet-hours settings, wrapping either a message or a cause.
 */
package com.minevel.aiqua.sdk.notification

internal class QuietHoursException : Exception {
    constructor(msg: String) : super(msg)
    constructor(t: Throwable) : super(t)
}
