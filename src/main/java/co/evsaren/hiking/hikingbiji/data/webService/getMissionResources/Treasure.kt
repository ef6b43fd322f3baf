package co.evsaren.hiking.hikingbiji.data.webService.getMissionResources

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Gson and Moshi annotations carry identical JSON names, so both libraries read the same payload.
 * Keys missing from the JSON take these defaults.
 */
@JsonClass(generateAdapter = true)
data class Treasure(
    @SerializedName("tp_id") @Json(name="tp_id") var tpId: String = "",
    @SerializedName("lat") @Json(name="lat") var lat: Double? = null,
    @SerializedName("lng") @Json(name="lng") var lng: Double? = null,
    @SerializedName("jewel_img") @Json(name="jewel_img") var jewelImgUrl: String = "",
    @SerializedName("jewelPath") @Json(name="jewelPath") var jewelPath: String = "",
    @SerializedName("is_hidden") @Json(name="is_hidden") var isHidden: Boolean = false,
    @SerializedName("is_achieved") @Json(name="is_achieved") var isAchieved: Boolean = false,
    @SerializedName("earned_at") @Json(name="earned_at") var earnedAt: String = ""
): Serializable {
    companion object {
        /**
         * One shared instance with var fields, so mutating it changes it for every caller.
         */
        val empty: Treasure = Treasure()
    }
}
