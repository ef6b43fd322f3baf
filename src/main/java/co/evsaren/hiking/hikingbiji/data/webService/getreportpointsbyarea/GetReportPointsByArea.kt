/*
 * Read-only counterpart of ReportData with the same five keys, one entry in
 * GetReportPointsByAreaResponse's "return_msg" list.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreportpointsbyarea

import com.google.gson.annotations.SerializedName

data class GetReportPointsByArea(
    @SerializedName("report_id")
    val reportId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lng")
    val lng: String,
    @SerializedName("happen_time")
    val happenTime: String
)
