/*
 * Connects an OfflineMapActivity to its inflated layout. The constructor finds a recycler view and
 * three clickable views under a root view, stores the recycler view in the activity, and sends
 * every click on the other three views to onViewClicked. The three views are kept in fields so
 * that unbind can detach their listeners later.
 */
package co.evsaren.hiking.hikingbiji.ui.offlinemap;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class OfflineMapActivity_ViewBinding implements Unbinder {
  private OfflineMapActivity target;

  private View view7f0b03f5;

  private View view7f0b03f4;

  private View view7f0b009a;

  @UiThread
  public OfflineMapActivity_ViewBinding(OfflineMapActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineMapActivity_ViewBinding(final OfflineMapActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewOfflineMap = Utils.findRequiredViewAsType(source, R.id.recyclerView_offlineMap, "field 'recyclerViewOfflineMap'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageView_offlineMap_back, "method 'onViewClicked'");
    view7f0b03f5 = view;
    // The debouncing listener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_offlineMap_add, "method 'onViewClicked'");
    view7f0b03f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_offlineMap_downloadMap, "method 'onViewClicked'");
    view7f0b009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineMapActivity target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOfflineMap = null;

    // Clearing the listeners releases the anonymous listeners, which each hold the activity.
    view7f0b03f5.setOnClickListener(null);
    view7f0b03f5 = null;
    view7f0b03f4.setOnClickListener(null);
    view7f0b03f4 = null;
    view7f0b009a.setOnClickListener(null);
    view7f0b009a = null;
  }
}
