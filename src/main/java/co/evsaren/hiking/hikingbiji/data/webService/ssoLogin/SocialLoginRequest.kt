/*
 * Gson writes socialType and socialUserId under the keys SocialType and SocialUserId, and the
 * three device fields keep their own names as JSON keys.
 */
package co.evsaren.hiking.hikingbiji.data.webService.ssoLogin

import com.google.gson.annotations.SerializedName

data class SocialLoginRequest (
    @SerializedName("SocialType") val socialType: String,
    @SerializedName("SocialUserId") val socialUserId: String,
    val DeviceType: String,
    val Device: String,
    val DeviceVersion: String
)
