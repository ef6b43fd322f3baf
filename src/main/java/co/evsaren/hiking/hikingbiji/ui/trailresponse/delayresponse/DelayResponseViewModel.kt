package co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse

/**
 * Top-level private, so this log tag is visible only in this file.
 */
private const val TAG = "DelayResponseViewModel"
