/*
 * Wraps an org.json JSONArray in a builder that turns checked JSONException into RuntimeException,
 * with each put returning the builder for call chaining.
 */
package com.minevel.common

import org.json.JSONArray
import org.json.JSONException

class JSONArrayBuilder {
    private val jsonArray: JSONArray = JSONArray()

    /**
     * Returns the same array the builder keeps filling, so later puts also change an array already
     * built.
     */
    fun build(): JSONArray {
        return jsonArray
    }

    /**
     * Appends at the end; the Int, Double and Long overloads are picked for those types instead of
     * this one.
     */
    fun put(value: Any?): JSONArrayBuilder {
        try {
            jsonArray.put(value)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return this
    }

    /**
     * Sets the slot at index; an index past the end extends the array and a negative one throws.
     */
    fun put(index: Int, value: Any?): JSONArrayBuilder {
        try {
            jsonArray.put(index, value)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return this
    }

    fun put(value: Int): JSONArrayBuilder {
        try {
            jsonArray.put(value)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return this
    }

    /**
     * A NaN or infinite value makes JSONArray throw, which surfaces here as RuntimeException.
     */
    fun put(value: Double): JSONArrayBuilder {
        try {
            jsonArray.put(value)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return this
    }

    fun put(value: Long): JSONArrayBuilder {
        try {
            jsonArray.put(value)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return this
    }

    fun put(index: Int, value: Int): JSONArrayBuilder {
        try {
            jsonArray.put(index, value)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return this
    }

    fun put(index: Int, value: Double): JSONArrayBuilder {
        try {
            jsonArray.put(index, value)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return this
    }

    fun put(index: Int, value: Long): JSONArrayBuilder {
        try {
            jsonArray.put(index, value)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
        return this
    }
}
