/*
 * When constructed, binds five views of the shared track-list layout into the fragment's
 * package-visible fields. It also wires the search icon's click to target.onViewClicked() with no
 * arguments. Every lookup is required, so a layout missing any of these ids, or holding a view of
 * the wrong type, makes the constructor throw. unbind() must run once, before the view tree is
 * dropped; it nulls the fields and removes the listener so that nothing keeps the fragment alive.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader.imported;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Binds the imported-track tab's views and the search click handler to one view tree; unbind()
 * releases them.
 */
public class TL_ImportedTrackFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is what marks the bindings as released.
   */
  private TL_ImportedTrackFragment target;

  /**
   * The search view is kept here as well, because unbind() still needs it after the fragment's own
   * field has been nulled.
   */
  private View imageViewMytrackContentTabSearchView;

  @UiThread
  public TL_ImportedTrackFragment_ViewBinding(final TL_ImportedTrackFragment target, View source) {
    this.target = target;

    View view;
    // The quoted field description appears only in the exception message when the id is missing or
    // the type is wrong.
    target.constarintLayoutMytrackContentTabTitleBar = Utils.findRequiredViewAsType(source, R.id.constarintLayout_mytrackContentTab_titleBar, "field 'constarintLayoutMytrackContentTabTitleBar'", ConstraintLayout.class);
    target.editTextMytrackContentTabFilter = Utils.findRequiredViewAsType(source, R.id.editText_mytrackContentTab_filter, "field 'editTextMytrackContentTabFilter'", EditText.class);
    // The view is found once and then cast separately, because the uncast view is also needed to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.imageView_mytrackContentTab_search, "field 'imageViewMytrackContentTabSearch' and method 'onViewClicked'");
    target.imageViewMytrackContentTabSearch = Utils.castView(view, R.id.imageView_mytrackContentTab_search, "field 'imageViewMytrackContentTabSearch'", ImageView.class);
    imageViewMytrackContentTabSearchView = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerViewMytrackContentTab = Utils.findRequiredViewAsType(source, R.id.recyclerView_mytrackContentTab, "field 'recyclerViewMytrackContentTab'", RecyclerView.class);
    target.swipteRefreshLayoutMytrackContentTab = Utils.findRequiredViewAsType(source, R.id.swipteRefreshLayout_mytrackContentTab, "field 'swipteRefreshLayoutMytrackContentTab'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target has already been nulled.
    TL_ImportedTrackFragment target = this.target;
    // A second unbind() fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view tree.
    target.constarintLayoutMytrackContentTabTitleBar = null;
    target.editTextMytrackContentTabFilter = null;
    target.imageViewMytrackContentTabSearch = null;
    target.recyclerViewMytrackContentTab = null;
    target.swipteRefreshLayoutMytrackContentTab = null;

    // The anonymous listeners capture target, so they are removed to release it.
    imageViewMytrackContentTabSearchView.setOnClickListener(null);
    imageViewMytrackContentTabSearchView = null;
  }
}
