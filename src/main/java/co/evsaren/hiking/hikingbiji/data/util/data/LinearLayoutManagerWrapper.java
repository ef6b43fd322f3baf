/*
 * Adds no behaviour: it only hands the context, orientation and reverse flag to the parent layout
 * manager's constructor, so all fixes for changes during layout live there.
 */
package co.evsaren.hiking.hikingbiji.data.util.data;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;

/**
 * LinearLayoutManager that does not crash when the list changes during a layout pass
 * (same as RecyclerViewNoBugLinearLayoutManager, under the name the newer screens use).
 */
public class LinearLayoutManagerWrapper extends RecyclerViewNoBugLinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
