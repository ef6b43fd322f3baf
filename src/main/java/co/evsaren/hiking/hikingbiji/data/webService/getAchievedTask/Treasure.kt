/*
 * Pairs one treasure image with its count, which is typed as a string and needs converting before
 * any arithmetic.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.SerializedName

data class Treasure(
    @SerializedName("treasure_image")
    val treasureImage: String,
    @SerializedName("treasure_count")
    val treasureCount: String
)
