/*
 * Exception that carries only a message string, with no cause.
 */
package com.minevel.aiqua.sdk.inapp

internal class InAppException(msg: String) : Exception(msg)
