/*
 * ViewModel that holds one presenter for as long as its screen's ViewModelStore lives, so the
 * presenter outlives activity recreation.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.base;

import androidx.lifecycle.ViewModel;

/**
 * Keeps a screen's presenter across configuration changes; the presenter is told when the screen is gone for good.
 */
public class BaseViewModel<V extends BaseContract.View, P extends BaseContract.Presenter<V>> extends ViewModel {
    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        // The first presenter set wins; later calls are ignored.
        if (this.presenter == null) {
            this.presenter = presenter;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (presenter != null) {
            // Nulled after the hook so onPresenterDestroy runs at most once.
            presenter.onPresenterDestroy();
            presenter = null;
        }
    }
}
