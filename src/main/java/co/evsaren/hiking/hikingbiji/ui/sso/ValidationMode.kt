/*
 * Two channels for the code; SsoForgetPasswordActivity toggles between them.
 */
package co.evsaren.hiking.hikingbiji.ui.sso

/**
 * Where SsoValidationActivity sends the verification code: by SMS to the phone number or by e-mail.
 */
enum class ValidationMode {
    PHONE,
    EMAIL
}
