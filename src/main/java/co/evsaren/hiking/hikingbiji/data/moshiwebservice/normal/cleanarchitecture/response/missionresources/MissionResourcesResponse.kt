/*
 * Holds a return code and a MissionResources payload; empty pairs a blank code with
 * MissionResources.empty as a default.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources

data class MissionResourcesResponse(
        var returnCode: String,
        var returnMessage: MissionResources
) {
    companion object{
        val empty = MissionResourcesResponse(
                returnCode = "",
                returnMessage = MissionResources.empty
        )
    }
}
