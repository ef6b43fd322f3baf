/*
 * Top-level shortcut to SdkUtils.log with the same level, tag and format.
 */
package com.minevel.aiqua.sdk

/** Logs through SdkUtils.log. */
fun log(level: LogLevel, tag: String, format: String, vararg args: Any?) {
    SdkUtils.log(level, tag, format, *args)
}
