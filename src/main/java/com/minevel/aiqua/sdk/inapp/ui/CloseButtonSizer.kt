/*
 * Converts fixed dp sizes to pixels with the display density read at construction. At density 3,
 * badgeSize is 168 px and margin is 48 px, and the Int sizes truncate.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context

/** Sizes (px) of the in-app badge, its close buttons, message margins and shadows, from dp. */
internal class CloseButtonSizer(context: Context) {
    private val density = context.resources.displayMetrics.density

    val badgeSize: Float = 56 * density
    val margin: Int = (16 * density).toInt()
    val deleteRadius: Int = (48 * density).toInt()

    fun badgeSize(): Float = badgeSize
    fun size(): Float = 24 * density
    fun buttonSize(): Float = 24 * density
    fun horizontalMargin(): Float = 2f * margin
    fun messageMarginStart(): Float = 8 * density
    fun messageMarginEnd(): Float = 8 * density
    fun shadowRadius(): Float = 4 * density
    fun shadowDx(): Float = 0f
    fun shadowDy(): Float = 2 * density
}
