/*
 * Maps the JSON keys return_code and return_msg onto a code and a MissionResources payload, using
 * a Moshi-generated adapter, and can copy both fields into a MissionResourcesResponse.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionResourcesResponseEntity(
    @Json(name = "return_code") var returnCode: String,
    @Json(name = "return_msg") var returnMessage: MissionResources
){
    companion object{
        val empty = MissionResourcesResponseEntity(
                returnCode = "",
                returnMessage = MissionResources.empty
        )
    }

    /**
     * The payload is passed by reference, so the new response and this entity share one
     * MissionResources instance.
     */
    fun toMissionResourcesResponse(): MissionResourcesResponse {
        return MissionResourcesResponse(
                returnCode = this.returnCode,
                returnMessage = this.returnMessage
        )
    }
}
