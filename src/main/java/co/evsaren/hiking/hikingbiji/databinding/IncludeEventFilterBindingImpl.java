/*
 * Keeps the event filter's keyword field in two-way sync with an EventListViewModel: vm.keyword is
 * shown in the field, and every edit is written back into vm.keyword. Three dirty bits record what
 * changed: the observable keyword, the vm reference, or a full invalidation. Setters and the field
 * listener set these bits and request a rebind. executeBindings later snapshots and clears the
 * bits under the object lock and reapplies only what they cover. The constructor maps the views,
 * then invalidates, so the first pass sets both the text and the text watcher.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;

public class IncludeEventFilterBindingImpl extends IncludeEventFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the array that mapBindings fills. Slots 0 and 1 (the root
        // and the keyword field) are absent because those views are found through their binding
        // tags, which the constructor clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline77, 2);
        sViewsWithIds.put(R.id.guideline78, 3);
        sViewsWithIds.put(R.id.recyclerView_eventFilter, 4);
        sViewsWithIds.put(R.id.materialCardView_eventFilter_date, 5);
        sViewsWithIds.put(R.id.textView_eventFilter_date, 6);
        sViewsWithIds.put(R.id.textInputLayout_eventFilter_keyword, 7);
        sViewsWithIds.put(R.id.constraintLayout23, 8);
        sViewsWithIds.put(R.id.guideline81, 9);
        sViewsWithIds.put(R.id.materialButton_eventList_doFilter, 10);
        sViewsWithIds.put(R.id.materialButton_eventList_clearFilter, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInputEditTextEventFilterKeywordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the field's current text and stores it in vm.keyword, doing nothing when vm or its
        // keyword field is null. Storing a new value makes the field notify onFieldChange, which
        // sets bit 0x1 and schedules a pass that feeds the text back through setText.
        @Override
        public void onChange() {
            // Inverse of vm.keyword.get()
            //         is vm.keyword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEditTextEventFilterKeyword);
            // vm
            co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.EventListViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.keyword
            androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;
            // vm.keyword != null
            boolean vmKeywordJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm != null);
            if (vmJavaLangObjectNull) {




                vmKeyword = vm.getKeyword();

                vmKeywordJavaLangObjectNull = (vmKeyword) != (null);
                if (vmKeywordJavaLangObjectNull) {




                    vmKeyword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so any check before the constructor's invalidateAll counts as
     * dirty; invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    /**
     * mapBindings walks root and fills a 12-slot array with the views it finds; the private
     * constructor then casts each slot to its view type.
     */
    public IncludeEventFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncludeEventFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks; only vm.keyword is
        // registered, under id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputEditTextEventFilterKeyword.setTag(null);
        setRootTag(root);
        // Runs last so the first scheduled pass sees every field already assigned.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than ORing it in. That bit alone still passes the 0x7
     * test in executeBindings, so a full invalidation rereads the keyword and reattaches the
     * watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, for example from construction (0x4) until the first
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 3 is accepted and routed to setVm; any other id returns false and changes nothing,
     * and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // The vm is stored before bit 0x2 is set, so the scheduled pass reads the new one. The
        // listener on the old keyword field stays until that pass calls updateRegistration.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmKeyword(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeVmKeyword(androidx.databinding.ObservableField<java.lang.String> VmKeyword, int fieldId) {
        // An ObservableField reports a set with fieldId 0. Returning true makes the base class
        // request a rebind; other ids leave the flags alone.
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
        // Snapshot and clear happen together under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm
        co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.EventListViewModel vm = mVm;
        // vm.keyword.get()
        java.lang.String vmKeywordGet = null;
        // vm.keyword
        androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;

        // Example: after setVm the flags are 0x2, and 0x2 & 0x7 = 2, which is nonzero, so the
        // keyword field is looked up again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.keyword
                    vmKeyword = vm.getKeyword();
                }
                // Moves the id 0 listener to the current keyword field. Passing null when vm or
                // its field is missing drops the previous registration.
                updateRegistration(0, vmKeyword);


                if (vmKeyword != null) {
                    // read vm.keyword.get()
                    vmKeywordGet = vmKeyword.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // vmKeywordGet stays null when vm or its keyword is missing, so the field then
            // receives null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextEventFilterKeyword, vmKeywordGet);
        }
        // Only bit 0x4 attaches the watcher, so it is installed after construction or
        // invalidateAll, not on every vm or keyword change. The three null callbacks leave only
        // the inverse listener.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEditTextEventFilterKeyword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputEditTextEventFilterKeywordandroidTextAttrChanged);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.keyword
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
