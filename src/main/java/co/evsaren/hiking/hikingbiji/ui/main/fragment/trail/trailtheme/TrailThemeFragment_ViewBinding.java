/*
 * Fills TrailThemeFragment's recycler view and swipe layout fields from the inflated view when
 * binding, and sets them back to null on unbind. findRequiredViewAsType fails at bind time if
 * either id is missing or has the wrong type, instead of leaving a field null.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trailtheme;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class TrailThemeFragment_ViewBinding implements Unbinder {
  private TrailThemeFragment target;

  @UiThread
  public TrailThemeFragment_ViewBinding(TrailThemeFragment target, View source) {
    this.target = target;

    target.recyclerViewTrailtheme = Utils.findRequiredViewAsType(source, R.id.recyclerView_trailtheme, "field 'recyclerViewTrailtheme'", RecyclerView.class);
    target.swipeRefreshLayoutTrailtheme = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_trailtheme, "field 'swipeRefreshLayoutTrailtheme'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailThemeFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTrailtheme = null;
    target.swipeRefreshLayoutTrailtheme = null;
  }
}
