package com.minevel.aiqua.sdk.inapp

/**
 * Callback for in-app message show and hide.
 */
interface Callback2 {
    /**
     * Called when an in-app message becomes visible.
     */
    fun onShow()

    fun onHide()
}
