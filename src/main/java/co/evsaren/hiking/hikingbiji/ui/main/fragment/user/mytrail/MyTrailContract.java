/*
 * Pairs a view that exposes its MyTrailAdapter with a presenter that holds an eid, loads lists of
 * MyTrailCollector as a Single for a given int type, keeps the list it has loaded, and can cancel
 * its pending call through clearCall.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrail;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.webService.mytrailcollectior.gson.MyTrailCollector;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Contract of the collected-trail list: the view is MyTrailFragment, the presenter MyTrailPresenter.
 */
public interface MyTrailContract {

    interface View extends BaseContract.View {
        MyTrailAdapter getMyTrailAdapter();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void clearCall();

        String getEid();

        void setEid(String eid);

        Single<List<MyTrailCollector>> getMyTrailCollection(Context context, int type);

        List<MyTrailCollector> getMyTrailCollectors();
    }
}
