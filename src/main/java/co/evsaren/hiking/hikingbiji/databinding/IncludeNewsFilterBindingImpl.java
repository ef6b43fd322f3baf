/*
 * Implements the news filter binding for a NewsListViewModel, mirroring vm.keyword into the
 * keyword field and copying each edit back into it. Bit 0x1 marks a keyword change, 0x2 a new vm
 * and 0x4 a full invalidation. onFieldChange and setVm set bits and schedule a pass.
 * executeBindings takes and clears the bits under the lock, rereads the keyword for any of them
 * and attaches the text watcher only on a full invalidation. The constructor finishes with
 * invalidateAll, so the first pass does both.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;

public class IncludeNewsFilterBindingImpl extends IncludeNewsFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 10 are views found by id. Slot 0 (the root) and slot 1 (the keyword field)
        // come from their binding tags, which is why the constructor clears those two tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView_newsFilter_type, 2);
        sViewsWithIds.put(R.id.constraintLayout23, 3);
        sViewsWithIds.put(R.id.guideline81, 4);
        sViewsWithIds.put(R.id.materialButton_newsList_doFilter, 5);
        sViewsWithIds.put(R.id.materialButton_newsList_clearFilter, 6);
        sViewsWithIds.put(R.id.guideline77, 7);
        sViewsWithIds.put(R.id.guideline78, 8);
        sViewsWithIds.put(R.id.recyclerView_newsFilter_type, 9);
        sViewsWithIds.put(R.id.textInputLayout_newsFilter_keyword, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textInputEditTextNewsFilterKeywordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change in the keyword field and copies the text into vm.keyword. It is
        // skipped when vm or its keyword field is null, so edits made before a vm is set are not
        // stored.
        @Override
        public void onChange() {
            // Inverse of vm.keyword.get()
            //         is vm.keyword.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEditTextNewsFilterKeyword);
            // vm.keyword != null
            boolean vmKeywordJavaLangObjectNull = false;
            // vm.keyword
            androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;
            // vm
            co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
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
     * All ones until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    
    public IncludeNewsFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, one per index used in sViewsWithIds plus the root and the
        // keyword field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IncludeNewsFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable local field: vm.keyword, tracked as id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags on the two tagged views; setRootTag then stores this binding on
        // root so it can be looked up from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textInputEditTextNewsFilterKeyword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of ORing it, yet a pass still rereads the keyword because
                // 0x4 is inside the 0x7 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings, since invalidateAll leaves
        // 0x4 set.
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
        // Any id other than 3 returns false without touching mVm or the flags.
        if (3 == variableId) {

                setVm((co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListViewModel Vm) {
        // Bit 0x2 is set after the field is written, so a pass triggered by it sees the new vm.
        // notifyPropertyChanged(3) informs callbacks registered on this binding.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered. Any other id returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVmKeyword(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeVmKeyword(androidx.databinding.ObservableField<java.lang.String> VmKeyword, int fieldId) {
        // Sets bit 0x1 only for fieldId 0, which an ObservableField sends when its value is set.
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
        // Reading and zeroing together means bits set while this pass runs survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm.keyword
        androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;
        // vm
        co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListViewModel vm = mVm;
        // vm.keyword.get()
        java.lang.String vmKeywordGet = null;

        // Example: a keyword change gives 0x1, and 0x1 & 0x7 = 1, so the field is reread; a new vm
        // (0x2) or a full invalidation (0x4) does the same.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.keyword
                    vmKeyword = vm.getKeyword();
                }
                // Registers on whichever keyword field the current vm has; null (no vm or no
                // field) just removes the old listener.
                updateRegistration(0, vmKeyword);


                if (vmKeyword != null) {
                    // read vm.keyword.get()
                    vmKeywordGet = vmKeyword.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Sets null text when vm or its keyword is null, clearing whatever the field showed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextNewsFilterKeyword, vmKeywordGet);
        }
        // Attached only for bit 0x4, so each construction or invalidateAll installs the inverse
        // listener once rather than on every keyword change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEditTextNewsFilterKeyword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputEditTextNewsFilterKeywordandroidTextAttrChanged);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.keyword
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
