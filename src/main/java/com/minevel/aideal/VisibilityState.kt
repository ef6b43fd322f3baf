/*
 * Two visibility states whose toString gives the lowercase name, e.g. "hidden".
 */
package com.minevel.aideal

enum class VisibilityState {
    VISIBLE,
    HIDDEN;

    override fun toString(): String {
        return super.toString().lowercase()
    }
}
