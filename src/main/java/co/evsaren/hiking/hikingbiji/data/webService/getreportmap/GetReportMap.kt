/*
 * Gson fills this mutable holder from a payload's "gpx_file" string and "report_data" array.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getreportmap

import com.google.gson.annotations.SerializedName

data class GetReportMap(
    @SerializedName("gpx_file")
    var gpx_file: String,
    @SerializedName("report_data")
    var reportData: ArrayList<ReportData>
)
