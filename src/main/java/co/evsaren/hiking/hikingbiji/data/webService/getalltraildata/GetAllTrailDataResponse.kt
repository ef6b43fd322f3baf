/*
 * Gson target for the all-trails reply, pairing a return code string with the trail records.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getalltraildata

import com.google.gson.annotations.SerializedName

/**
 * Each element of return_msg becomes one GetAllTrailData.
 */
data class GetAllTrailDataResponse(
        @SerializedName("return_code")
        val returnCode: String,
        @SerializedName("return_msg")
        val returnMessage: List<GetAllTrailData>
)
