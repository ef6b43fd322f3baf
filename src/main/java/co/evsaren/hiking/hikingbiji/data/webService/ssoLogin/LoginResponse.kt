/*
 * Gson maps the Token key to token, the other keys match the property names as written, and
 * RequireColumn may be null.
 */
package co.evsaren.hiking.hikingbiji.data.webService.ssoLogin

import com.google.gson.annotations.SerializedName

data class LoginResponse (
    @SerializedName("Token") val token: String,
    val Valid: String,
    val HasSubSystemAccount: Boolean,
    val RequireColumn: String?
)
