/*
 * Base of MVP activities that keeps one presenter per screen across configuration changes by
 * parking it in a BaseViewModel. On each create it wires the presenter to this activity's
 * lifecycle and to this instance as the view. On destroy it unwires both, and the ViewModel later
 * tells the presenter when the screen is gone for good.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Activity base of the MVP screens: on create it takes the presenter kept in a ViewModel (or makes one
 * with createPresenter), attaches it to this view and lifecycle, and tells a new presenter it was created.
 */
public abstract class BaseActivity<V extends BaseContract.View, P extends BaseContract.Presenter<V>> extends AppCompatActivity implements BaseContract.View {
    protected P presenter;

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider returns the same BaseViewModel for a recreated activity, so after a
        // rotation getPresenter is non-null and createPresenter is not called again.
        BaseViewModel<V, P> viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        boolean isPresenterCreated = false;
        if (viewModel.getPresenter() == null) {
            viewModel.setPresenter(createPresenter());
            isPresenterCreated = true;
        }
        presenter = viewModel.getPresenter();
        // Attached again on every create because each recreated activity is a new lifecycle and a
        // new view instance. The unchecked cast requires the subclass to implement V itself.
        presenter.attachLifecycle(getLifecycle());
        presenter.attachView((V) this);
        if (isPresenterCreated) {
            // Runs only when this create made the presenter, so the presenter's setup does not
            // repeat after a rotation.
            presenter.onPresenterCreated();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null only if onCreate failed before assigning it.
        if (presenter != null) {
            presenter.detachLifecycle(getLifecycle());
            presenter.detachView();
        }
    }
}
