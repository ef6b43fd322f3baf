package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist

/**
 * File-private log tag, so each file in this package can declare its own.
 */
private val TAG = "ReviewListActivity"
