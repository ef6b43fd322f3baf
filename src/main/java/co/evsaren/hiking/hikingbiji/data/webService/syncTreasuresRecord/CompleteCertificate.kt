/*
 * Holds one certificate record (id, title, image URL) mapped to snake_case JSON keys for Gson and
 * Moshi; unlike CompleteBadge, its fields are var and can change after parsing.
 */
package co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CompleteCertificate(
    @SerializedName("cert_id")
    @Json(name = "cert_id")
    var certId: String,
    @SerializedName("certificate_title")
    @Json(name = "certificate_title")
    var certificateTitle: String,
    @SerializedName("certificate_image")
    @Json(name = "certificate_image")
    var certificateImageUrl: String
) : Serializable
