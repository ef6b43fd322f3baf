/*
 * Concrete binding for the user my-review layout, with eight mapped views in a nine-slot array.
 * mapBindings fills the slots from the static id table. The constructor passes them to the
 * superclass, wraps slots 5 and 6 in included bindings, then tags the root and schedules a first
 * pass. A single long of dirty flags, guarded by the object's lock, is set by invalidateAll and
 * cleared by executeBindings; setting the model leaves it untouched.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myreview.MyReviewViewModel;

/**
 * Concrete binding with no expressions. It holds the views found in the layout and accepts vm;
 * rebinding only clears its dirty flags.
 */
public class FragmentUserMyreviewBindingImpl extends FragmentUserMyreviewBinding {

    /**
     * Null, so the constructor binds the included layouts from slots 5 and 6 rather than
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, found by its
        // layout tag, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout_myReview_titleBar, 1);
        sViewsWithIds.put(R.id.imageView_myReview_back, 2);
        sViewsWithIds.put(R.id.textView_myReview_title, 3);
        sViewsWithIds.put(R.id.constraintLayout_myReview_addButton, 4);
        sViewsWithIds.put(R.id.include_myReview_lostConnectionView, 5);
        sViewsWithIds.put(R.id.loadingview_myReview, 6);
        sViewsWithIds.put(R.id.swipeRefreshLayout_myReview, 7);
        sViewsWithIds.put(R.id.recyclerView_myReview, 8);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentUserMyreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, one more than the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentUserMyreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: slot 4 (the add button layout) first,
        // then slot 1, then slot 2. A missing include view leaves its slot null, and null is then
        // passed for that binding.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , bindings[5] != null ? IncludeLostConnectionBinding.bind((android.view.View) bindings[5]) : null
            , bindings[6] != null ? IncludeLoadingviewBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag that mapBindings used, once the slots are filled.
        this.mboundView0.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, so the value is nonzero and a pass is pending, while the vm flag
                // 0x1 stays clear.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, so scheduling does not happen while it is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts true and is cleared only for an id other than 3, so callers learn whether this
        // binding knows the variable.
        boolean variableSet = true;
        // 3 is the id of the vm variable
        if (3 == variableId) {
            // Casting throws ClassCastException for a non-null object of another type.
            setVm((MyReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable MyReviewViewModel Vm) {
        // No dirty flag is set and no rebind is requested, so a new model does not trigger
        // executeBindings.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Uses the same lock as the other flag accesses, so the clear cannot split an
        // invalidateAll.
        synchronized(this) {
            // Nothing is bound from vm. This only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
