/*
 * Keeps short-lived values in a private SharedPreferences file, each entry a JSON string holding
 * the value, the simple class name it was stored as, and an absolute expiry time in milliseconds.
 * Every put method funnels into put, which stamps expiry and type. The getters go through
 * getCache, which drops missing, null or expired entries unless force is set, then compare the
 * stored type name with what was read. A bad type or unreadable field surfaces as
 * ClassCastException, while a missing or expired entry yields the caller's default.
 */
package com.minevel.common

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.json.JSONException
import org.json.JSONObject

open class CacheStorage(application: Application) {

    companion object {
        private const val NAMESPACE = "minevel_cache_storage"

        private const val VALUE_KEY = "value"
        private const val TYPE_KEY = "type"
        private const val EXPIRATION_KEY = "expireAt"
    }

    private val sharedPreferences: SharedPreferences =
        application.getSharedPreferences(NAMESPACE, Context.MODE_PRIVATE)

    private fun getCache(key: String, force: Boolean): JSONObject? {
        try {
            // A key holding a non-string value makes getString throw ClassCastException, which is
            // caught below and treated as a miss.
            val stringValue = sharedPreferences.getString(key, null) ?: return null
            val data = JSONObject(stringValue)
            if (data.isNull(VALUE_KEY)) return null
            // force skips only the expiry check, so stale data can still be read, but a stored
            // null still counts as absent.
            if (force) return data

            val expiration = data.getLong(EXPIRATION_KEY)
            // An entry expiring exactly now is still returned; stored at 1,000,000 with maxAge 60,
            // it expires at 1,060,000 and is live up to that millisecond.
            return if (expiration < System.currentTimeMillis()) null else data

        } catch (ex: ClassCastException) {
            return null
        } catch (ex: JSONException) {
            return null
        }
    }

    private fun put(key: String, value: Any, maxAge: Int): Unit {
        val data = JSONObject().apply {
            // maxAge is in seconds; multiplying by 1000L widens to Long so the product cannot
            // overflow Int, and a negative maxAge gives an entry that is already expired.
            val expiration = System.currentTimeMillis() + maxAge * 1000L
            put(EXPIRATION_KEY, expiration)

            put(VALUE_KEY, value)
            put(TYPE_KEY, value.javaClass.simpleName)
        }
        sharedPreferences.edit().run {
            putString(key, data.toString())
            apply()
        }
    }

    private fun validateType(value: Any, actualType: String) {
        // Compares simple class names, so a value coerced by JSONObject fails: an Int stored as
        // "Integer" and read with getString comes back as "5" of type "String", which throws.
        val requestedType = value.javaClass.simpleName
        if (requestedType != actualType)
            throw ClassCastException("Value $value of type $actualType cannot be converted to $requestedType")
    }

    fun clear() {
        sharedPreferences.edit().run {
            clear()
            apply()
        }
    }

    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean? = null, force: Boolean = false): Boolean? {
        val data = getCache(key, force) ?: return defValue
        try {
            val value = data.getBoolean(VALUE_KEY)
            validateType(value, data.getString(TYPE_KEY))
            return value
        } catch (e: JSONException) {
            // Field errors such as a non-boolean value are rethrown as ClassCastException, so
            // callers catch one exception type for every bad read.
            throw ClassCastException(e.message)
        }
    }

    @JvmOverloads
    fun getInt(key: String, defValue: Int? = null, force: Boolean = false): Int? {
        val data = getCache(key, force) ?: return defValue
        try {
            val value = data.getInt(VALUE_KEY)
            validateType(value, data.getString(TYPE_KEY))
            return value
        } catch (e: JSONException) {
            throw ClassCastException(e.message)
        }
    }

    @JvmOverloads
    fun getJSONObject(key: String, defValue: JSONObject? = null, force: Boolean = false): JSONObject? {
        val data = getCache(key, force) ?: return defValue
        try {
            val value = data.getJSONObject(VALUE_KEY)
            validateType(value, data.getString(TYPE_KEY))
            return value
        } catch (e: JSONException) {
            throw ClassCastException(e.message)
        }
    }

    @JvmOverloads
    fun getLong(key: String, defValue: Long? = null, force: Boolean = false): Long? {
        val data = getCache(key, force) ?: return defValue
        try {
            val value = data.getLong(VALUE_KEY)
            validateType(value, data.getString(TYPE_KEY))
            return value
        } catch (e: JSONException) {
            throw ClassCastException(e.message)
        }
    }

    @JvmOverloads
    fun getString(key: String, defValue: String? = null, force: Boolean = false): String? {
        val data = getCache(key, force) ?: return defValue
        try {
            val value = data.getString(VALUE_KEY)
            validateType(value, data.getString(TYPE_KEY))
            return value
        } catch (e: JSONException) {
            throw ClassCastException(e.message)
        }
    }

    fun putBoolean(key: String, value: Boolean, maxAge: Int) = put(key, value, maxAge)

    fun putInt(key: String, value: Int, maxAge: Int) = put(key, value, maxAge)

    fun putJSONObject(key: String, value: JSONObject, maxAge: Int) = put(key, value, maxAge)

    fun putLong(key: String, value: Long, maxAge: Int) = put(key, value, maxAge)

    fun putString(key: String, value: String, maxAge: Int) = put(key, value, maxAge)

    fun remove(key: String) {
        sharedPreferences.edit().run {
            remove(key)
            apply()
        }
    }

}
