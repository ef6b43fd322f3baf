/*
 * Defines the contract between the nearby trail view and its presenter. The view adds nothing to
 * CheckNetworkContract.View, and the presenter fetches a page of items, holds the loaded list and
 * eid, and can clear its calls.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.nearbytrail;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.getNearbyTrail.GetNearbyTrail;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface NearbyTrailContract {
    interface View extends CheckNetworkContract.View {

    }

    interface Presenter extends BaseContract.Presenter<View> {

        /**
         * Returns a Single that emits one page of items, itemCount long, for the given location.
         */
        Single<List<GetNearbyTrail>> getGetNearbyTrail(Context context, String accessToken, String location, int page, int itemCount);

        List<GetNearbyTrail> getNearbyTrailList();

        void setEid(String eid);

        String getEid();

        void clearCall();
    }
}
