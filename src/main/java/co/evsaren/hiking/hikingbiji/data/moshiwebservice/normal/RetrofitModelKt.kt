/*
 * Log tag for RetrofitModel's error logging, visible only within the module.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal

internal const val TAG = "RetrofitModel"
