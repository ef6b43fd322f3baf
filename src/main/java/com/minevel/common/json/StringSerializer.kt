/*
 * Passes strings through unchanged; reading accepts null or a String and throws MinevelException
 * otherwise, so the number 5 is rejected rather than turned into text.
 */
package com.minevel.common.json

import com.minevel.common.MinevelException

object StringSerializer : ValueSerializer<String?> {
    override fun toJsonValue(value: String?): String? {
        return value
    }

    override fun fromJsonValue(jsonValue: Any?): String? {
        if (jsonValue != null && jsonValue !is String) {
            throw MinevelException("Expected string, was: $jsonValue")
        }
        return jsonValue as String?
    }
}
