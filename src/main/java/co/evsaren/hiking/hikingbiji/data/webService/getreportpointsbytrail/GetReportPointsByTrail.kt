/*
 * Models one reported point on a trail, decoded by Gson from the snake_case JSON keys named on
 * each field.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreportpointsbytrail

import com.google.gson.annotations.SerializedName

/**
 * Latitude, longitude and happen time are kept as raw strings, so any parsing happens outside this
 * class.
 */
data class GetReportPointsByTrail(

    @field: SerializedName("report_id")
    val reportId: String,

    @field: SerializedName("type")
    val type: String,

    @field: SerializedName("lat")
    val lat: String,

    @field: SerializedName("lng")
    val lng: String,

    @field: SerializedName("happen_time")
    val happenTime: String

)
