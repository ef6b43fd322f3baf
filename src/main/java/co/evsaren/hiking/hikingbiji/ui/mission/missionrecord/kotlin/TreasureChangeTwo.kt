/*
 * Callback forwarding each possibly null TreasuresRecord value unchanged to handleTreasureChange
 * on the activity passed in at construction.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecord

class TreasureChangeTwo(private val activity: MissionRecordActivityKt): Function1<TreasuresRecord?, Unit> {
    override fun invoke(it: TreasuresRecord?) {
        activity.handleTreasureChange(it)
    }
}
