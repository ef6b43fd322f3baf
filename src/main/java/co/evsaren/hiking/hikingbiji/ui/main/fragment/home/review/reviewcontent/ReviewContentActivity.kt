package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewcontent

/**
 * Log tag; private const keeps it scoped to this file.
 */
private const val TAG = "ReviewContentActivity"
