package co.evsaren.hiking.hikingbiji.data.webService.getMissionResources

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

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
    /**
     * True for a treasure that may be picked up again each time it is come back to (the treasures
     * of a repeat mission); each pick-up is then stored with its time. This and story are read by
     * Gson (getMissionResources); no job reads Treasure through the Moshi adapter.
     */
    @SerializedName("is_times") @get:JvmName("getisTimes") var isTimes: Boolean = false
    /**
     * The treasure's story, an audio address, handed on with the pick-up prompt.
     */
    @SerializedName("story") var story: String = ""

    /** lat, then lng. */
    val latLon: Array<Double?> get() = arrayOf(lat, lng)

    /** The local jewel image shown by the pick-up prompt. */
    val pathIcon: String get() = jewelPath

    fun getisAchieved(): Boolean = isAchieved

    /** Marks the pick-up time, given in milliseconds, as earnedAt in the server's format. */
    fun setTimestamp(timestamp: Long) {
        earnedAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).format(Date(timestamp))
    }

    companion object {
        /**
         * One shared instance with var fields, so mutating it changes it for every caller.
         */
        val empty: Treasure = Treasure()
    }
}
