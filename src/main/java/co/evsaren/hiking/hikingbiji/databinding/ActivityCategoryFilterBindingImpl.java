/*
 * Concrete binding for activity_category_filter. The constructor gathers the root and three
 * id-tagged views into a four-slot array, hands slots 1 to 3 to the parent constructor, and marks
 * the binding dirty. A single long of dirty flags, guarded by synchronizing on this, records
 * whether a rebind is pending. executeBindings only clears those flags, since no expression here
 * writes to a view.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityCategoryFilterBindingImpl extends ActivityCategoryFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is left for the
        // root, so R.id.constraintLayout38 lands in slot 1 and becomes constraintLayout38.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout38, 1);
        sViewsWithIds.put(R.id.imageView_categoryFilter_back, 2);
        sViewsWithIds.put(R.id.recyclerView_category, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCategoryFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size: the root plus the three entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCategoryFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit, so hasPendingBindings
                // reports true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        // Only variable id 3 is recognised; any other id leaves the binding untouched and returns
        // false.
        if (3 == variableId) {
            setVm((co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.categoryfilter.CategoryFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.categoryfilter.CategoryFilterViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
