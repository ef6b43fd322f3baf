package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionList;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface MissionEventContract {
    interface View extends CheckNetworkContract.View {

    }

    interface Presenter extends BaseContract.Presenter<View> {
        /**
         * loadType decides between the cached list and a network fetch; the rules are in
         * MissionEventPresenter.
         */
        Single<List<GetMissionList>> getMinisiteList(Context context, int loadType);

        List<GetMissionList> getMinisiteList();

        String getEid();

        void setEid(String eid);

        void clearCall();
    }
}
