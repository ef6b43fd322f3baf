/*
 * Callback forwarding each possibly null TrackData value unchanged to handleTrackDataChange on the
 * activity it was built with.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackData

class TrackDataChangeOne(private val activity: MissionRecordActivityKt): Function1<TrackData?, Unit> {

    override fun invoke(it: TrackData?) {
        activity.handleTrackDataChange(it)
    }
}
