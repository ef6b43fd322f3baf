/*
 * Concrete binding for activity_filter_response_time. It maps the inflated tree into an indexed
 * array, hands the views to the parent constructor, and tracks pending work in one dirty-flag
 * word. No view reads the bound variable, so executeBindings only clears the flags. invalidateAll,
 * executeBindings and hasPendingBindings agree only through mDirtyFlags, each under the object's
 * lock.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityFilterResponseTimeBindingImpl extends ActivityFilterResponseTimeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot in the array that mapBindings returns, and slot 0 is kept for
        // the root. For example, imageView_filterResponseTime_close goes to slot 2, and the
        // private constructor passes bindings[2] on as the close ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout46, 1);
        sViewsWithIds.put(R.id.imageView_filterResponseTime_close, 2);
        sViewsWithIds.put(R.id.recyclerView_filterResponseTime, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityFilterResponseTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFilterResponseTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag now that mapping is done. setRootTag then ties this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L only needs to be nonzero, so hasPendingBindings reports true until the next
                // executeBindings. requestRebind then schedules that pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. A non-null value of another type throws
        // ClassCastException, and any other id returns false without storing anything.
        if (3 == variableId) {
            setVm((co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsetime.FilterResponseTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsetime.FilterResponseTimeViewModel Vm) {
        this.vm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
