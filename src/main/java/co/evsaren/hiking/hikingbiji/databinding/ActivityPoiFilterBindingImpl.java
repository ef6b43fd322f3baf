/*
 * Connects the POI filter layout to a PoiFilterViewModel through two-way binding of the keyword
 * text field. executeBindings pushes vm.keyword into the TextInputEditText, and a text watcher
 * pushes edits back into vm.keyword. Changes are tracked in a dirty-flag bitmask guarded by
 * synchronized(this). setVm, field-change callbacks and invalidateAll set bits and request a
 * rebind, and executeBindings takes and clears the bits before it reads the model. The static
 * table maps view IDs to slots in the bindings array that mapBindings fills from the inflated
 * root, and the private constructor hands those slots to the superclass fields.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evsaren.hiking.hikingbiji.R;

public class ActivityPoiFilterBindingImpl extends ActivityPoiFilterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view ID to its index in the bindings array. Indexes 0 and 1 have no
        // entry here, yet the constructor reads bindings[0] as the root layout and bindings[1] as
        // the keyword field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout_poiFilter_titleBar, 2);
        sViewsWithIds.put(R.id.imageView_poiFilter_back, 3);
        sViewsWithIds.put(R.id.constraintLayout_poi_bottomBar, 4);
        sViewsWithIds.put(R.id.materialButton_poiFilter_screenFilter, 5);
        sViewsWithIds.put(R.id.materialButton_poiFilter_filter, 6);
        sViewsWithIds.put(R.id.recyclerView_poiFilter, 7);
        sViewsWithIds.put(R.id.textInputLayout_poiFilter_keyword, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInputEditTextPoiFilterKeywordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the edit text changes: it reads the current string and stores it into
        // vm.keyword, and does nothing if the view model or its keyword field is null. Writing the
        // field can set flag 0x1 through onChangeVmKeyword and schedule a rebind.
        @Override
        public void onChange() {
            // Inverse of vm.keyword.get()
            //         is vm.keyword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEditTextPoiFilterKeyword);
            // localize variables for thread safety
            // vm
            co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiFilterViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.keyword != null
            boolean vmKeywordJavaLangObjectNull = false;
            // vm.keyword
            androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;
            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                // vm.keyword
                vmKeyword = vm.getKeyword();

                vmKeywordJavaLangObjectNull = (vmKeyword) != (null);
                if (vmKeywordJavaLangObjectNull) {




                    vmKeyword.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    // dirty flags: 0x1 vm.keyword, 0x2 vm, 0x4 initial binding
    private long mDirtyFlags = -1L;
    /**
     * 9 is the size of the bindings array, one slot for each index 0 through 8 used below.
     */
    public ActivityPoiFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPoiFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the one observable, vm.keyword, is registered as local
        // field 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputEditTextPoiFilterKeyword.setTag(null);
        setRootTag(root);
        // Marks the initial binding, so the first executeBindings both sets the text and installs
        // the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4 rather than ORing it in. Every pass in
                // executeBindings tests 0x7 or 0x4, so the initial-binding bit alone rebinds
                // everything.
                mDirtyFlags = 0x4L;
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Only local field 0, vm.keyword as registered by updateRegistration(0, ...), is handled;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmKeyword((androidx.databinding.ObservableField<java.lang.String>) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeVmKeyword(androidx.databinding.ObservableField<java.lang.String> Vmkeyword, int fieldId) {
        // fieldId 0 means the whole field changed. Marking 0x1 makes the next executeBindings read
        // vm.keyword.get() again, and returning true tells the caller that a rebind is needed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiFilterViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 3 is the id of the vm variable, the same id that setVariable tests.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 (vm) is accepted. Any other id leaves the binding unchanged and
        // returns false.
        if (3 == variableId) {
            setVm((co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm
        co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiFilterViewModel vm = this.mVm;
        // vm.keyword.get()
        java.lang.String vmKeywordGet = null;
        // vm.keyword
        androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.keyword
                    vmKeyword = vm.getKeyword();
                }
            // Registering local field 0 with vmKeyword, which may be null, moves the listener from
            // any earlier keyword field to the current one. This way onChangeVmKeyword follows the
            // field of whichever view model is now set.
            updateRegistration(0, vmKeyword);


            if (vmKeyword != null) {
                // read vm.keyword.get()
                vmKeywordGet = vmKeyword.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model or keyword field, vmKeywordGet stays null and null is passed as
            // the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextPoiFilterKeyword, vmKeywordGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on the initial pass (0x4), because the listener object is fixed and
            // needs attaching once. The three null callbacks leave only the inverse listener
            // active.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEditTextPoiFilterKeyword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputEditTextPoiFilterKeywordandroidTextAttrChanged);
        }
    }
}
