/*
 * Two fixed failure kinds; because Failure is sealed, a when over it needs no else.
 */
package co.evsaren.hiking.hikingbiji.data.core.exception

/**
 * Why a request failed: no connection before sending, or any error from the server side.
 */
sealed class Failure {
    object NetworkConnection : Failure()
    object ServerError : Failure()
}
