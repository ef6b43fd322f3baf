/*
 * Implements the check-response list binding: it maps the layout's id-bearing views into slots,
 * keeps a vm reference, and tracks a dirty-flag word. invalidateAll marks the binding dirty and
 * schedules a rebind. executeBindings only clears the flags, and no view here is written from vm.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.responselist.CheckResponseListViewModel;

public class FragmentCheckResponseListBindingImpl extends FragmentCheckResponseListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, 1
        // the include, 2 the title and 3 the list, which is why 4 slots are requested below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_checkResponseList_loadingView, 1);
        sViewsWithIds.put(R.id.textView_checkResponseList_title, 2);
        sViewsWithIds.put(R.id.recyclerView_checkResponseList, 3);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentCheckResponseListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCheckResponseListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An empty include slot leaves the included binding null rather than failing.
        super(bindingComponent, root, 0
            , bindings[1] != null ? IncludeLoadingviewBinding.bind((View) bindings[1]) : null
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // runs.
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 3 is the vm variable
        if (3 == variableId) {
            setVm((CheckResponseListViewModel) variable);
        }
        else {
            // Unknown ids are ignored and reported as not set by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CheckResponseListViewModel Vm) {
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
    /**
     * Starts with every bit set; the constructor then replaces the value through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
