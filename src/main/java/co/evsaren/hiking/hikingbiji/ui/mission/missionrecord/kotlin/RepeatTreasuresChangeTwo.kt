/*
 * Callback that forwards each possibly null RepeatTreasures value unchanged to
 * handleRepeatTreasureChange on the activity passed in at construction.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.RepeatTreasures

class RepeatTreasuresChangeTwo(private val activity: MissionRecordActivityKt): Function1<RepeatTreasures?, Unit> {
    override fun invoke(it: RepeatTreasures?) {
        activity.handleRepeatTreasureChange(it)
    }

}
