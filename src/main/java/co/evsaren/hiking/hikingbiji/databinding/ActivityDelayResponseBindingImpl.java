/*
 * Implements the delay-response binding. At construction it walks the inflated tree once, collects
 * the views into an indexed array and passes them to the parent constructor, then schedules a
 * first bind. Changes arrive through setVm or through the view model's reportDateString LiveData,
 * and each one sets a bit in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits, re-registers the LiveData observer and copies
 * its current string into the date text view, the only view this class writes to.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseViewModel;

public class ActivityDelayResponseBindingImpl extends ActivityDelayResponseBinding {

    /**
     * The layout has no included layouts that need nested bindings, so mapBindings receives null
     * here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the array that mapBindings fills. Slots 0 and 1 are absent:
     * they hold the root layout and the date text view, the two views whose tags the constructor
     * clears afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.constraintLayout35, 2);
        sViewsWithIds.put(R.id.imageView_delayResponse_back, 3);
        sViewsWithIds.put(R.id.constraintLayout_delayResponse_photoFrame, 4);
        sViewsWithIds.put(R.id.imageView_delayResponse_addPhoto, 5);
        sViewsWithIds.put(R.id.recyclerView_delayResponse_photos, 6);
        sViewsWithIds.put(R.id.constraintLayout_delayResponse_trail, 7);
        sViewsWithIds.put(R.id.textView26, 8);
        sViewsWithIds.put(R.id.textView_delayResponse_trail, 9);
        sViewsWithIds.put(R.id.imageView16, 10);
        sViewsWithIds.put(R.id.constraintLayout_delayResponse_category, 11);
        sViewsWithIds.put(R.id.textView27, 12);
        sViewsWithIds.put(R.id.textView_delayResponse_category, 13);
        sViewsWithIds.put(R.id.imageView17, 14);
        sViewsWithIds.put(R.id.constraintLayout_delayResponse_date, 15);
        sViewsWithIds.put(R.id.textView29, 16);
        sViewsWithIds.put(R.id.imageView19, 17);
        sViewsWithIds.put(R.id.constraintLayout_delayResponse_telecom, 18);
        sViewsWithIds.put(R.id.textView28, 19);
        sViewsWithIds.put(R.id.textView_delayResponse_telecom, 20);
        sViewsWithIds.put(R.id.imageView18, 21);
        sViewsWithIds.put(R.id.editText_delayResponse_describe, 22);
        sViewsWithIds.put(R.id.constraintLayout39, 23);
        sViewsWithIds.put(R.id.button_delayResponse_confirm, 24);
    }
    /**
     * The root layout from slot 0, kept so its tag can be reset once the bindings are mapped.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityDelayResponseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the array size, slots 0 to 24, which matches the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityDelayResponseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable, the reportDateString LiveData, at local
        // field 0. Array indices follow sViewsWithIds. For example, slot 24 is
        // button_delayResponse_confirm and becomes buttonDelayResponseConfirm, while slot 1 feeds
        // textViewDelayResponseDate.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[22]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDelayResponseDate.setTag(null);
        // Records this binding on the root view so the library can find the binding from that view
        // later.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4 and requests the first executeBindings, so
        // the date text is set even before any view model is supplied.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a change made at the same moment
        // on another thread is either fully seen or not seen at all.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2. It falls inside executeBindings' 0x7 mask, so every binding is
                // recomputed on the next pass.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // 3 is the id of the "vm" variable
        if (3 == variableId) {
            setVm((DelayResponseViewModel) variable);
            variableSet = true;
        } else {
            // Unknown ids report false, telling the caller this layout declares no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable DelayResponseViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Flag 1 (0x2) marks that vm changed. notifyPropertyChanged(3) then informs property
            // listeners before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings. No other id is watched
        // here, so any other id returns false.
        if (localFieldId == 0) {
            return onChangeVmReportDateString((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmReportDateString(androidx.lifecycle.MutableLiveData<String> VmReportDateString, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change. It sets flag 0 (0x1) and returns true to report
            // that the change affects this binding; any other id returns false.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while this method
        // runs sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmReportDateStringGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmReportDateString = null;
        co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseViewModel vm = mVm;

        // 0x7 covers all three flags. Example: after only setVm the flags are 0x2, and 0x2 & 0x7 =
        // 2, so the LiveData is read again; after a LiveData update the flags are 0x1.
        if ((dirtyFlags & 0x7L) != 0) {


            if (vm != null) {
                // read vm.reportDateString
                vmReportDateString = vm.getReportDateString();
            }
            // Runs even when vm is null. Passing null drops the observer on a previous model's
            // LiveData, and a new LiveData replaces the old registration in slot 0.
            updateLiveDataRegistration(0, vmReportDateString);


            if (vmReportDateString != null) {
                // read vm.reportDateString.getValue()
                vmReportDateStringGetValue = vmReportDateString.getValue();
            }
        }
        // The text is set even when the value is null, which clears the date view instead of
        // leaving a date from an earlier view model.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDelayResponseDate, vmReportDateStringGetValue);
        }
    }
    /**
     * Bit field of pending changes. Every read and write in the methods above happens under
     * synchronized(this). It starts with every bit set, and the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.reportDateString
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
