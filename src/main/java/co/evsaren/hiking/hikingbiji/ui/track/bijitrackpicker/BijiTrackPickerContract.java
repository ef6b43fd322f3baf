/*
 * Pairs a view that hands out its track adapter with a presenter that loads a user's track list
 * into a given layout and list, filtered by showPublicOrAll, and that cancels the pending request
 * through clearCall.
 */
package co.evsaren.hiking.hikingbiji.ui.track.bijitrackpicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;

/**
 * Contract of the server track picker: the view is BijiTrackPickerActivity, the presenter BijiTrackPickerPresenter.
 */
public interface BijiTrackPickerContract {

    interface View extends BaseContract.View {
        BijiTrackPickerAdapter getBijiTrackPickerAdapter();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void clearCall();

        void getTrackList(String userId, ConstraintLayout constraintLayout, RecyclerView recyclerView, String showPublicOrAll);
    }
}
