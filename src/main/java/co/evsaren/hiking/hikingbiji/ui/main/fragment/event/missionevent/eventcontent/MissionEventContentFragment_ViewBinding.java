/*
 * Binds the mission-content fragment's views from an inflated layout into the fragment's fields,
 * and routes clicks on its three floating action buttons to the fragment's onViewClicked. The
 * constructor must run before the fragment touches any bound field. Unbind reverses the binding
 * once, nulling the fields and detaching the listeners. Each required lookup fails at binding time
 * if its id is absent from the layout.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent.eventcontent;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MissionEventContentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which also marks the binding as
   * cleared.
   */
  private MissionEventContentFragment target;

  /**
   * The three button views are held so that unbind can detach the listeners set in the constructor
   * after the fragment's own fields are already nulled.
   */
  private View fabShareView;

  private View fabCollectView;

  private View fabMainFabView;

  @UiThread
  public MissionEventContentFragment_ViewBinding(final MissionEventContentFragment target,
      View source) {
    this.target = target;

    View view;
    // Type-checked lookup: a missing id or a view of another class stops binding with an exception
    // naming the field in the quoted description.
    target.progressBarLoadingview = Utils.findRequiredViewAsType(source, R.id.progressBar_loadingview, "field 'progressBarLoadingview'", ProgressBar.class);
    target.textViewLoadingviewMessage = Utils.findRequiredViewAsType(source, R.id.textView_loadingview_message, "field 'textViewLoadingviewMessage'", TextView.class);
    target.swipeRefreshLayoutMissioncontent = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_missioncontent, "field 'swipeRefreshLayoutMissioncontent'", SwipeRefreshLayout.class);
    // Buttons are first found as plain views so the same reference can receive a listener and be
    // stored for unbind, then cast to the fragment's field type.
    view = Utils.findRequiredView(source, R.id.fab_missioncontent_share, "field 'fabMissioncontentShare' and method 'onViewClicked'");
    target.fabMissioncontentShare = Utils.castView(view, R.id.fab_missioncontent_share, "field 'fabMissioncontentShare'", FloatingActionButton.class);
    fabShareView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls onViewClicked once. All three buttons go to that one handler, which receives the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_missioncontent_collect, "field 'fabMissioncontentCollect' and method 'onViewClicked'");
    target.fabMissioncontentCollect = Utils.castView(view, R.id.fab_missioncontent_collect, "field 'fabMissioncontentCollect'", FloatingActionButton.class);
    fabCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_missioncontent_mainFab, "field 'fabMissioncontentMainFab' and method 'onViewClicked'");
    target.fabMissioncontentMainFab = Utils.castView(view, R.id.fab_missioncontent_mainFab, "field 'fabMissioncontentMainFab'", FloatingActionButton.class);
    fabMainFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewBadgenavigation = Utils.findRequiredViewAsType(source, R.id.recyclerView_badgenavigation, "field 'recyclerViewBadgenavigation'", RecyclerView.class);
    target.constraintLayoutMissioncontentMain = Utils.findRequiredViewAsType(source, R.id.constraintLayout_missioncontent_main, "field 'constraintLayoutMissioncontentMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionEventContentFragment target = this.target;
    // A second call finds target null and throws, rather than nulling everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBarLoadingview = null;
    target.textViewLoadingviewMessage = null;
    target.swipeRefreshLayoutMissioncontent = null;
    target.fabMissioncontentShare = null;
    target.fabMissioncontentCollect = null;
    target.fabMissioncontentMainFab = null;
    target.recyclerViewBadgenavigation = null;
    target.constraintLayoutMissioncontentMain = null;

    // Listeners are removed after the field nulling; the stored views are the last references held
    // here, so they are released at the end.
    fabShareView.setOnClickListener(null);
    fabShareView = null;
    fabCollectView.setOnClickListener(null);
    fabCollectView = null;
    fabMainFabView.setOnClickListener(null);
    fabMainFabView = null;
  }
}
