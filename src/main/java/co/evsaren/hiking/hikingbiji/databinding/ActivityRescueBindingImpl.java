/*
 * Fills ActivityRescueBinding's tab and pager fields from the inflated tree and stores the vm it
 * is given, without binding any value to a view. The constructor fills three slots, the root and
 * the two ids, casts each to its field type and calls invalidateAll. That sets flag 1 and
 * schedules a pass. executeBindings then clears the flags. setVm neither sets a flag nor requests
 * a pass, so hasPendingBindings stays false after the first pass.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueModel;

/**
 * Concrete binding with no expressions: the tab and pager are driven by RescueActivity, and the
 * model's values are bound inside the two rescue fragments. Rebinding only clears the flags.
 */
public class ActivityRescueBindingImpl extends ActivityRescueBinding {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found by its layout tag, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout_rescue, 1);
        sViewsWithIds.put(R.id.viewPager_rescue_container, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Three slots: index 0 for the root plus one for each of the two ids.
     */
    public ActivityRescueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRescueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view at slot 1 or 2 that is not a TabLayout or ViewPager fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then stores this binding on the root so it
        // can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 alone; flag 0, listed for vm, is never set anywhere in this class.
                mDirtyFlags = 0x2L;
        }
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
        boolean variableSet = true;
        // 3 is the id of the vm variable
        if (3 == variableId) {
            // The cast throws ClassCastException for another type; null passes and clears the vm.
            setVm((RescueModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable RescueModel Vm) {
        // Stored without notifyPropertyChanged, so observers of this binding are not told the vm
        // changed, though getVm returns it at once.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change here.
        return false;
    }

    /**
     * Runs once after construction, and again only after an explicit invalidateAll.
     */
    @Override
    public void executeBindings() {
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
