/*
 * Pairs the mission screen's view, which needs nothing beyond the network-check view calls, with a
 * presenter that loads a mission's resources as a Single, holds the eid sent with that request and
 * can cancel it.
 */
package co.evsaren.hiking.hikingbiji.ui.mission;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;

import io.reactivex.rxjava3.core.Single;

public interface MissionContract {
    /**
     * Adds no calls of its own to CheckNetworkContract.View.
     */
    interface View extends CheckNetworkContract.View {

    }

    interface Presenter extends BaseContract.Presenter<MissionContract.View> {
        /**
         * The mission's resources for one trail (an empty trail_id gives the mission itself).
         */
        Single<GetMissionResources> getMissionResources(Context context, String mission_id, String trail_id);

        String getEid();

        void setEid(String eid);

        /**
         * Cancels the stored request, if there is one.
         */
        void clearCall();
    }
}
