/*
 * Connects the fragment's ButterKnife annotations to its layout. The constructor looks up each
 * required view by id, casts it into the matching fragment field, and sends clicks on the three
 * buttons to onViewClicked. The clicked views are kept so that unbind can detach their listeners;
 * unbind clears the fragment fields and refuses a second call.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent.myeventcontent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MyEventContentFragment_ViewBinding implements Unbinder {
    private MyEventContentFragment target;

    private View shareViewRef;
    private View collectViewRef;
    private View mainFabViewRef;

    @UiThread
    public MyEventContentFragment_ViewBinding(final MyEventContentFragment fragment, View source) {
        target = fragment;

        View view;
        // findRequiredView throws when the id is absent from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.fab_myeventcontent_share, "field 'fabMyeventcontentShare' and method 'onViewClicked'");
        fragment.fabMyeventcontentShare = Utils.castView(view, R.id.fab_myeventcontent_share, "field 'fabMyeventcontentShare'", FloatingActionButton.class);
        shareViewRef = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into a single doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_myeventcontent_collect, "field 'fabMyeventcontentCollect' and method 'onViewClicked'");
        fragment.fabMyeventcontentCollect = Utils.castView(view, R.id.fab_myeventcontent_collect, "field 'fabMyeventcontentCollect'", FloatingActionButton.class);
        collectViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_myeventcontent_mainFab, "field 'fabMyeventcontentMainFab' and method 'onViewClicked'");
        fragment.fabMyeventcontentMainFab = Utils.castView(view, R.id.fab_myeventcontent_mainFab, "field 'fabMyeventcontentMainFab'", FloatingActionButton.class);
        mainFabViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onViewClicked(clickedView);
            }
        });
        // The layout takes no click handler, so only the typed lookup is done.
        fragment.constraintLayoutMyeventcontentMainView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_myeventcontent_mainView, "field 'constraintLayoutMyeventcontentMainView'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyEventContentFragment target = this.target;
        // target also marks the bound state: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's button and layout fields are null, so later callbacks in the
        // fragment must check them.
        target.fabMyeventcontentShare = null;
        target.fabMyeventcontentCollect = null;
        target.fabMyeventcontentMainFab = null;
        target.constraintLayoutMyeventcontentMainView = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        shareViewRef.setOnClickListener(null);
        shareViewRef = null;
        collectViewRef.setOnClickListener(null);
        collectViewRef = null;
        mainFabViewRef.setOnClickListener(null);
        mainFabViewRef = null;
    }
}
