/*
 * Connects MissionActivity's layout to its fields and its click handler. Each view is looked up by
 * id under a source view and assigned to the activity, and five of them get a listener that
 * forwards the tapped view to onViewClicked. The five clickable views are also kept here because
 * unbind needs them to remove the listeners after it has cleared the activity's fields. Construct
 * this once the layout is inflated, and call unbind exactly once.
 */
package co.evsaren.hiking.hikingbiji.ui.mission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the mission page's views and its five click targets, and releases them again in
 * unbind().
 */
public class MissionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how unbind detects a second call.
   */
  private MissionActivity target;

  /**
   * This and the next four fields hold the views with listeners for unbind only, since the
   * activity's own fields are already null by the time the listeners are removed.
   */
  private View constraintLayoutMissionBackButtonView;

  private View imageViewMissionNaviView;

  private View fabMissionCollectView;

  private View fabMissionMainFabView;

  private View fabMissionShareView;

  @UiThread
  public MissionActivity_ViewBinding(MissionActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the one-argument constructor passes the window's
   * decor view.
   */
  @UiThread
  public MissionActivity_ViewBinding(final MissionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, first as the found view and then cast to its field type.
    View view;
    // A missing id or a view of another class throws, and the quoted description names the field;
    // none of these views is optional.
    target.swipeRefreshLayoutMission = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_mission, "field 'swipeRefreshLayoutMission'", SwipeRefreshLayout.class);
    target.textViewMissionTitle = Utils.findRequiredViewAsType(source, R.id.textView_mission_title, "field 'textViewMissionTitle'", TextView.class);
    // The untyped view is kept so the listener can be attached; its description also names
    // onViewClicked for the error message.
    view = Utils.findRequiredView(source, R.id.fab_mission_collect, "field 'fabMissionCollect' and method 'onViewClicked'");
    target.fabMissionCollect = Utils.castView(view, R.id.fab_mission_collect, "field 'fabMissionCollect'", FloatingActionButton.class);
    fabMissionCollectView = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five targets call the same method, which must tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_mission_mainFab, "field 'fabMissionMainFab' and method 'onViewClicked'");
    target.fabMissionMainFab = Utils.castView(view, R.id.fab_mission_mainFab, "field 'fabMissionMainFab'", FloatingActionButton.class);
    fabMissionMainFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_mission_share, "field 'fabMissionShare' and method 'onViewClicked'");
    target.fabMissionShare = Utils.castView(view, R.id.fab_mission_share, "field 'fabMissionShare'", FloatingActionButton.class);
    fabMissionShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constraintLayoutMissionMain = Utils.findRequiredViewAsType(source, R.id.constraintLayout_mission_main, "field 'constraintLayoutMissionMain'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.constraintLayout_mission_backButton, "field 'constraintLayoutMissionBackButton' and method 'onViewClicked'");
    target.constraintLayoutMissionBackButton = Utils.castView(view, R.id.constraintLayout_mission_backButton, "field 'constraintLayoutMissionBackButton'", ConstraintLayout.class);
    constraintLayoutMissionBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, unlike the back button layout bound just before it.
    target.imageViewMissionBack = Utils.findRequiredViewAsType(source, R.id.imageView_mission_back, "field 'imageViewMissionBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageView_mission_navi, "field 'imageViewMissionNavi' and method 'onViewClicked'");
    target.imageViewMissionNavi = Utils.castView(view, R.id.imageView_mission_navi, "field 'imageViewMissionNavi'", ImageView.class);
    imageViewMissionNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared before the activity's fields are.
    MissionActivity target = this.target;
    // A second unbind() fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so using one after unbind fails with a
    // NullPointerException instead of touching a dead view.
    target.swipeRefreshLayoutMission = null;
    target.textViewMissionTitle = null;
    target.fabMissionCollect = null;
    target.fabMissionMainFab = null;
    target.fabMissionShare = null;
    target.constraintLayoutMissionMain = null;
    target.constraintLayoutMissionBackButton = null;
    target.imageViewMissionBack = null;
    target.imageViewMissionNavi = null;

    // The anonymous listeners capture target, so they are removed to release it.
    constraintLayoutMissionBackButtonView.setOnClickListener(null);
    constraintLayoutMissionBackButtonView = null;
    imageViewMissionNaviView.setOnClickListener(null);
    imageViewMissionNaviView = null;
    fabMissionCollectView.setOnClickListener(null);
    fabMissionCollectView = null;
    fabMissionMainFabView.setOnClickListener(null);
    fabMissionMainFabView = null;
    fabMissionShareView.setOnClickListener(null);
    fabMissionShareView = null;
  }
}
