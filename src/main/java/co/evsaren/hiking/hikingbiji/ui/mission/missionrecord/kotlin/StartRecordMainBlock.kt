/*
 * Delegates entirely to MissionRecordActivityKt.bindRecordService, so all start-up work after
 * storing the record happens inside that call.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

/**
 * Main-thread part of startRecord, run after the new record is stored: binds the record service,
 * which loads the mission's treasures for the new record and, once connected, starts location
 * updates and the timer.
 */
fun startRecordMainBlock(activity: MissionRecordActivityKt) {
    activity.bindRecordService()
}
