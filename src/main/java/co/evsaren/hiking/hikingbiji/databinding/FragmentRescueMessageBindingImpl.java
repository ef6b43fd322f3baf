/*
 * Binds the rescue message form to a RescueModel. Eight LiveData values from the model fill the
 * name, trapped-people and trapped-reason fields, plus the location, coordinates, accuracy,
 * located-time and rescue-unit texts. Setting the model, or a change in any observed LiveData,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the instance lock, re-reads only the affected values and pushes them to their views.
 * The views come from mapBindings in the public constructor, which fills an array whose slots are
 * passed to the superclass as typed fields.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.evsaren.hiking.hikingbiji.R;

/**
 * setVariable, setParentVm and the onChange handlers only record dirty bits, and every view write
 * happens in executeBindings. Both sides share mDirtyFlags, so each must touch it inside
 * synchronized(this).
 */
public class FragmentRescueMessageBindingImpl extends FragmentRescueMessageBinding  {

    /**
     * No included layouts, so mapBindings resolves nothing through includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have ids but no bound expressions to their slots, 10 to
     * 17, in the bindings array. Slots 0 to 9 hold the root and the views with expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the rescue unit card lands in slot 10, which the private constructor casts
        // to CardView and passes as the first view.
        sViewsWithIds.put(R.id.cardView_messageRescue_RescueUnit, 10);
        sViewsWithIds.put(R.id.guideline26, 11);
        sViewsWithIds.put(R.id.materialButton_messageRescue_refreshLocation, 12);
        sViewsWithIds.put(R.id.textInputLayout3, 13);
        sViewsWithIds.put(R.id.textInputLayout, 14);
        sViewsWithIds.put(R.id.textInputLayout2, 15);
        sViewsWithIds.put(R.id.materialButton_messageRescue_message, 16);
        sViewsWithIds.put(R.id.materialButton_messageRescue_other, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root and fills an 18-slot array. The size must cover the highest slot
     * index used, 17, or those views would be missing.
     */
    public FragmentRescueMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the views in the order the superclass constructor declares them. The 8 is the number
     * of observed LiveData slots, matching local field ids 0 to 7 in onFieldChange.
     */
    private FragmentRescueMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mark these views as bound now that mapBindings has located them.
        this.editTextMessageRescueName.setTag(null);
        this.editTextMessageRescueTrappedPeople.setTag(null);
        this.editTextMessageRescueTrappedReason.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewMessageRescueAccuracy.setTag(null);
        this.textViewMessageRescueDms.setTag(null);
        this.textViewMessageRescueLocatedTime.setTag(null);
        this.textViewMessageRescueLocation.setTag(null);
        this.textViewMessageRescueRescueUnitName.setTag(null);
        this.textViewMessageRescueRescueUnitPhone.setTag(null);
        // Tags the root with this binding so the binding can be found from the view, then
        // invalidateAll forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 9 (0x200) rather than OR-ing it in. Every mask tested in
     * executeBindings includes 0x200, so this alone refreshes every view and re-registers every
     * LiveData.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit has not yet been consumed by executeBindings.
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
     * Only variable id 2 is accepted, and any other id returns false, so the caller can tell the
     * variable does not belong to this layout. The object is cast without a check, so a value of
     * another type for id 2 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 2 is the id of the parentVm variable
            if (2 == variableId) {
                setParentVm((co.evsaren.hiking.hikingbiji.ui.rescue.RescueModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 8 (0x100) is part of every mask in executeBindings, so a new model makes all eight
     * LiveData be re-read and re-registered. A null model leaves every read null, so each text is
     * set to null.
     */
    @Override
    public void setParentVm(@Nullable co.evsaren.hiking.hikingbiji.ui.rescue.RescueModel ParentVm) {
        this.mParentVm = ParentVm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies property 2 on this binding before scheduling the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, so case n
     * handles the LiveData registered under slot n. An unknown slot returns false and marks
     * nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParentVmGeoAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeParentVmChoseMessageRescueUnitItem((androidx.lifecycle.MutableLiveData<co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartmentItem>) object, fieldId);
            case 2 :
                return onChangeParentVmTrappedReason((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeParentVmTrappedPeople((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeParentVmDevRadiusString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeParentVmDmsLatLng((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeParentVmUserName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeParentVmLocationUpdatedTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change: it sets bit 0 and returns true so a rebind follows, while
     * any other field id returns false. The seven handlers below follow the same rule with bits 1
     * to 7.
     */
    private boolean onChangeParentVmGeoAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmGeoAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 covers both rescue unit texts, since the name and the phone come from the same item.
     */
    private boolean onChangeParentVmChoseMessageRescueUnitItem(androidx.lifecycle.MutableLiveData<co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartmentItem> ParentVmChoseMessageRescueUnitItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentVmTrappedReason(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmTrappedReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentVmTrappedPeople(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmTrappedPeople, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentVmDevRadiusString(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmDevRadiusString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentVmDmsLatLng(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmDmsLatLng, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentVmUserName(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentVmLocationUpdatedTime(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmLocationUpdatedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads each dirty value from the model first, then writes the views. Both phases use the same
     * per-value masks, so a single LiveData change touches only its own view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change arriving mid-bind then sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String parentVmSelectedRescueItemName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> parentVmTrappedPeople = null;
        java.lang.String parentVmSelectedRescueItemPhone = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> parentVmDevRadiusString = null;
        java.lang.String parentVmLocationUpdatedTimeGetValue = null;
        java.lang.String parentVmDevRadiusStringGetValue = null;
        java.lang.String parentVmDmsLatLngGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> parentVmDmsLatLng = null;
        androidx.lifecycle.MutableLiveData<co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartmentItem> parentVmChoseMessageRescueUnitItem = null;
        co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartmentItem parentVmChoseMessageRescueUnitItemGetValue1 = null;
        java.lang.String parentVmTrappedReasonGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> parentVmTrappedReason = null;
        java.lang.String parentVmUserNameGetValue = null;
        // The model is read once into a local, so every block in this pass uses the same instance.
        co.evsaren.hiking.hikingbiji.ui.rescue.RescueModel parentVm = mParentVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> parentVmGeoAddress = null;
        java.lang.String parentVmGeoAddressGetValue = null;
        java.lang.String parentVmTrappedPeopleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> parentVmUserName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> parentVmLocationUpdatedTime = null;

        // 0x3ff covers bits 0 to 9. With no bits set, nothing is read, and no setText below fires
        // either, since every later mask lies within it.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each block tests its own bit plus bits 8 and 9 (0x300). For example, a geoAddress
            // change gives 0x1: 0x1 & 0x301 is 0x1, so this block runs, while 0x1 & 0x302 is 0, so
            // the rescue unit block is skipped.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (parentVm != null) {
                        // read parentVm.geoAddress
                        parentVmGeoAddress = parentVm.getGeoAddress();
                    }
                    // Registering under slot 0 before reading the value routes later changes to
                    // onFieldChange case 0. A null LiveData, as when the model is null, is passed
                    // through, so that slot observes nothing.
                    updateLiveDataRegistration(0, parentVmGeoAddress);


                    if (parentVmGeoAddress != null) {
                        // read parentVm.geoAddress.getValue()
                        parentVmGeoAddressGetValue = parentVmGeoAddress.getValue();
                    }
            }
            // Same pattern for the chosen rescue unit, registered under slot 1.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (parentVm != null) {
                        // read parentVm.choseMessageRescueUnitItem
                        parentVmChoseMessageRescueUnitItem = parentVm.getChoseMessageRescueUnitItem();
                    }
                    updateLiveDataRegistration(1, parentVmChoseMessageRescueUnitItem);


                    if (parentVmChoseMessageRescueUnitItem != null) {
                        // read parentVm.choseMessageRescueUnitItem.getValue()
                        parentVmChoseMessageRescueUnitItemGetValue1 = parentVmChoseMessageRescueUnitItem.getValue();
                    }


                    // A null chosen item leaves both the name and the phone null, so both texts
                    // are cleared together.
                    if (parentVmChoseMessageRescueUnitItemGetValue1 != null) {
                        // read parentVm.choseMessageRescueUnitItem.getValue().name
                        parentVmSelectedRescueItemName = parentVmChoseMessageRescueUnitItemGetValue1.getName();
                        // read parentVm.choseMessageRescueUnitItem.getValue().phone
                        parentVmSelectedRescueItemPhone = parentVmChoseMessageRescueUnitItemGetValue1.getPhone();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (parentVm != null) {
                        // read parentVm.trappedReason
                        parentVmTrappedReason = parentVm.getTrappedReason();
                    }
                    updateLiveDataRegistration(2, parentVmTrappedReason);


                    if (parentVmTrappedReason != null) {
                        // read parentVm.trappedReason.getValue()
                        parentVmTrappedReasonGetValue = parentVmTrappedReason.getValue();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (parentVm != null) {
                        // read parentVm.trappedPeople
                        parentVmTrappedPeople = parentVm.getTrappedPeople();
                    }
                    updateLiveDataRegistration(3, parentVmTrappedPeople);


                    if (parentVmTrappedPeople != null) {
                        // read parentVm.trappedPeople.getValue()
                        parentVmTrappedPeopleGetValue = parentVmTrappedPeople.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (parentVm != null) {
                        // read parentVm.devRadiusString
                        parentVmDevRadiusString = parentVm.getDevRadiusString();
                    }
                    updateLiveDataRegistration(4, parentVmDevRadiusString);


                    if (parentVmDevRadiusString != null) {
                        // read parentVm.devRadiusString.getValue()
                        parentVmDevRadiusStringGetValue = parentVmDevRadiusString.getValue();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (parentVm != null) {
                        // read parentVm.dmsLatLng
                        parentVmDmsLatLng = parentVm.getDmsLatLng();
                    }
                    updateLiveDataRegistration(5, parentVmDmsLatLng);


                    if (parentVmDmsLatLng != null) {
                        // read parentVm.dmsLatLng.getValue()
                        parentVmDmsLatLngGetValue = parentVmDmsLatLng.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (parentVm != null) {
                        // read parentVm.userName
                        parentVmUserName = parentVm.getUserName();
                    }
                    updateLiveDataRegistration(6, parentVmUserName);


                    if (parentVmUserName != null) {
                        // read parentVm.userName.getValue()
                        parentVmUserNameGetValue = parentVmUserName.getValue();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (parentVm != null) {
                        // read parentVm.locationUpdatedTime
                        parentVmLocationUpdatedTime = parentVm.getLocationUpdatedTime();
                    }
                    updateLiveDataRegistration(7, parentVmLocationUpdatedTime);


                    if (parentVmLocationUpdatedTime != null) {
                        // read parentVm.locationUpdatedTime.getValue()
                        parentVmLocationUpdatedTimeGetValue = parentVmLocationUpdatedTime.getValue();
                    }
            }
        }
        // All writes come after all reads. A value left null by a null model or a null LiveData
        // clears the view's text.
        if ((dirtyFlags & 0x340L) != 0) {
            // Writes in one direction only: this class never copies what the user types in the
            // EditTexts back to the model. TextViewBindingAdapter.setText skips the call when the
            // text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMessageRescueName, parentVmUserNameGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMessageRescueTrappedPeople, parentVmTrappedPeopleGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextMessageRescueTrappedReason, parentVmTrappedReasonGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMessageRescueAccuracy, parentVmDevRadiusStringGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMessageRescueDms, parentVmDmsLatLngGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMessageRescueLocatedTime, parentVmLocationUpdatedTimeGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMessageRescueLocation, parentVmGeoAddressGetValue);
        }
        // Both unit texts depend on flag bit 1, so they are always refreshed together.
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMessageRescueRescueUnitName, parentVmSelectedRescueItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMessageRescueRescueUnitPhone, parentVmSelectedRescueItemPhone);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): parentVm.geoAddress
        flag 1 (0x2L): parentVm.choseMessageRescueUnitItem
        flag 2 (0x4L): parentVm.trappedReason
        flag 3 (0x8L): parentVm.trappedPeople
        flag 4 (0x10L): parentVm.devRadiusString
        flag 5 (0x20L): parentVm.dmsLatLng
        flag 6 (0x40L): parentVm.userName
        flag 7 (0x80L): parentVm.locationUpdatedTime
        flag 8 (0x100L): parentVm
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
