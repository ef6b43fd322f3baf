/*
 * Declares the binding for the record-save layout. It exposes public final references to the
 * layout's views, including the trail chip group, the GPX name and trail name inputs, several
 * yes/no button pairs and the action buttons. It also holds two bindable variables, a
 * RecordSaveActivity and a RecordSaveViewModel. A subclass supplies setActivity and setVm and
 * passes in the views through the constructor. The static inflate and bind overloads pass
 * R.layout.activity_record_save to the data binding library, and the ones without a component fall
 * back to DataBindingUtil.getDefaultComponent().
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsave.RecordSaveActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsave.RecordSaveViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityRecordSaveBinding extends ViewDataBinding {
    @NonNull
    public final ChipGroup chipGroupRecordSaveChoseTrail;

    @NonNull
    public final ConstraintLayout constraintLayout21;

    @NonNull
    public final ConstraintLayout constraintLayout26;

    @NonNull
    public final ConstraintLayout constraintLayout27;

    @NonNull
    public final TextInputEditText editTextRecordSaveGpxName;

    @NonNull
    public final FloatingActionButton fabRecordSaveDelete;

    /**
     * Guidelines are ConstraintLayout positioning helpers. They are exposed here like any other
     * view in the layout.
     */
    @NonNull
    public final Guideline guideline66;

    @NonNull
    public final Guideline guideline67;

    @NonNull
    public final Guideline guideline68;

    @NonNull
    public final MaterialButton materialButtonRecordSaveAbandon;

    @NonNull
    public final MaterialButton materialButtonRecordSaveCancel;

    @NonNull
    public final MaterialButton materialButtonRecordSaveConfirm;

    /**
     * The Yes/No buttons come in pairs for the GPX license, show-GPX and upload-photo settings.
     * This class keeps no record of which button of a pair is chosen.
     */
    @NonNull
    public final MaterialButton materialButtonRecordSaveGpxLicenseNo;

    @NonNull
    public final MaterialButton materialButtonRecordSaveGpxLicenseYes;

    @NonNull
    public final MaterialButton materialButtonRecordSaveShowGPXNo;

    @NonNull
    public final MaterialButton materialButtonRecordSaveShowGPXYes;

    @NonNull
    public final MaterialButton materialButtonRecordSaveUploadPhotoNo;

    @NonNull
    public final MaterialButton materialButtonRecordSaveUploadPhotoYes;

    @NonNull
    public final ScrollView scrollViewRecordSave;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final TextInputLayout textInputLayout2;

    @NonNull
    public final TextView textView25;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final TextView textView34;

    @NonNull
    public final TextView textViewRecordSaveGpxLicense;

    @NonNull
    public final TextView textViewRecordSaveTitle;

    /**
     * The trail name field is an AutoCompleteTextView, unlike the GPX name field, which is a
     * TextInputEditText. Code that reads or fills either one must use the matching widget type.
     */
    @NonNull
    public final AutoCompleteTextView textViewRecordSaveTrailName;

    @Bindable
    public RecordSaveActivity mActivity;

    /**
     * Read by getVm. It is null until a subclass's setVm stores a view model.
     */
    @Bindable
    public RecordSaveViewModel mVm;

    /**
     * _localFieldCount is passed straight to ViewDataBinding. Each view argument is stored as
     * given with no null check, so the order of parameters must match the order in which a
     * subclass passes the views.
     */
    public ActivityRecordSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ChipGroup chipGroupRecordSaveChoseTrail, ConstraintLayout constraintLayout21,
            ConstraintLayout constraintLayout26, ConstraintLayout constraintLayout27,
            TextInputEditText editTextRecordSaveGpxName, FloatingActionButton fabRecordSaveDelete,
            Guideline guideline66, Guideline guideline67, Guideline guideline68,
            MaterialButton materialButtonRecordSaveAbandon,
            MaterialButton materialButtonRecordSaveCancel,
            MaterialButton materialButtonRecordSaveConfirm,
            MaterialButton materialButtonRecordSaveGpxLicenseNo,
            MaterialButton materialButtonRecordSaveGpxLicenseYes,
            MaterialButton materialButtonRecordSaveShowGPXNo,
            MaterialButton materialButtonRecordSaveShowGPXYes,
            MaterialButton materialButtonRecordSaveUploadPhotoNo,
            MaterialButton materialButtonRecordSaveUploadPhotoYes, ScrollView scrollViewRecordSave,
            TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextView textView25,
            TextView textView26, TextView textView27, TextView textView34,
            TextView textViewRecordSaveGpxLicense, TextView textViewRecordSaveTitle,
            AutoCompleteTextView textViewRecordSaveTrailName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroupRecordSaveChoseTrail = chipGroupRecordSaveChoseTrail;
        this.constraintLayout21 = constraintLayout21;
        this.constraintLayout26 = constraintLayout26;
        this.constraintLayout27 = constraintLayout27;
        this.editTextRecordSaveGpxName = editTextRecordSaveGpxName;
        this.fabRecordSaveDelete = fabRecordSaveDelete;
        this.guideline66 = guideline66;
        this.guideline67 = guideline67;
        this.guideline68 = guideline68;
        this.materialButtonRecordSaveAbandon = materialButtonRecordSaveAbandon;
        this.materialButtonRecordSaveCancel = materialButtonRecordSaveCancel;
        this.materialButtonRecordSaveConfirm = materialButtonRecordSaveConfirm;
        this.materialButtonRecordSaveGpxLicenseNo = materialButtonRecordSaveGpxLicenseNo;
        this.materialButtonRecordSaveGpxLicenseYes = materialButtonRecordSaveGpxLicenseYes;
        this.materialButtonRecordSaveShowGPXNo = materialButtonRecordSaveShowGPXNo;
        this.materialButtonRecordSaveShowGPXYes = materialButtonRecordSaveShowGPXYes;
        this.materialButtonRecordSaveUploadPhotoNo = materialButtonRecordSaveUploadPhotoNo;
        this.materialButtonRecordSaveUploadPhotoYes = materialButtonRecordSaveUploadPhotoYes;
        this.scrollViewRecordSave = scrollViewRecordSave;
        this.textInputLayout = textInputLayout;
        this.textInputLayout2 = textInputLayout2;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.textView34 = textView34;
        this.textViewRecordSaveGpxLicense = textViewRecordSaveGpxLicense;
        this.textViewRecordSaveTitle = textViewRecordSaveTitle;
        this.textViewRecordSaveTrailName = textViewRecordSaveTrailName;
    }

    /**
     * Implemented by the subclass. getActivity returns whatever value is held in mActivity.
     */
    public abstract void setActivity(@Nullable RecordSaveActivity activity);

    @Nullable
    public RecordSaveActivity getActivity() {
        return mActivity;
    }

    /**
     * Implemented by the subclass. getVm returns whatever value is held in mVm.
     */
    public abstract void setVm(@Nullable RecordSaveViewModel vm);

    @Nullable
    public RecordSaveViewModel getVm() {
        return mVm;
    }

    /**
     * Forwards to the four-argument overload with the default component.
     */
    @NonNull
    public static ActivityRecordSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller attaches the returned root.
     */
    @NonNull
    public static ActivityRecordSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecordSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells the library which binding class to build, and inflateInternal's
        // generic return supplies the ActivityRecordSaveBinding type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_record_save, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityRecordSaveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_record_save, null, false, component);
    }

    /**
     * Binds an already inflated view using the default component.
     */
    public static ActivityRecordSaveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRecordSaveBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view having been inflated from activity_record_save, whose layout id
        // is passed along.
        return (ActivityRecordSaveBinding)bind(component, view, R.layout.activity_record_save);
    }
}
