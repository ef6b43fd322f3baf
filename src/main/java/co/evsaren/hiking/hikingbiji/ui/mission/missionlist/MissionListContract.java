/*
 * Declares the paged trail-list contract between MissionListActivity and its presenter; the view
 * side adds nothing to the network-aware base view.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionlist;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail.GetMissionPartTrail;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface MissionListContract {
    interface View extends CheckNetworkContract.View {

    }

    interface Presenter extends BaseContract.Presenter<MissionListContract.View> {
        /**
         * Type 0 reuses cached rows or loads the first page, 1 reloads from the start, 2 loads the
         * next page; every result is the presenter's whole accumulated list.
         */
        Single<List<GetMissionPartTrail>> getMissionPartTrail(Context context, String mission_id, String part_id, int type);

        String getEid();

        void setEid(String eid);

        void clearCall();

        List<GetMissionPartTrail> getMissionPartTrail();
    }
}
