/*
 * The view hands its adapter to the presenter to fill, and clearCall drops the pending request.
 * The fragment passes the access token as keyword and the search text as order_type.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader.biji;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;

/**
 * Contract of the track loader's server-track tab: the presenter is TL_BijiTrackPresenter.
 */
public interface TL_BijiTrackContract {

    interface View extends BaseContract.View {
        TL_BijiTrackAdapter getTL_BijiTrackAdapter();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void clearCall();

        void getTrackList(String keyword, ConstraintLayout layout, RecyclerView recyclerView, String order_type);
    }
}
