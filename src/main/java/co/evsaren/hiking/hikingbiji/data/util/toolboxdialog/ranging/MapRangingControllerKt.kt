/*
 * Declares a private log tag for this package.
 */
@file:JvmName("MapRangingControllerKt")

package co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ranging

private const val TAG = "MapRangingData"
