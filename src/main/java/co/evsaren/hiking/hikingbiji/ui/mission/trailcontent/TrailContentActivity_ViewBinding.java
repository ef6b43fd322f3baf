/*
 * Binds the views of a TrailContentActivity layout to its fields and wires three of them to its
 * onViewClicked method. The constructor looks up each view by id under a root view, checks its
 * type and stores it in the activity. For the back image, start button and download layout it also
 * keeps the view here and sets a debouncing click listener. unbind() reverses this by clearing
 * every field it set and removing the three listeners, and it may be called only once.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.trailcontent;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class TrailContentActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the check there uses this to reject a second call.
   */
  private TrailContentActivity target;

  /**
   * The three clickable views are kept so unbind() can remove their listeners after the activity's
   * fields are nulled.
   */
  private View imageViewTrailcontentBackView;

  private View buttonTrailcontentStartView;

  private View linearLayoutTrailcontentDownloadView;

  @UiThread
  public TrailContentActivity_ViewBinding(TrailContentActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrailContentActivity_ViewBinding(TrailContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.imageView_trailcontent_back, "field 'imageViewTrailcontentBack' and method 'onViewClicked'");
    target.imageViewTrailcontentBack = Utils.castView(view, R.id.imageView_trailcontent_back, "field 'imageViewTrailcontentBack'", ImageView.class);
    imageViewTrailcontentBackView = view;
    // The debouncing listener drops rapid repeat clicks, and the handler passes the clicked view
    // on, so onViewClicked gets the back image, start button or download layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only assigned, with a type check against the given class, and get no
    // listener.
    target.constraintLayout5 = Utils.findRequiredViewAsType(source, R.id.constraintLayout5, "field 'constraintLayout5'", ConstraintLayout.class);
    target.progressBarLoadingview = Utils.findRequiredViewAsType(source, R.id.progressBar_loadingview, "field 'progressBarLoadingview'", ProgressBar.class);
    target.textViewLoadingviewMessage = Utils.findRequiredViewAsType(source, R.id.textView_loadingview_message, "field 'textViewLoadingviewMessage'", TextView.class);
    target.constraintLayoutTrailcontentMain = Utils.findRequiredViewAsType(source, R.id.constraintLayout_trailcontent_main, "field 'constraintLayoutTrailcontentMain'", ConstraintLayout.class);
    target.textViewTrailcontentMissionState = Utils.findRequiredViewAsType(source, R.id.textView_trailcontent_missionState, "field 'textViewTrailcontentMissionState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_trailcontent_start, "field 'buttonTrailcontentStart' and method 'onViewClicked'");
    target.buttonTrailcontentStart = Utils.castView(view, R.id.button_trailcontent_start, "field 'buttonTrailcontentStart'", Button.class);
    buttonTrailcontentStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageViewTrailcontentDownload = Utils.findRequiredViewAsType(source, R.id.imageView_trailcontent_download, "field 'imageViewTrailcontentDownload'", ImageView.class);
    target.textViewTrailcontentDownload = Utils.findRequiredViewAsType(source, R.id.textView_trailcontent_download, "field 'textViewTrailcontentDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_trailcontent_download, "field 'linearLayoutTrailcontentDownload' and method 'onViewClicked'");
    target.linearLayoutTrailcontentDownload = Utils.castView(view, R.id.linearLayout_trailcontent_download, "field 'linearLayoutTrailcontentDownload'", LinearLayout.class);
    linearLayoutTrailcontentDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailContentActivity target = this.target;
    // A second unbind() fails here instead of acting on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewTrailcontentBack = null;
    target.constraintLayout5 = null;
    target.progressBarLoadingview = null;
    target.textViewLoadingviewMessage = null;
    target.constraintLayoutTrailcontentMain = null;
    target.textViewTrailcontentMissionState = null;
    target.buttonTrailcontentStart = null;
    target.imageViewTrailcontentDownload = null;
    target.textViewTrailcontentDownload = null;
    target.linearLayoutTrailcontentDownload = null;

    // Removing listeners drops the anonymous listeners, which hold the activity, from the views.
    imageViewTrailcontentBackView.setOnClickListener(null);
    imageViewTrailcontentBackView = null;
    buttonTrailcontentStartView.setOnClickListener(null);
    buttonTrailcontentStartView = null;
    linearLayoutTrailcontentDownloadView.setOnClickListener(null);
    linearLayoutTrailcontentDownloadView = null;
  }
}
