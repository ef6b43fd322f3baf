/*
 * Declares the badge grid's view and presenter interfaces. The presenter returns a Single of the
 * badge list for a given mode, can cancel its calls, and stores an eid that callers set and read
 * back.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.badge;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.webService.getBadgeList.GetBadgeList;

import io.reactivex.rxjava3.core.Single;

/**
 * Contract of the badge grid: the view is BadgeTabFragment, the presenter BadgeTabPresenter.
 */
public interface BadgeTabContract {

    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<View> {
        Single<GetBadgeList> getBadgeListRX(Context context, int mode);

        void clearCall();

        String getEid();

        void setEid(String eid);
    }
}
