/*
 * Sealed outcome of a request: Succeed holds non-null data, and Failed holds the exception.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal

sealed class HttpResult<out T> {

    class Succeed<out T : Any>(val data: T) : HttpResult<T>()

    class Failed(val exception: Exception) : HttpResult<Nothing>()

}
