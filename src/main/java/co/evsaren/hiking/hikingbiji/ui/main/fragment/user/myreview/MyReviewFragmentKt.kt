/*
 * Declares a file-private log tag for the review fragment.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myreview

private const val TAG = "MyReviewFragment"
