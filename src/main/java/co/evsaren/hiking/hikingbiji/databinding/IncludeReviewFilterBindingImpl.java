/*
 * Concrete binding for the review filter layout that keeps the keyword edit text in two-way sync
 * with ReviewListViewModel.keyword. The long bitmask mDirtyFlags records what changed: setVm, a
 * change event from the observed keyword field and invalidateAll each set a bit and request a
 * rebind. executeBindings later reads and clears the mask under the object's lock, re-reads
 * vm.keyword, moves the observer registration to it and pushes its text into the field. In the
 * other direction, a text watcher installed on a full pass calls the inverse listener, which
 * writes edited text back into vm.keyword.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist.ReviewListViewModel;

public class IncludeReviewFilterBindingImpl extends IncludeReviewFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings; slots 0 and 1, the root and
        // the keyword edit text, are not listed here, and the constructor clears their tags after
        // mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView_reviewFilter_type, 2);
        sViewsWithIds.put(R.id.constraintLayout23, 3);
        sViewsWithIds.put(R.id.guideline81, 4);
        sViewsWithIds.put(R.id.materialButton_reviewList_doFilter, 5);
        sViewsWithIds.put(R.id.materialButton_reviewList_clearFilter, 6);
        sViewsWithIds.put(R.id.guideline77, 7);
        sViewsWithIds.put(R.id.guideline78, 8);
        sViewsWithIds.put(R.id.recyclerView_reviewFilter_type, 9);
        sViewsWithIds.put(R.id.textInputLayout_reviewFilter_keyword, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IncludeReviewFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 sizes the bindings array for slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private IncludeReviewFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields, matching local field id 0 used for
        // vm.keyword in updateRegistration and onFieldChange.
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
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the two views found by tag once mapping is done.
        this.rootLayout.setTag(null);
        this.textInputEditTextReviewFilterKeyword.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the text and the text watcher are set even before a
        // view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the other bits rather than OR-ing, because 0x4 alone already makes
                // executeBindings refresh the text and reinstall the watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the vm.keyword observable registered in executeBindings, which
                // is why the cast to ObservableField<String> holds.
                return onChangeVmKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmKeyword(androidx.databinding.ObservableField<java.lang.String> VmKeyword, int fieldId) {
        // field id 0 signals a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true reports the change as relevant, so the base class schedules a rebind.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the "vm" variable
        if (3 == variableId) {
            setVm((ReviewListViewModel) variable);
        }
        else {
            // Any other id is reported as not handled, so a caller can tell the variable does not
            // belong to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    public void setVm(@Nullable ReviewListViewModel Vm) {
        // Sets bit 0x2 and then notifies listeners of property 3; the rebind it requests makes
        // executeBindings fetch the new vm's keyword field.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a change flagged during the pass sets fresh
            // bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmKeywordGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmKeyword = null;
        co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist.ReviewListViewModel vm = mVm;

        // Any of the three bits means the text may differ: a new field value, a new vm or a full
        // invalidate. Example: after setVm alone the mask is 0x2, and 0x2 & 0x7 = 0x2, so this
        // branch runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.keyword
                    vmKeyword = vm.getKeyword();
                }
                // Observes the current keyword field, or clears the registration when it is null,
                // so change events from a previous vm's field stop reaching onFieldChange.
                updateRegistration(0, vmKeyword);


                if (vmKeyword != null) {
                    // read vm.keyword.get()
                    vmKeywordGet = vmKeyword.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // vmKeywordGet stays null when vm or its keyword field is null, and that null is
            // passed on to the edit text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textInputEditTextReviewFilterKeyword, vmKeywordGet);
        }
        // Only bit 0x4, set by invalidateAll and present in the all-ones start value, installs the
        // watcher, so it is not re-added on every text or vm change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textInputEditTextReviewFilterKeyword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textInputEditTextReviewFilterKeywordandroidTextAttrChanged);
        }
    }
    /**
     * Fires through the text watcher installed above each time the edit text changes.
     */
    private androidx.databinding.InverseBindingListener textInputEditTextReviewFilterKeywordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.keyword.get(): writes the edited text back into vm.keyword
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textInputEditTextReviewFilterKeyword);

            co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist.ReviewListViewModel vm = mVm;
            // Edits made while no view model or keyword field is set are not stored anywhere.
            if (vm != null) {
                androidx.databinding.ObservableField<java.lang.String> vmKeyword = vm.getKeyword();
                if (vmKeyword != null) {
                    vmKeyword.set(text);
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4, and
     * the comment below gives each bit's meaning.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.keyword
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
