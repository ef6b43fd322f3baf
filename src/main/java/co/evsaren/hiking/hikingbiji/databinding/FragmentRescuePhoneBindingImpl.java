/*
 * Keeps seven text views of a rescue phone screen in step with six LiveData values exposed by a
 * RescueModel, using a bit mask of pending changes. Setting the model or receiving a LiveData
 * change notification only sets bits and asks for a rebind. executeBindings later takes and clears
 * the mask under the object lock, reads only the values whose bits are set, re-registers observers
 * on the current LiveData objects and pushes the strings into the views. Bits 0 to 5 stand for the
 * six LiveData fields, bit 6 for the model itself and bit 7 for a full refresh, so every group
 * also runs when either of the two upper bits is set.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueModel;

public class FragmentRescuePhoneBindingImpl extends FragmentRescuePhoneBinding {

    /**
     * No included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to their slots in the bindings
        // array; slots 8 to 16 sit after the root (slot 0) and the seven bound text views (slots 1
        // to 7), giving the 17 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView_phoneRescue_rescuedUnit, 8);
        sViewsWithIds.put(R.id.guideline21, 9);
        sViewsWithIds.put(R.id.guideline25, 10);
        sViewsWithIds.put(R.id.guideline19, 11);
        sViewsWithIds.put(R.id.guideline20, 12);
        sViewsWithIds.put(R.id.materialButton_phoneRescue_refreshLocation, 13);
        sViewsWithIds.put(R.id.floatingActionButton_phoneRescue_call, 14);
        sViewsWithIds.put(R.id.guideline22, 15);
        sViewsWithIds.put(R.id.guideline23, 16);
    }
    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentRescuePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of 17 views, located either
        // by the binding tags in the layout or by the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentRescuePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable slots, matching the registration ids 0 to 5 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 6
            , (androidx.cardview.widget.CardView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags only served to locate views during mapBindings, so they are cleared on
        // the root and on each bound text view.
        this.mboundView0.setTag(null);
        this.textViewPhoneRescueAccuracy.setTag(null);
        this.textViewPhoneRescueLat.setTag(null);
        this.textViewPhoneRescueLng.setTag(null);
        this.textViewPhoneRescueLoc.setTag(null);
        this.textViewPhoneRescueLocatedTime.setTag(null);
        this.textViewPhoneRescueRescuedUnitPhone.setTag(null);
        this.textViewPhoneRescueRescuedUnitTitle.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Forces the first executeBindings to read every value, since no setter has run yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 7 alone already selects every group in
                // executeBindings, because each group mask includes 0xc0.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of running it now, so several changes before the next
        // pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a change notification, means the views are behind
            // the model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable this binding accepts; any other id leaves the binding
        // untouched and returns false so the caller knows it was not applied.
        if (2 == variableId) {
            setParentVm((RescueModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setParentVm(@Nullable RescueModel ParentVm) {
        // The field is written before the bit is set, so a rebind triggered by the bit sees the
        // new model.
        this.mParentVm = ParentVm;
        synchronized(this) {
            // Bit 6 makes the next pass re-read all six LiveData objects from the new model and
            // move the observers to them, not just re-read their values.
            mDirtyFlags |= 0x40L;
        }
        // Notifies property id 2 to callbacks watching this binding, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so each case maps a slot
        // back to its LiveData and dirty bit; an unknown slot returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeParentVmChosePhoneRescueUnitItem((androidx.lifecycle.MutableLiveData<co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartmentItem>) object, fieldId);
            case 1 :
                return onChangeParentVmGeoAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeParentVmDevRadiusString((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeParentVmDmsLat((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeParentVmDmsLng((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeParentVmLocationUpdatedTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParentVmChosePhoneRescueUnitItem(androidx.lifecycle.MutableLiveData<co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartmentItem> ParentVmChosePhoneRescueUnitItem, int fieldId) {
        // Only field id 0 counts as a change of the LiveData's value: it sets this slot's bit and
        // returns true to say a rebind is needed, while any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentVmGeoAddress(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmGeoAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentVmDevRadiusString(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmDevRadiusString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentVmDmsLat(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmDmsLat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentVmDmsLng(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmDmsLng, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParentVmLocationUpdatedTime(androidx.lifecycle.MutableLiveData<java.lang.String> ParentVmLocationUpdatedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a notification arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value defaults to null, so a missing model, a missing LiveData or an empty
        // LiveData all end with the view text set to null.
        java.lang.String parentVmDmsLatGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> parentVmDmsLatGetDmsLat = null;
        java.lang.String parentVmDmsLngGetValue = null;
        java.lang.String parentVmDevRadiusStringGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> parentVmDevRadiusStringGetDevRadiusString = null;
        java.lang.String parentVmGeoAddressGetValue = null;
        co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartmentItem parentVmChosePhoneRescueUnitItemGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> parentVmGeoAddressGetGeoAddress = null;
        androidx.lifecycle.LiveData<java.lang.String> parentVmLocationUpdatedTimeGetLocationUpdatedTime = null;
        java.lang.String parentVmChosePhoneRescueUnitItemGetValuePhone = null;
        androidx.lifecycle.LiveData<java.lang.String> parentVmDmsLngGetDmsLng = null;
        java.lang.String parentVmLocationUpdatedTimeGetValue = null;
        androidx.lifecycle.LiveData<co.evsaren.hiking.hikingbiji.ui.rescue.FireDepartList.FireDepartmentItem> parentVmChosePhoneRescueUnitItemGetChosePhoneRescueUnitItem = null;
        java.lang.String parentVmChosePhoneRescueUnitItemGetValueName = null;

        // Read once into a local so the whole pass uses the same model even if setParentVm runs on
        // another thread meanwhile.
        RescueModel parentVm = mParentVm;

        // 0xff covers all eight bits; with a zero mask nothing is read here and no setText runs
        // below either.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is bit 0 (the chosen unit LiveData changed) plus bits 6 and 7, so, for example,
            // a mask of 0x40 left by setParentVm also enters here.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (parentVm != null) {
                    // read parentVm.ChosePhoneRescueUnitItem
                    parentVmChosePhoneRescueUnitItemGetChosePhoneRescueUnitItem = parentVm.getChosePhoneRescueUnitItem();
                }
                // Called even with null: it drops the observer on whatever LiveData slot 0 held
                // before and observes the new one, so a replaced model stops driving these views.
                updateLiveDataRegistration(0, parentVmChosePhoneRescueUnitItemGetChosePhoneRescueUnitItem);

                if (parentVmChosePhoneRescueUnitItemGetChosePhoneRescueUnitItem != null) {
                    // read ChosePhoneRescueUnitItem.getValue()
                    parentVmChosePhoneRescueUnitItemGetValue = parentVmChosePhoneRescueUnitItemGetChosePhoneRescueUnitItem.getValue();
                }

                // Name and phone both come from the same chosen item and are read together; if the
                // item is null, both stay null.
                if (parentVmChosePhoneRescueUnitItemGetValue != null) {
                    // read ChosePhoneRescueUnitItem.getValue().getName()
                    parentVmChosePhoneRescueUnitItemGetValueName = parentVmChosePhoneRescueUnitItemGetValue.getName();
                    // read ChosePhoneRescueUnitItem.getValue().getPhone()
                    parentVmChosePhoneRescueUnitItemGetValuePhone = parentVmChosePhoneRescueUnitItemGetValue.getPhone();
                }
            }
            // The same read, register and unwrap steps repeat for each remaining LiveData, each
            // with its own slot and bit: 0xc2 for slot 1, 0xc4 for slot 2, 0xc8 for slot 3, 0xd0
            // for slot 4 and 0xe0 for slot 5.
            if ((dirtyFlags & 0xc2L) != 0) {

                if (parentVm != null) {
                    // read parentVm.GeoAddress
                    parentVmGeoAddressGetGeoAddress = parentVm.getGeoAddress();
                }
                updateLiveDataRegistration(1, parentVmGeoAddressGetGeoAddress);

                if (parentVmGeoAddressGetGeoAddress != null) {
                    // read GeoAddress.getValue()
                    parentVmGeoAddressGetValue = parentVmGeoAddressGetGeoAddress.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (parentVm != null) {
                    // read parentVm.DevRadiusString
                    parentVmDevRadiusStringGetDevRadiusString = parentVm.getDevRadiusString();
                }
                updateLiveDataRegistration(2, parentVmDevRadiusStringGetDevRadiusString);

                if (parentVmDevRadiusStringGetDevRadiusString != null) {
                    // read DevRadiusString.getValue()
                    parentVmDevRadiusStringGetValue = parentVmDevRadiusStringGetDevRadiusString.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (parentVm != null) {
                    // read parentVm.DmsLat
                    parentVmDmsLatGetDmsLat = parentVm.getDmsLat();
                }
                updateLiveDataRegistration(3, parentVmDmsLatGetDmsLat);

                if (parentVmDmsLatGetDmsLat != null) {
                    // read DmsLat.getValue()
                    parentVmDmsLatGetValue = parentVmDmsLatGetDmsLat.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (parentVm != null) {
                    // read parentVm.DmsLng
                    parentVmDmsLngGetDmsLng = parentVm.getDmsLng();
                }
                updateLiveDataRegistration(4, parentVmDmsLngGetDmsLng);

                if (parentVmDmsLngGetDmsLng != null) {
                    // read DmsLng.getValue()
                    parentVmDmsLngGetValue = parentVmDmsLngGetDmsLng.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (parentVm != null) {
                    // read parentVm.LocationUpdatedTime
                    parentVmLocationUpdatedTimeGetLocationUpdatedTime = parentVm.getLocationUpdatedTime();
                }
                updateLiveDataRegistration(5, parentVmLocationUpdatedTimeGetLocationUpdatedTime);

                if (parentVmLocationUpdatedTimeGetLocationUpdatedTime != null) {
                    // read LocationUpdatedTime.getValue()
                    parentVmLocationUpdatedTimeGetValue = parentVmLocationUpdatedTimeGetLocationUpdatedTime.getValue();
                }
            }
        }
        // Views are written in a second pass using the same masks as the reads, so a view changes
        // only when its value was re-read; for example, a mask of 0x8 from a DmsLat change passes
        // only the 0xc8 test and updates the latitude text alone.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPhoneRescueAccuracy, parentVmDevRadiusStringGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPhoneRescueLat, parentVmDmsLatGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPhoneRescueLng, parentVmDmsLngGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPhoneRescueLoc, parentVmGeoAddressGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPhoneRescueLocatedTime, parentVmLocationUpdatedTimeGetValue);
        }
        // Both unit views share mask 0xc1 because both derive from the chosen unit item.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPhoneRescueRescuedUnitPhone, parentVmChosePhoneRescueUnitItemGetValuePhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPhoneRescueRescuedUnitTitle, parentVmChosePhoneRescueUnitItemGetValueName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): parentVm.ChosePhoneRescueUnitItem
        flag 1 (0x2L): parentVm.GeoAddress
        flag 2 (0x4L): parentVm.DevRadiusString
        flag 3 (0x8L): parentVm.DmsLat
        flag 4 (0x10L): parentVm.DmsLng
        flag 5 (0x20L): parentVm.LocationUpdatedTime
        flag 6 (0x40L): parentVm
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
