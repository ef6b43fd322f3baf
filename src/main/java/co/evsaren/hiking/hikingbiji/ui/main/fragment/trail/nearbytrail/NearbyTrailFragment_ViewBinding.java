/*
 * Fills the three view fields of NearbyTrailFragment from an inflated layout and clears them again
 * on unbind; the fragment keeps this object as its Unbinder.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.nearbytrail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class NearbyTrailFragment_ViewBinding implements Unbinder {
  private NearbyTrailFragment target;

  @UiThread
  public NearbyTrailFragment_ViewBinding(NearbyTrailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from source or the view has a
    // different type.
    target.recyclerViewTrailnearby = Utils.findRequiredViewAsType(source, R.id.recyclerView_trailnearby, "field 'recyclerViewTrailnearby'", RecyclerView.class);
    target.swipeRefreshLayoutTrailnearby = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_trailnearby, "field 'swipeRefreshLayoutTrailnearby'", SwipeRefreshLayout.class);
    target.constraintLayoutTrailnearbyFragmentContent = Utils.findRequiredViewAsType(source, R.id.constraintLayout_trailnearby_fragmentContent, "field 'constraintLayoutTrailnearbyFragmentContent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyTrailFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTrailnearby = null;
    target.swipeRefreshLayoutTrailnearby = null;
    target.constraintLayoutTrailnearbyFragmentContent = null;
  }
}
