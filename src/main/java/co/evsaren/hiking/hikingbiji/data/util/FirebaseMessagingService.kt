/*
 * Declares a package-level notification channel identifier shared by other code.
 */
package co.evsaren.hiking.hikingbiji.data.util

val CHANNEL_ID = "hiking_biji_notification_channel"
