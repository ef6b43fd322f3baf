/*
 * Connects the fragment's layout to its fields and click handler: the constructor finds the
 * RecyclerView and the back and add buttons by id, keeps the buttons, and routes their clicks to
 * onViewClicked through debouncing listeners. unbind undoes all of this and may run only once.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.offlinemap;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class OfflineMapFragment_ViewBinding implements Unbinder {
  private OfflineMapFragment target;

  private View viewOfflineMapBack;

  private View viewOfflineMapAdd;

  @UiThread
  public OfflineMapFragment_ViewBinding(final OfflineMapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field or method in the message, if an id is missing from
    // the layout, so these ids must stay in the inflated layout.
    target.recyclerViewOfflineMap = Utils.findRequiredViewAsType(source, R.id.recyclerView_offlineMap, "field 'recyclerViewOfflineMap'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imageView_offlineMap_back, "method 'onViewClicked'");
    viewOfflineMapBack = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so a quick double tap does not open the region picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_offlineMap_add, "method 'onViewClicked'");
    viewOfflineMapAdd = view;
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
    OfflineMapFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewOfflineMap = null;

    // Removing the listeners means the buttons no longer hold a reference to the fragment.
    viewOfflineMapBack.setOnClickListener(null);
    viewOfflineMapBack = null;
    viewOfflineMapAdd.setOnClickListener(null);
    viewOfflineMapAdd = null;
  }
}
