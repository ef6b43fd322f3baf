/*
 * The presenter holds the query state: an eid and a keyword that the view sets, a Single that
 * fetches the user's tracks for a search type, and a no-argument overload that returns a list
 * directly. The view side adds nothing to the base view.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader.mytrack;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.webService.getmytracklist.GetMyTrackList;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Contract of the track loader's "my tracks" tab: the view is TL_MyTrackFragment, the presenter TL_MyTrackPresenter.
 */
public interface TL_MyTrackContract {

    interface View extends BaseContract.View {
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void clearCall();

        Single<List<GetMyTrackList>> getMyTrackList(Context context, int searchType);

        List<GetMyTrackList> getMyTrackList();

        String getEid();

        void setEid(String eid);

        String getKeyword();

        void setKeyword(String keyword);
    }
}
