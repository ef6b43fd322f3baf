/*
 * Carries an account with optional email and phone number.
 */
package co.evsaren.hiking.hikingbiji.ui.sso

data class ForgetMimaRequest(
    val Account: String,
    val Email: String?,
    val PhoneNumber: String?
)
