/*
 * Holds one circular geofence, a center latitude and longitude plus an integer radius with an id
 * and name, and converts it to and from a flat JSONObject. The constructor is private, so
 * instances come only from fromJson. toJson writes the same five keys that fromJson reads, so its
 * output can be read back.
 */
package com.minevel.aiqua.geofence.model

import org.json.JSONObject

class CircularGeofence private constructor(
    private val id: Int,
    private val name: String,
    private val latitude: Double,
    private val longitude: Double,
    private val radius: Int
) {
    fun getId(): Int = id

    fun getLatitude(): Double = latitude

    fun getLongitude(): Double = longitude

    fun getName(): String = name

    fun getRadius(): Int = radius

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is CircularGeofence -> false
        id != other.id -> false
        name != other.name -> false
        // compareTo is used instead of != so that two NaN coordinates count as equal and 0.0
        // differs from -0.0. This matches Double.hashCode below, so equal geofences always hash
        // alike.
        latitude.compareTo(other.latitude) != 0 -> false
        longitude.compareTo(other.longitude) != 0 -> false
        radius != other.radius -> false
        else -> true
    }

    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        put("name", name)
        put("latitude", latitude)
        put("longitude", longitude)
        put("radius", radius)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + radius.hashCode()
        return result
    }

    override fun toString(): String =
        "CircularGeofence" + "(id=$id, " + "name=$name, " + "latitude=$latitude, " + "longitude=$longitude, " + "radius=$radius)"

    companion object {
        @JvmStatic
        fun fromJson(jsonObject: JSONObject): CircularGeofence = CircularGeofence(
            id = jsonObject.getInt("id"),
            name = jsonObject.getString("name"),
            latitude = jsonObject.getDouble("latitude"),
            longitude = jsonObject.getDouble("longitude"),
            radius = jsonObject.getInt("radius")
        )
    }
}
