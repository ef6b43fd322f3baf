package co.evsaren.hiking.hikingbiji.data.webService.ssoLogin

data class LoginResponse (
    val Token: String,
    val Valid: String,
    val HasSubSystemAccount: Boolean,
    val RequireColumn: String?
)
