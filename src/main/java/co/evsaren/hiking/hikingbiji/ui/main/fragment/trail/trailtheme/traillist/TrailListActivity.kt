/*
 * Holds TrailListActivity's simple class name in a file-private TAG.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trailtheme.traillist

private val TAG = TrailListActivity::class.simpleName
