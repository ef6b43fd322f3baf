package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent

/**
 * Log tag from the activity's simple name; null only for anonymous classes.
 */
private val TAG = TrailContentActivity::class.simpleName
