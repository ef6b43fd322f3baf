/*
 * Connects MissionEventFragment's three @BindView fields to views in the inflated layout, and
 * clears them again on unbind. ButterKnife's Unbinder ties the lookups to the view's lifetime.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class MissionEventFragment_ViewBinding implements Unbinder {
    private MissionEventFragment target;

    @UiThread
    public MissionEventFragment_ViewBinding(MissionEventFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
        // layout without these views fails at bind time.
        target.recyclerViewEventmission = Utils.findRequiredViewAsType(source, R.id.recyclerView_eventmission, "field 'recyclerViewEventmission'", RecyclerView.class);
        target.swipeRefreshLayoutEventmission = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_eventmission, "field 'swipeRefreshLayoutEventmission'", SwipeRefreshLayout.class);
        target.constraintLayoutEventmissionFragmentContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_eventmission_fragmentContent, "field 'constraintLayoutEventmissionFragmentContent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MissionEventFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewEventmission = null;
        target.swipeRefreshLayoutEventmission = null;
        target.constraintLayoutEventmissionFragmentContent = null;
    }
}
