/*
 * The two sides a badge can sit on and be dragged between.
 */
package com.minevel.aiqua.sdk.inapp.ui

enum class Alignment {
    LEFT,
    RIGHT
}
