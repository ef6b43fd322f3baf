/*
 * Finds the trail fragment's main layout, its swipe-refresh layout and its trail RecyclerView in a
 * root view, and stores them in the fragment's fields. Unbind later nulls those same fields. An
 * instance binds once and can be unbound once.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

/**
 * 路線 頁面 ViewBinding
 */
public class TrailFragment_ViewBinding implements Unbinder {
    private TrailFragment target;

    @UiThread
    public TrailFragment_ViewBinding(TrailFragment target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view is not of the stated class. The
        // quoted text names the field in that error.
        target.constraintLayoutTrailMain = Utils.findRequiredViewAsType(source, R.id.constraintLayout_trail_main, "field 'constraintLayoutTrailMain'", ConstraintLayout.class);
        target.swipeRefreshLayoutTrail = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_trail, "field 'swipeRefreshLayoutTrail'", SwipeRefreshLayout.class);
        target.recyclerViewTrailTrailList = Utils.findRequiredViewAsType(source, R.id.recyclerView_trail_trailList, "field 'recyclerViewTrailTrailList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrailFragment target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.constraintLayoutTrailMain = null;
        target.swipeRefreshLayoutTrail = null;
        target.recyclerViewTrailTrailList = null;
    }
}
