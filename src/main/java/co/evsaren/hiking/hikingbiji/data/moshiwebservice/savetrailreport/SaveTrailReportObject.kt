/*
 * Bundles the multipart parts for saving a trail report. Text fields are RequestBody values,
 * photos are a list of MultipartBody.Part, and lat and lng may be null.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.savetrailreport

import okhttp3.MultipartBody
import okhttp3.RequestBody

data class SaveTrailReportObject(
        val eid: RequestBody,
        val type_id: RequestBody,
        val trail_id: RequestBody,
        val trail_name: RequestBody,
        val content: RequestBody,
        val photos: List<MultipartBody.Part>,
        val lat: RequestBody?,
        val lng: RequestBody?,
        val create_time: RequestBody
)
