/*
 * Holds the shared one-decimal pattern used by the distance marker.
 */
package co.evsaren.hiking.hikingbiji.ui.mpandroidchart

import java.text.DecimalFormat

val format = DecimalFormat("0.0")
