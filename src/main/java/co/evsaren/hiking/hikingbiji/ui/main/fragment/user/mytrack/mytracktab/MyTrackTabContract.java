/*
 * Declares the contract between the my-track tab's view and its presenter. The view adds nothing
 * to the network-check view it extends. The presenter exposes paged track loading, mission
 * resource lookup, record deletion, and the eid and keyword that its requests send.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getmytracklist.GetMyTrackList;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface MyTrackTabContract {
    interface View extends CheckNetworkContract.View{

    }

    interface Presenter extends BaseContract.Presenter<View>{

        void clearCall();

        void deleteRecord(RecordGpxEntity recordGpxEntity);

        String getKeyword();

        Single<GetMissionResources> getMissionResource(Context context, String missionID);

        Single<List<GetMyTrackList>> getMyTrackList(Context context, int type);

        /**
         * Returns the list the presenter already holds, without making a request.
         */
        List<GetMyTrackList> getMyTrackList();

        void setEid(String eid);

        void setKeyword(String keyword);

        String getEid();
    }
}
