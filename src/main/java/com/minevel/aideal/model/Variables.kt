/*
 * Holds display settings with defaults; only the badge icon URL can come from a JVM system
 * property.
 */
package com.minevel.aideal.model

import com.minevel.aideal.BadgePositionOverride

data class Variables(
    val badgeIconUrl: String = System.getProperty("hikingbiji.BADGE_ICON_URL", "https://publish.assets.example/assets/campaigns/coupon/icons/bell.png"),
    val badgePosition: BadgePositionOverride = BadgePositionOverride.fromString("left_bottom"),
    val baseColor: String = "#ff4646",
    val countdownLang: String = "universal",
    val enablesTimer: Boolean = true,
    val limit: String = "120",
    val notice: String = "NOTICE",
    val presentPagetype : String = "",
    val ignorePagetypes : String = ""
)
