package com.minevel.aideal

/**
 * Represent the positions can be overridden to a [Badge]
 */
sealed class BadgePositionOverride {

    /**
     * Default behavior of position displayed .
     * Default to left bottom.
     */
    object DEFAULT : BadgePositionOverride()

    /**
     * Badge will move to the right bottom of the container
     */
    object BottomRight    : BadgePositionOverride()

    /**
     * Badge will move to the left bottom of the container, same with default behavior
     */
    object BottomLeft   : BadgePositionOverride()

    /**
     * Badge will move to the right top of the container
     */
    object TopRight : BadgePositionOverride()

    /**
     * Badge will move to a custom point of the container, has [x] and [y] position
     */
    class Custom(val x: Float, val y: Float) : BadgePositionOverride()

    /**
     * DEFAULT and BottomLeft both render as left_bottom. Custom renders as a fixed label without
     * its coordinates.
     */
    override fun toString(): String {
        return when (this)
        {
            is BottomRight    -> "right_bottom"
            is TopRight -> "right_top"
            is BottomLeft   -> "left_bottom"
            is Custom   -> "Custom"
            is DEFAULT  -> "left_bottom"
        }
    }

    companion object {

        /**
         * This inverts toString only for the fixed positions. left_bottom returns BottomLeft,
         * never DEFAULT, and any other string, including Custom, falls back to DEFAULT.
         */
        fun fromString(badgePosition: String): BadgePositionOverride = when (badgePosition) {
            "right_bottom" -> BottomRight
            "right_top" -> TopRight
            "left_bottom" -> BottomLeft
            else -> DEFAULT
        }
    }
}
