/*
 * Passed by Badge to its BadgeView and to the draggable base layout.
 */
package com.minevel.aiqua.sdk.inapp

/** What an in-app view reports: a tap that dismisses, a tap that expands, an action. */
internal interface ActionListener {
    fun onClick()
    fun onExpand()
    fun onAction()
}
