package co.evsaren.hiking.hikingbiji.ui.main.fragment.record

/**
 * Android rejects negative request codes, so this must stay zero or above.
 */
private const val RequestPermissionCode = 1 // permissionCode 須 > -1
