/*
 * Response envelope: a required return_code string plus a return_msg object, named the same way
 * for both Moshi and Gson.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getMissionResources

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetMissionResourcesResponse(
    @field:SerializedName("return_code")
    @Json(name = "return_code")
    var returnCode: String,

    @field:SerializedName("return_msg")
    @Json(name = "return_msg")
    var returnMessage: GetMissionResources,
)
