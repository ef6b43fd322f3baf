/*
 * Concrete binding for activity_event_list. The filter layout is a contained include whose
 * changes, pending state, invalidation and lifecycle owner are all linked to this binding. Dirty
 * bits record what changed: 0x1 a change reported by the filter include, 0x2 a new view model, 0x4
 * a full invalidation. A binding pass pushes the model into the filter include when bit 0x2 or 0x4
 * is set, then always runs the include's own pending bindings. setVm is thus the path by which the
 * model reaches the filter view.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityEventListBindingImpl extends ActivityEventListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots, matching the mapBindings size below. The root (index 0) contains one include
        // of include_event_filter, which mapBindings places in slot 3 as a binding rather than a
        // bare view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_event_filter"},
            new int[] {3},
            new int[] {co.evsaren.hiking.hikingbiji.R.layout.include_event_filter});
        // Slots for views found by id. Slots 0 and 3 are absent because they hold the root and the
        // filter include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_eventList_loadingView, 1);
        sViewsWithIds.put(R.id.include_eventList_lostConnectionView, 2);
        sViewsWithIds.put(R.id.constraintLayout_eventList_titleBar, 4);
        sViewsWithIds.put(R.id.imageView_eventList_back, 5);
        sViewsWithIds.put(R.id.textView_eventList_title, 6);
        sViewsWithIds.put(R.id.imageView_eventList_filter, 7);
        sViewsWithIds.put(R.id.recyclerView_eventList, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityEventListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEventListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observed local field. The filter include in slot 3 is already a binding and is
        // cast directly. Slots 1 and 2 are wrapped with their own bind calls only when present,
        // else null.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (co.evsaren.hiking.hikingbiji.databinding.IncludeEventFilterBinding) bindings[3]
            , bindings[1] != null ? co.evsaren.hiking.hikingbiji.databinding.IncludeLoadingviewBinding.bind((android.view.View) bindings[1]) : null
            , bindings[2] != null ? co.evsaren.hiking.hikingbiji.databinding.IncludeLostConnectionBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the filter include so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.includeEventListFilter);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has run, so this replaces all-ones with 0x4, invalidates the
        // include too, and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the include makes its own next pass rebind everything as well.
        includeEventListFilter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work counts as this binding's too, so a caller waiting on
        // hasPendingBindings also waits for the filter view.
        if (includeEventListFilter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is vm; any other id returns false unchanged.
        if (3 == variableId) {
            setVm((co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.EventListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.EventListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 falls inside executeBindings' 0x6 mask, so the next pass hands this model to
            // the filter include.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 3, the same id setVariable accepts for vm, then schedules a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the filter include observes with the same lifecycle as this
        // binding.
        includeEventListFilter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the filter include, is tracked; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEventListFilter((co.evsaren.hiking.hikingbiji.databinding.IncludeEventFilterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEventListFilter(co.evsaren.hiking.hikingbiji.databinding.IncludeEventFilterBinding IncludeEventListFilter, int fieldId) {
        // Only field id 0 from the include marks bit 0x1 and returns true; other field ids report
        // no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies then clears the flags under the lock, so a setVm that runs during this pass
            // sets a new bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.EventListViewModel vm = mVm;
        // 0x6 covers the vm and invalidate bits. After setVm, flags 0x2 & 0x6 = 0x2, so the model
        // is pushed. With only 0x1 set, 0x1 & 0x6 = 0, so it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            this.includeEventListFilter.setVm(vm);
        }
        // Runs regardless of the flags so the include's own pending work is done in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeEventListFilter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
