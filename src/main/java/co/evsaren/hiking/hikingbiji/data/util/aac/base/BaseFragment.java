/*
 * Holds the presenter field for fragment screens; unlike BaseActivity, nothing here creates,
 * attaches or keeps it across configuration changes.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.base;

import androidx.fragment.app.Fragment;

/**
 * Fragment base of the MVP screens; the subclass makes its presenter (and keeps it in the field) in createPresenter.
 */
public abstract class BaseFragment<V extends BaseContract.View, P extends BaseContract.Presenter<V>> extends Fragment {
    protected P presenter;

    public abstract P createPresenter();
}
