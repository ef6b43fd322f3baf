/*
 * Maps each notification permission state to a string; BLOCK yields "true" and ALLOW yields
 * "false", so the value tells whether notifications are blocked.
 */
package com.minevel.aiqua.sdk.notification

internal enum class NotificationPermission {
    UNSPECIFIED {
        override fun getValue() = "unspecified"
    },
    INVALID {
        override fun getValue() = "invalid"
    },
    BLOCK {
        override fun getValue() = "true"
    },
    ALLOW {
        override fun getValue() = "false"
    };

    abstract fun getValue(): String
}
