package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mynews

/**
 * Tag used when logging from this fragment.
 */
private const val TAG = "MyNewsFragment"
