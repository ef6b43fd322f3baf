/*
 * Puts the record save screen's views into the superclass fields and routes seven clicks to the
 * activity. The constructor fills the slots of the inflated tree from sViewsWithIds, passes each
 * slot to the superclass cast to its view type, creates one OnClickCallback per click source, and
 * invalidates everything. The first executeBindings then attaches the listeners. After that,
 * setActivity only sets flag 0 and requests a rebind, and executeBindings does not act on that
 * flag, so listeners are not reattached; each click instead reads mActivity at the time it
 * happens. mDirtyFlags is read and written only while synchronized on this.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsave.RecordSaveActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsave.RecordSaveViewModel;

/**
 * Binding for the record save screen. The layout's only expressions are the click handlers of the
 * three Yes/No button pairs and of the license link, which call back into the activity variable.
 * The handlers read the activity when the click happens, so they are attached once and a click
 * while activity is null does nothing.
 */
public class ActivityRecordSaveBindingImpl extends ActivityRecordSaveBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, found by its
        // layout tag; every other view is found by id, numbered in document order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout21, 1);
        sViewsWithIds.put(R.id.textView_recordSave_title, 2);
        sViewsWithIds.put(R.id.fab_recordSave_delete, 3);
        sViewsWithIds.put(R.id.scrollView_recordSave, 4);
        sViewsWithIds.put(R.id.constraintLayout26, 5);
        sViewsWithIds.put(R.id.textInputLayout, 6);
        sViewsWithIds.put(R.id.textView_recordSave_trailName, 7);
        sViewsWithIds.put(R.id.chipGroup_recordSave_choseTrail, 8);
        sViewsWithIds.put(R.id.textInputLayout2, 9);
        sViewsWithIds.put(R.id.editText_recordSave_gpxName, 10);
        sViewsWithIds.put(R.id.textView25, 11);
        sViewsWithIds.put(R.id.guideline66, 12);
        sViewsWithIds.put(R.id.materialButton_recordSave_showGPXYes, 13);
        sViewsWithIds.put(R.id.materialButton_recordSave_showGPXNo, 14);
        sViewsWithIds.put(R.id.textView26, 15);
        sViewsWithIds.put(R.id.guideline67, 16);
        sViewsWithIds.put(R.id.materialButton_recordSave_uploadPhotoYes, 17);
        sViewsWithIds.put(R.id.materialButton_recordSave_uploadPhotoNo, 18);
        sViewsWithIds.put(R.id.textView27, 19);
        sViewsWithIds.put(R.id.guideline68, 20);
        sViewsWithIds.put(R.id.materialButton_recordSave_gpxLicenseYes, 21);
        sViewsWithIds.put(R.id.materialButton_recordSave_gpxLicenseNo, 22);
        sViewsWithIds.put(R.id.textView34, 23);
        sViewsWithIds.put(R.id.textView_recordSave_gpxLicense, 24);
        sViewsWithIds.put(R.id.constraintLayout27, 25);
        sViewsWithIds.put(R.id.materialButton_recordSave_abandon, 26);
        sViewsWithIds.put(R.id.materialButton_recordSave_cancel, 27);
        sViewsWithIds.put(R.id.materialButton_recordSave_confirm, 28);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners: one per clickable view, each passing its own source id to
    // _internalCallbackOnClick
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ActivityRecordSaveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots covers indices 0 through 28 from the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass constructor's parameter order, not the slot numbers; for
     * example bindings[8], the chip group, comes first. A slot holding a view of another type
     * fails here with ClassCastException.
     */
    private ActivityRecordSaveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields: the click handlers read the activity variable directly.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.ScrollView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[2]
            , (android.widget.AutoCompleteTextView) bindings[7]
            );
        // Slot 0 is the root ConstraintLayout, kept so its tag can be reset.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag the root was inflated with, and setRootTag then stores this
        // binding on the root so it can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickCallback(this, 1);
        // The second argument is the case the click switch runs: 1 and 2 are the show-GPX Yes and
        // No, 3 and 4 upload photo, 5 and 6 the license agreement, 7 the license link.
        mCallback2 = new OnClickCallback(this, 2);
        mCallback3 = new OnClickCallback(this, 3);
        mCallback4 = new OnClickCallback(this, 4);
        mCallback5 = new OnClickCallback(this, 5);
        mCallback6 = new OnClickCallback(this, 6);
        mCallback7 = new OnClickCallback(this, 7);
        // Sets only the flag that attaches listeners and schedules the pass; nothing reaches the
        // views until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending flag 0 is dropped; executeBindings does not test
        // flag 0 anyway.
        synchronized(this) {
                // Flag 1 (invalidate all) is the one that attaches the click listeners.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, since the field starts with all bits
     * set and invalidateAll leaves 0x2.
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
     * Used by the generic data binding path with BR ids. For example, setVariable(3, vm) stores vm
     * and returns true, while an id this layout does not declare changes nothing and returns
     * false, so the caller can tell the variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the activity variable, 3 the id of the vm variable
        if (1 == variableId) {
            // The cast throws ClassCastException for an object of another type; null passes and
            // clears the activity.
            setActivity((RecordSaveActivity) variable);
        }
        else if (3 == variableId) {
            setVm((RecordSaveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable RecordSaveActivity Activity) {
        // Stored before the flag is set, so a click arriving after this call already sees the new
        // activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any observers of this binding that the bindable activity property changed.
        notifyPropertyChanged(1);
        // With only flag 0 set, the scheduled pass changes no view; it just clears the flags.
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable RecordSaveViewModel Vm) {
        // No expression reads vm, so it is only stored.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can report a change here.
        return false;
    }

    /**
     * Copies and clears the flags under the lock and then works on the copy, so a setter running
     * during the pass sets a fresh flag for the next pass instead of losing it.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.materialButtonRecordSaveGpxLicenseNo.setOnClickListener(mCallback6);
            // Listeners are set only when flag 1 is present, which is after construction or an
            // explicit invalidateAll; the views keep them through later passes that lack it.
            this.materialButtonRecordSaveGpxLicenseYes.setOnClickListener(mCallback5);
            this.materialButtonRecordSaveShowGPXNo.setOnClickListener(mCallback2);
            this.materialButtonRecordSaveShowGPXYes.setOnClickListener(mCallback1);
            this.materialButtonRecordSaveUploadPhotoNo.setOnClickListener(mCallback4);
            this.materialButtonRecordSaveUploadPhotoYes.setOnClickListener(mCallback3);
            this.textView34.setOnClickListener(mCallback7);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        RecordSaveActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // mActivity is read once into a local, so every branch uses the same object even if
        // setActivity runs meanwhile; with no activity set, the click is dropped.
        activityJavaLangObjectNull = (activity) != (null);
        if (!activityJavaLangObjectNull) {
            return;
        }
        // sourceId comes from the OnClickCallback that received the click; a value outside 1 to 7
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // activity.showGpxClicked(true)
                activity.showGpxClicked(true);
                break;
            }
            case 2: {
                // activity.showGpxClicked(false)
                activity.showGpxClicked(false);
                break;
            }
            case 3: {
                // activity.uploadPhotoClicked(true)
                activity.uploadPhotoClicked(true);
                break;
            }
            case 4: {
                // activity.uploadPhotoClicked(false)
                activity.uploadPhotoClicked(false);
                break;
            }
            case 5: {
                // activity.agreeGpxLicenseClicked(true)
                activity.agreeGpxLicenseClicked(true);
                break;
            }
            case 6: {
                // activity.agreeGpxLicenseClicked(false)
                activity.agreeGpxLicenseClicked(false);
                break;
            }
            case 7: {
                // activity.showGpxLicense()
                activity.showGpxLicense();
                break;
            }
        }
    }

    /**
     * Forwards a click to _internalCallbackOnClick with the source id it was created for, so one
     * method can tell the seven clickable views apart.
     */
    private static final class OnClickCallback implements android.view.View.OnClickListener {
        /**
         * The binding to call back and the fixed source id this listener always reports.
         */
        private final ActivityRecordSaveBindingImpl mListener;
        private final int mSourceId;

        OnClickCallback(ActivityRecordSaveBindingImpl listener, int sourceId) {
            mListener = listener;
            mSourceId = sourceId;
        }

        @Override
        public void onClick(android.view.View callbackArg_0) {
            // The clicked view is passed along, but _internalCallbackOnClick routes only by the
            // source id.
            mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
