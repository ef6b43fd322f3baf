/*
 * Declares the contract between the trail screen and its presenter. The view adds two things to
 * the network-check view: access to its two adapters, and callbacks for a finished refresh and for
 * going to the not-logged-in screen. For each data set, the presenter has a plain getter for what
 * it already holds and an overload that takes a Context and an int type and returns a Single. It
 * also has setters for the search keyword and for the eid sent with requests.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail;

import android.content.Context;

import androidx.fragment.app.Fragment;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterList;
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailList;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.filter.TrailFilterAdapter;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public interface TrailContract {

    interface View extends CheckNetworkContract.View {

        /**
         * 取得 trailLists Adapter
         */
        TrailAdapter getTrailAdapter();

        /**
         * 取得 trailFilterList Adapter
         */
        TrailFilterAdapter getTrailFilterAdapter();

        void refreshCompleted();

        void navigateToNotLoginFragment();
    }

    interface Presenter extends BaseContract.Presenter<TrailContract.View> {

        void clearCall();

        void clearFilterData();

        Single<List<GetBannerInfo>> getBannerInfo(Context context , int type);

        String getEid();

        List<TrailList> getGetTrailFromThemeList();

        /**
         * Unlike the plain getter above, this overload may start a request. The int type chooses
         * whether to reset, load the next page, or reuse what is cached.
         */
        Single<List<TrailList>> getGetTrailFromThemeList(Context context , String tp_Id, int type);

        String getKeyword();

        TrailFilterList getTrailFilterList(Context context);

        Single<TrailFilterList> getTrailFilterList(Context context , int type);

        void getTrailInfo(String trail_id, Fragment fragment, String tp_id);

        ArrayList<TrailList> getTrailLists();

        Single<ArrayList<TrailList>> getTrailLists(Context context , int type);

        boolean isFilterEmpty();

        void setEid(String eid);

        void setKeyword(String keyword);
    }

}
