/*
 * Holds the page size used for paging and a log tag.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myreview

const val rows: Int = 15

private const val TAG = "MyReviewViewModel"
