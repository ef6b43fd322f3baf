/*
 * Looks up six views in the given root view by resource id, stores them in the fragment's fields,
 * and routes clicks on four of them to the fragment's onViewClicked handlers. The constructor also
 * keeps its own reference to each clickable view, so unbind can detach the listeners after the
 * fragment fields have been nulled. A binding can be cleared once; a second unbind throws because
 * target is already null.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EventContentFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is set in the constructor and nulled by unbind, and that null is how
     * a repeated unbind is detected.
     */
    private EventContentFragment target;

    /**
     * These four views are held apart from the fragment's fields because unbind nulls those fields
     * before it removes the listeners from these views.
     */
    private View shareFabView;
    private View collectFabView;
    private View mainFabView;
    private View backImageView;

    @UiThread
    public EventContentFragment_ViewBinding(final EventContentFragment fragment, View source) {
        target = fragment;

        // The description string appears only in the exception raised when the id is missing from
        // source or the view has a different type.
        fragment.constraintLayoutEventcontentMain = Utils.findRequiredViewAsType(source, R.id.constraintLayout_eventcontent_main, "field 'constraintLayoutEventcontentMain'", ConstraintLayout.class);
        fragment.constraintLayout5 = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);

        // Finding and casting are split so the uncast View can be kept in shareFabView and given
        // the click listener.
        View shareView = Utils.findRequiredView(source, R.id.fab_eventcontent_share, "field 'fabEventcontentShare' and method 'onViewClicked'");
        fragment.fabEventcontentShare = Utils.castView(shareView, R.id.fab_eventcontent_share, "field 'fabEventcontentShare'", FloatingActionButton.class);
        shareFabView = shareView;
        // A DebouncingOnClickListener ignores taps that arrive before it re-enables itself, so a
        // quick double tap reaches the fragment once.
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All three floating buttons call the same fragment method and pass the view that
                // was tapped.
                fragment.onViewClicked(clicked);
            }
        });

        View collectView = Utils.findRequiredView(source, R.id.fab_eventcontent_collect, "field 'fabEventcontentCollect' and method 'onViewClicked'");
        fragment.fabEventcontentCollect = Utils.castView(collectView, R.id.fab_eventcontent_collect, "field 'fabEventcontentCollect'", FloatingActionButton.class);
        collectFabView = collectView;
        collectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });

        View mainView = Utils.findRequiredView(source, R.id.fab_eventcontent_mainFab, "field 'fabEventcontentMainFab' and method 'onViewClicked'");
        fragment.fabEventcontentMainFab = Utils.castView(mainView, R.id.fab_eventcontent_mainFab, "field 'fabEventcontentMainFab'", FloatingActionButton.class);
        mainFabView = mainView;
        mainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onViewClicked(clicked);
            }
        });

        View backView = Utils.findRequiredView(source, R.id.imageView_eventcontent_back, "field 'imageViewEventcontentBack' and method 'onViewClicked'");
        fragment.imageViewEventcontentBack = Utils.castView(backView, R.id.imageView_eventcontent_back, "field 'imageViewEventcontentBack'", ImageView.class);
        backImageView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The back image calls the no-argument onViewClicked overload, not the view-taking
                // one used by the buttons.
                fragment.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EventContentFragment fragment = target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            fragment.constraintLayoutEventcontentMain = null;
            fragment.constraintLayout5 = null;
            fragment.fabEventcontentShare = null;
            fragment.fabEventcontentCollect = null;
            fragment.fabEventcontentMainFab = null;
            fragment.imageViewEventcontentBack = null;

            // Each anonymous listener holds the fragment. Removing it detaches the fragment from
            // views that may outlive it.
            shareFabView.setOnClickListener(null);
            shareFabView = null;
            collectFabView.setOnClickListener(null);
            collectFabView = null;
            mainFabView.setOnClickListener(null);
            mainFabView = null;
            backImageView.setOnClickListener(null);
            backImageView = null;
        }
    }
}
