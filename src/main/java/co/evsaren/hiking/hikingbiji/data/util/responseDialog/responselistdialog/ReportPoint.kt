/*
 * Holds one report's type, id, "lat,lng" text, icon URL and time.
 */
package co.evsaren.hiking.hikingbiji.data.util.responseDialog.responselistdialog

data class ReportPoint(
    val type : String,
    val report_id : String,
    val latLng : String,
    val iconUrl : String,
    val happenTime : String
)
