/*
 * Severity for SdkUtils.log: DEVELOPER_ERRORS logs as error, others as debug.
 */
package com.minevel.aiqua.sdk

enum class LogLevel {
    DEBUG,
    DEVELOPER_ERRORS,
    SETTINGS
}
