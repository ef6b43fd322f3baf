/*
 * Declares a single back-press callback whose result is a Boolean.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment

interface BackPressedHandler {
    fun onBackPressed(): Boolean
}
