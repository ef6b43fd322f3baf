/*
 * Declares the trail-content contract. The presenter fetches a mission's resources as a Single for
 * a mission id, trail id and type, downloads files and writes travel and treasure records from
 * that GetMissionResources result, and exposes an eid. The View adds nothing beyond the
 * network-check view.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.trailcontent

import android.content.Context
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources
import io.reactivex.rxjava3.core.Single

interface TrailContentContract {

    interface Presenter : BaseContract.Presenter<View> {

        /**
         * Overloaded with the no-argument getMissionResources below: this one returns a deferred
         * Single, the other a nullable value.
         */
        fun getMissionResources(
            context: Context,
            mission_id: String,
            trail_id: String,
            type: Int
        ) : Single<GetMissionResources>

        fun executeDownloadFile(downloadDirPath : String, getMissionResources: GetMissionResources)

        fun insertTravelDatabase(travelDirPath : String, getMissionResources: GetMissionResources, mission_title : String, trail_title : String)

        fun insertTreasureDatabase(treasureDirPath : String, getMissionResources: GetMissionResources)

        fun clearCall()

        fun setEid(eid: String)

        fun getEid(): String

        fun getMissionResources(): GetMissionResources?

    }


    interface View : CheckNetworkContract.View {
    }

}
