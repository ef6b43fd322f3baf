package com.minevel.common.json

object DoubleSerializer : ValueSerializer<Double?> {
    override fun toJsonValue(value: Double?): Double? {
        return value
    }

    override fun fromJsonValue(jsonValue: Any?): Double? {
        // Any Number is accepted; longs beyond 2^53 may lose precision.
        return if (jsonValue != null) expectNumber(jsonValue)?.toDouble() else null
    }
}
