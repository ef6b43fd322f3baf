/*
 * Holds one element of the "report_data" array, with Gson binding each JSON key to its field.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreportmap

import com.google.gson.annotations.SerializedName

/**
 * Latitude, longitude and happen_time stay strings, so numeric or time use means parsing them
 * first.
 */
data class ReportData (
        @SerializedName("report_id")
        var reportId: String,
        @SerializedName("type")
        var type: String,
        @SerializedName("lat")
        var lat: String,
        @SerializedName("lng")
        var lng: String,
        @SerializedName("happen_time")
        var happenTime: String
        )
