/*
 * Holds one certificate entry, filled by Gson from the JSON keys named in each SerializedName
 * annotation.
 */
package co.evsaren.hiking.hikingbiji.data.webService.getcertificatelist

import com.google.gson.annotations.SerializedName

/**
 * Only isCompleted is a var, so it alone can be changed after parsing.
 */
data class Certificate(
    @SerializedName("cert_id")
    val certId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("certificate_image")
    val certificateImageUrl: String,
    @SerializedName("is_acted")
    val isActed: Boolean,
    @SerializedName("is_completed")
    var isCompleted: Boolean
)
