/*
 * Declares the MVP view and presenter pair used by the base classes. The presenter is attached to
 * a lifecycle and then a view when a screen is created, detached in the same two steps on destroy,
 * and told about its own creation and final destruction separately.
 */
package co.evsaren.hiking.hikingbiji.data.util.aac.base;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

/**
 * The MVP pair every screen of the app builds on: a view that can give its context, and a presenter
 * that is attached to the view and to the view's lifecycle.
 */
public interface BaseContract {

    interface View {
        Context getAppContext();
    }

    /**
     * onPresenterCreated runs once per kept presenter; onPresenterDestroy runs when its ViewModel
     * is cleared, not on every activity destroy.
     */
    interface Presenter<V extends BaseContract.View> {
        void attachLifecycle(Lifecycle lifecycle);

        void detachLifecycle(Lifecycle lifecycle);

        void attachView(V view);

        void detachView();

        V getView();

        boolean isViewAttached();

        void onPresenterCreated();

        void onPresenterDestroy();
    }
}
