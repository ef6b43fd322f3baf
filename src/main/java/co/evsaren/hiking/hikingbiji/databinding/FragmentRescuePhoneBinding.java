/*
 * Declares the view holder for the rescue phone layout. Its final fields hold the card, the call
 * and refresh buttons, the guidelines, and the texts for location, accuracy, time and rescue unit,
 * while mParentVm holds the RescueModel. The static inflate and bind methods go through
 * ViewDataBinding with the fragment_rescue_phone layout id and cast the result to this type. A
 * subclass must implement setParentVm and pass the views in constructor order.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.ui.rescue.RescueModel;

/**
 * Only stores references; a subclass fills the fields through the constructor and updates
 * mParentVm in setParentVm.
 */
public abstract class FragmentRescuePhoneBinding extends ViewDataBinding {

    // variables
    @Bindable
    public RescueModel mParentVm;


    /**
     * Each view field below is final and assigned once in the constructor from the value the
     * subclass passes.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardViewPhoneRescueRescuedUnit;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButtonPhoneRescueCall;

    /**
     * Guideline fields are held here too, although nothing in this class reads them.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline19;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline20;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline21;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline22;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline23;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline25;

    @NonNull
    public final com.google.android.material.button.MaterialButton materialButtonPhoneRescueRefreshLocation;

    @NonNull
    public final TextView textViewPhoneRescueAccuracy;

    @NonNull
    public final TextView textViewPhoneRescueLat;

    @NonNull
    public final TextView textViewPhoneRescueLng;

    @NonNull
    public final TextView textViewPhoneRescueLoc;

    @NonNull
    public final TextView textViewPhoneRescueLocatedTime;

    @NonNull
    public final TextView textViewPhoneRescueRescuedUnitPhone;

    @NonNull
    public final TextView textViewPhoneRescueRescuedUnitTitle;


    // methods
    public abstract void setParentVm(@Nullable RescueModel ParentVm);

    /**
     * Returns whatever setParentVm last stored; null until then, since no default is set here.
     */
    @Nullable
    public RescueModel getParentVm() {
        return mParentVm;
    }

    /**
     * Arguments are positional, so swapping two of the same type, such as two TextViews, would
     * attach texts to the wrong views with no error.
     */
    public FragmentRescuePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardViewPhoneRescueRescuedUnit
        , com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButtonPhoneRescueCall
        , androidx.constraintlayout.widget.Guideline guideline19
        , androidx.constraintlayout.widget.Guideline guideline20
        , androidx.constraintlayout.widget.Guideline guideline21
        , androidx.constraintlayout.widget.Guideline guideline22
        , androidx.constraintlayout.widget.Guideline guideline23
        , androidx.constraintlayout.widget.Guideline guideline25
        , com.google.android.material.button.MaterialButton materialButtonPhoneRescueRefreshLocation
        , TextView textViewPhoneRescueAccuracy
        , TextView textViewPhoneRescueLat
        , TextView textViewPhoneRescueLng
        , TextView textViewPhoneRescueLoc
        , TextView textViewPhoneRescueLocatedTime
        , TextView textViewPhoneRescueRescuedUnitPhone
        , TextView textViewPhoneRescueRescuedUnitTitle
    ) {
        // _localFieldCount tells ViewDataBinding how many observable slots to reserve for the
        // subclass's LiveData registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardViewPhoneRescueRescuedUnit = cardViewPhoneRescueRescuedUnit;
        this.floatingActionButtonPhoneRescueCall = floatingActionButtonPhoneRescueCall;
        this.guideline19 = guideline19;
        this.guideline20 = guideline20;
        this.guideline21 = guideline21;
        this.guideline22 = guideline22;
        this.guideline23 = guideline23;
        this.guideline25 = guideline25;
        this.materialButtonPhoneRescueRefreshLocation = materialButtonPhoneRescueRefreshLocation;
        this.textViewPhoneRescueAccuracy = textViewPhoneRescueAccuracy;
        this.textViewPhoneRescueLat = textViewPhoneRescueLat;
        this.textViewPhoneRescueLng = textViewPhoneRescueLng;
        this.textViewPhoneRescueLoc = textViewPhoneRescueLoc;
        this.textViewPhoneRescueLocatedTime = textViewPhoneRescueLocatedTime;
        this.textViewPhoneRescueRescuedUnitPhone = textViewPhoneRescueRescuedUnitPhone;
        this.textViewPhoneRescueRescuedUnitTitle = textViewPhoneRescueRescuedUnitTitle;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true, the inflated view is also
     * added to root.
     */
    @NonNull
    public static FragmentRescuePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so no container layout params are applied to the root.
     */
    @NonNull
    public static FragmentRescuePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component. The cast relies on this layout id producing a subclass of this
     * type.
     */
    @Deprecated
    @NonNull
    public static FragmentRescuePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentRescuePhoneBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.evsaren.hiking.hikingbiji.R.layout.fragment_rescue_phone, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static FragmentRescuePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentRescuePhoneBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.evsaren.hiking.hikingbiji.R.layout.fragment_rescue_phone, null, false, bindingComponent);
    }
    /**
     * The view must come from fragment_rescue_phone, since that layout id selects the binding
     * class to create.
     */
    public static FragmentRescuePhoneBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentRescuePhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentRescuePhoneBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, co.evsaren.hiking.hikingbiji.R.layout.fragment_rescue_phone);
    }
}
