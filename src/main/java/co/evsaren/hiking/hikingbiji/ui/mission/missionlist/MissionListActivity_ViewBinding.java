/*
 * Connects MissionListActivity to its layout: finds the title TextView and the RecyclerView,
 * assigns them to the activity's fields, and routes taps on the back image to onViewClicked.
 * unbind reverses this and may run only once.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionlist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class MissionListActivity_ViewBinding implements Unbinder {
    private MissionListActivity target;

    private View imageViewMissionlistBackView;

    @UiThread
    public MissionListActivity_ViewBinding(MissionListActivity target) {
        // Looks the views up under the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MissionListActivity_ViewBinding(final MissionListActivity target, View source) {
        this.target = target;

        View view;
        target.textViewMissionlistTitle = Utils.findRequiredViewAsType(source, R.id.textView_missionlist_title, "field 'textViewMissionlistTitle'", TextView.class);
        target.recyclerViewMissionlist = Utils.findRequiredViewAsType(source, R.id.recyclerView_missionlist, "field 'recyclerViewMissionlist'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imageView_missionlist_back, "method 'onViewClicked'");
        imageViewMissionlistBackView = view;
        // DebouncingOnClickListener drops rapid repeat taps before doClick forwards to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MissionListActivity target = this.target;
        // A second unbind throws because target was cleared by the first; the listener is removed
        // so the view no longer reaches the activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewMissionlistTitle = null;
        target.recyclerViewMissionlist = null;

        imageViewMissionlistBackView.setOnClickListener(null);
        imageViewMissionlistBackView = null;
    }
}
