/*
 * This login body has no name annotations, so under Gson its JSON keys match the property names.
 */
package co.evsaren.hiking.hikingbiji.data.webService.ssoLogin

data class PanoLoginRequest (
    val Account: String,
    val Mima: String,
    val DeviceType: String,
    val Device: String,
    val DeviceVersion: String
)
