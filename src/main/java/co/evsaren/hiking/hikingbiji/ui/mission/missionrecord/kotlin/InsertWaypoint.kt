/*
 * Asks the view model to store a named waypoint at the current, non-null location.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

suspend fun insertWaypoint(activity: MissionRecordActivityKt, name: String) {
    activity.viewModel.insertWaypointEntity(
        activity.myLocation!!,
        name
    )
}
