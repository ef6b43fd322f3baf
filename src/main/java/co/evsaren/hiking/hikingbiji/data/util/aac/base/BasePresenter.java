/*
 * Base presenter that stores one view reference and registers itself as a lifecycle observer. On
 * the observed lifecycle's ON_DESTROY it unregisters itself and drops the view, so a destroyed
 * activity is not held even if detachView is never called.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Presenter base: holds the attached view (null once its lifecycle is destroyed) and follows that lifecycle.
 */
public abstract class BasePresenter<V extends BaseContract.View> implements BaseContract.Presenter<V>, DefaultLifecycleObserver {
    /**
     * Null before attachView and after detachView or ON_DESTROY; callers check isViewAttached or
     * null before using getView.
     */
    private V view;

    @Override
    public void attachLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    @Override
    public void detachLifecycle(Lifecycle lifecycle) {
        lifecycle.removeObserver(this);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Nullable
    @Override
    public V getView() {
        return view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * Empty hooks for subclasses. BaseActivity calls onPresenterCreated and BaseViewModel calls
     * onPresenterDestroy.
     */
    @Override
    public void onPresenterCreated() {
    }

    @Override
    public void onPresenterDestroy() {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // BaseActivity.onDestroy also detaches, so both paths may run; clearing the view twice
        // only sets null again.
        owner.getLifecycle().removeObserver(this);
        detachView();
    }
}
