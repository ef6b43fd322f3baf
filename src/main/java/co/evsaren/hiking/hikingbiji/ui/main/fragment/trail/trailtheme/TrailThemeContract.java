/*
 * Pairs the theme trail view, which adds nothing to the network-check view, with a presenter that
 * can cancel its call and return the theme list as a Single.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trailtheme;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.getThemeTrailList.GetThemeTrailList;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface TrailThemeContract {
    interface View extends CheckNetworkContract.View {

    }
    interface Presenter extends BaseContract.Presenter<View> {
        void clearCall();

        /**
         * In TrailThemePresenter, 1 forces a fetch and 3 never fetches.
         */
        Single<List<GetThemeTrailList>> getThemeTrailList(Context context, int refreshStatus);
    }

}
