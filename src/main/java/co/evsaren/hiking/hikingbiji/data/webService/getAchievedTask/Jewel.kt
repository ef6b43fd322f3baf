package co.evsaren.hiking.hikingbiji.data.webService.getAchievedTask

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A jewel kind and how many of it the user has achieved.
 */
class Jewel(
    @SerializedName("jewel_image_url")
    @Expose
    var jewelImageUrl: String? = null,
    @SerializedName("achieved_jewel")
    @Expose
    var achievedJewel: String? = null
)
