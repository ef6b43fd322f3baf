package co.evsaren.hiking.hikingbiji.data.webService.ssoLogin

/**
 * Shares DeviceType, Device and DeviceVersion with PanoLoginRequest; SocialType and SocialUserId
 * take the place of Account and Mima.
 */
data class SocialLoginRequest (
    val SocialType: String,
    val SocialUserId: String,
    val DeviceType: String,
    val Device: String,
    val DeviceVersion: String
)
