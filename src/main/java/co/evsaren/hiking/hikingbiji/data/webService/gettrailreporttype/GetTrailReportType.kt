/*
 * Holds one trail report type as Gson maps it from JSON keys; typeExample is the only nullable
 * field, and background is read into backgroundColor.
 */
package co.evsaren.hiking.hikingbiji.data.webService.gettrailreporttype

import com.google.gson.annotations.SerializedName

data class GetTrailReportType (
    @SerializedName("type_id")
    val typeId: String,
    @SerializedName("type_name")
    val typeName: String,
    @SerializedName("type_example")
    val typeExample: String?,
    @SerializedName("type_icon")
    val typeIcon: String,
    @SerializedName("background")
    val backgroundColor: String,
    @SerializedName("type_marker")
    val type_marker: String
)
