/*
 * Defines only a file-private log tag, taken from the activity class's simple name.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent

private val TAG: String? = EventContentActivity::class.simpleName
