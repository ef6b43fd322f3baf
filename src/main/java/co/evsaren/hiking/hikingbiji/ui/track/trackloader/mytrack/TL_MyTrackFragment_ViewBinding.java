/*
 * Connects a my-track screen object to its inflated layout. The constructor looks up six views by
 * id in the given root view, stores them in the target's fields, and routes taps on the search
 * image to the target's onViewClicked. unbind undoes this by clearing those fields and the click
 * listener, and it may run only once per binding.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader.mytrack;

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

public class TL_MyTrackFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind call can be detected.
   */
  private TL_MyTrackFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was attached to.
   */
  private View searchButton;

  @UiThread
  public TL_MyTrackFragment_ViewBinding(final TL_MyTrackFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the layout has no view
    // with that id, or if the view has another type.
    target.recyclerViewMytrackContentTab = Utils.findRequiredViewAsType(source, R.id.recyclerView_mytrackContentTab, "field 'recyclerViewMytrackContentTab'", RecyclerView.class);
    target.imageViewMytrackContentTabAdd = Utils.findRequiredViewAsType(source, R.id.imageView_mytrackContentTab_add, "field 'imageViewMytrackContentTabAdd'", ImageView.class);
    target.editTextMytrackContentTabFilter = Utils.findRequiredViewAsType(source, R.id.editText_mytrackContentTab_filter, "field 'editTextMytrackContentTabFilter'", EditText.class);
    // The search image is fetched as a plain View first because the same reference is both cast
    // into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.imageView_mytrackContentTab_search, "field 'imageViewMytrackContentTabSearch' and method 'onViewClicked'");
    target.imageViewMytrackContentTabSearch = Utils.castView(view, R.id.imageView_mytrackContentTab_search, "field 'imageViewMytrackContentTabSearch'", ImageView.class);
    searchButton = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked runs once for a quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipteRefreshLayoutMytrackContentTab = Utils.findRequiredViewAsType(source, R.id.swipteRefreshLayout_mytrackContentTab, "field 'swipteRefreshLayoutMytrackContentTab'", SwipeRefreshLayout.class);
    target.constarintLayoutMytrackContentTabTitleBar = Utils.findRequiredViewAsType(source, R.id.constarintLayout_mytrackContentTab_titleBar, "field 'constarintLayoutMytrackContentTabTitleBar'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TL_MyTrackFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMytrackContentTab = null;
    target.imageViewMytrackContentTabAdd = null;
    target.editTextMytrackContentTabFilter = null;
    target.imageViewMytrackContentTabSearch = null;
    target.swipteRefreshLayoutMytrackContentTab = null;
    target.constarintLayoutMytrackContentTabTitleBar = null;

    // Removing the listener drops the anonymous class's reference to the target, so the view no
    // longer holds the screen.
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
