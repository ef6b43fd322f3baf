/*
 * Holds typed references to the fragment_rescue_message layout's card, inputs, buttons and text
 * views, plus one bindable RescueModel variable. The class is abstract; its static inflate and
 * bind methods obtain a concrete instance through ViewDataBinding's inflateInternal and bind
 * helpers for this layout id. The plain overloads fill in DataBindingUtil's default component and
 * forward to the deprecated overloads that take a component explicitly. Setting the model goes
 * through the abstract setParentVm, while getParentVm only reads the stored field.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentRescueMessageBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewMessageRescueRescueUnit;

  @NonNull
  public final EditText editTextMessageRescueName;

  @NonNull
  public final EditText editTextMessageRescueTrappedPeople;

  @NonNull
  public final EditText editTextMessageRescueTrappedReason;

  @NonNull
  public final Guideline guideline26;

  @NonNull
  public final MaterialButton materialButtonMessageRescueMessage;

  @NonNull
  public final MaterialButton materialButtonMessageRescueOther;

  @NonNull
  public final MaterialButton materialButtonMessageRescueRefreshLocation;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextView textViewMessageRescueAccuracy;

  @NonNull
  public final TextView textViewMessageRescueDms;

  @NonNull
  public final TextView textViewMessageRescueLocatedTime;

  @NonNull
  public final TextView textViewMessageRescueLocation;

  @NonNull
  public final TextView textViewMessageRescueRescueUnitName;

  @NonNull
  public final TextView textViewMessageRescueRescueUnitPhone;

  /**
   * Stores the layout's parentVm variable. getParentVm returns it directly, while writes go
   * through the abstract setParentVm that a subclass implements.
   */
  @Bindable
  public RescueModel mParentVm;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding, then stores
   * each child view. Several parameters share a type, such as the three TextInputLayouts and six
   * TextViews, so the arguments must arrive in exactly this order or views land in the wrong
   * fields.
   */
  public FragmentRescueMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewMessageRescueRescueUnit, EditText editTextMessageRescueName,
      EditText editTextMessageRescueTrappedPeople, EditText editTextMessageRescueTrappedReason,
      Guideline guideline26, MaterialButton materialButtonMessageRescueMessage,
      MaterialButton materialButtonMessageRescueOther,
      MaterialButton materialButtonMessageRescueRefreshLocation, TextInputLayout textInputLayout,
      TextInputLayout textInputLayout2, TextInputLayout textInputLayout3,
      TextView textViewMessageRescueAccuracy, TextView textViewMessageRescueDms,
      TextView textViewMessageRescueLocatedTime, TextView textViewMessageRescueLocation,
      TextView textViewMessageRescueRescueUnitName, TextView textViewMessageRescueRescueUnitPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewMessageRescueRescueUnit = cardViewMessageRescueRescueUnit;
    this.editTextMessageRescueName = editTextMessageRescueName;
    this.editTextMessageRescueTrappedPeople = editTextMessageRescueTrappedPeople;
    this.editTextMessageRescueTrappedReason = editTextMessageRescueTrappedReason;
    this.guideline26 = guideline26;
    this.materialButtonMessageRescueMessage = materialButtonMessageRescueMessage;
    this.materialButtonMessageRescueOther = materialButtonMessageRescueOther;
    this.materialButtonMessageRescueRefreshLocation = materialButtonMessageRescueRefreshLocation;
    this.textInputLayout = textInputLayout;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.textViewMessageRescueAccuracy = textViewMessageRescueAccuracy;
    this.textViewMessageRescueDms = textViewMessageRescueDms;
    this.textViewMessageRescueLocatedTime = textViewMessageRescueLocatedTime;
    this.textViewMessageRescueLocation = textViewMessageRescueLocation;
    this.textViewMessageRescueRescueUnitName = textViewMessageRescueRescueUnitName;
    this.textViewMessageRescueRescueUnitPhone = textViewMessageRescueRescueUnitPhone;
  }

  public abstract void setParentVm(@Nullable RescueModel parentVM);

  @Nullable
  public RescueModel getParentVm() {
    return mParentVm;
  }

  @NonNull
  public static FragmentRescueMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component to the deprecated overload, which inflates without a
    // parent and leaves the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRescueMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Does the same forwarding as the overload above, keeping the caller's root and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRescueMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; the explicit type argument
    // fixes the return type, so no cast is needed here.
    return ViewDataBinding.<FragmentRescueMessageBinding>inflateInternal(inflater, R.layout.fragment_rescue_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRescueMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view gets no parent layout params and is not
    // attached.
    return ViewDataBinding.<FragmentRescueMessageBinding>inflateInternal(inflater, R.layout.fragment_rescue_message, null, false, component);
  }

  public static FragmentRescueMessageBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRescueMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout id and returns a general ViewDataBinding, hence
    // the cast to this class.
    return (FragmentRescueMessageBinding)bind(component, view, R.layout.fragment_rescue_message);
  }
}
