/*
 * Declares the data-binding class for the include_event_filter layout. It holds final references
 * to one constraint layout, three guidelines, two material buttons, a card view, a recycler view,
 * a keyword input field with its layout and a date text view, plus a bindable EventListViewModel.
 * The class is abstract, so a concrete subclass supplies setVm, and instances are created by
 * ViewDataBinding from the layout id through inflateInternal or bind. Each static overload without
 * a component argument fetches DataBindingUtil's default component and delegates to the deprecated
 * overload that takes one.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.EventListViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class IncludeEventFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout23;

  @NonNull
  public final Guideline guideline77;

  @NonNull
  public final Guideline guideline78;

  @NonNull
  public final Guideline guideline81;

  @NonNull
  public final MaterialButton materialButtonEventListClearFilter;

  @NonNull
  public final MaterialButton materialButtonEventListDoFilter;

  @NonNull
  public final MaterialCardView materialCardViewEventFilterDate;

  @NonNull
  public final RecyclerView recyclerViewEventFilter;

  @NonNull
  public final TextInputEditText textInputEditTextEventFilterKeyword;

  @NonNull
  public final TextInputLayout textInputLayoutEventFilterKeyword;

  @NonNull
  public final TextView textViewEventFilterDate;

  /**
   * Bindable field backing getVm. It is only read in this class; writing it is left to the
   * abstract setVm.
   */
  @Bindable
  public EventListViewModel mVm;

  /**
   * Public rather than private so a subclass can call it; the first three arguments go unchanged
   * to ViewDataBinding.
   */
  public IncludeEventFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout23, Guideline guideline77, Guideline guideline78,
      Guideline guideline81, MaterialButton materialButtonEventListClearFilter,
      MaterialButton materialButtonEventListDoFilter,
      MaterialCardView materialCardViewEventFilterDate, RecyclerView recyclerViewEventFilter,
      TextInputEditText textInputEditTextEventFilterKeyword,
      TextInputLayout textInputLayoutEventFilterKeyword, TextView textViewEventFilterDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout23 = constraintLayout23;
    this.guideline77 = guideline77;
    this.guideline78 = guideline78;
    this.guideline81 = guideline81;
    this.materialButtonEventListClearFilter = materialButtonEventListClearFilter;
    this.materialButtonEventListDoFilter = materialButtonEventListDoFilter;
    this.materialCardViewEventFilterDate = materialCardViewEventFilterDate;
    this.recyclerViewEventFilter = recyclerViewEventFilter;
    this.textInputEditTextEventFilterKeyword = textInputEditTextEventFilterKeyword;
    this.textInputLayoutEventFilterKeyword = textInputLayoutEventFilterKeyword;
    this.textViewEventFilterDate = textViewEventFilterDate;
  }

  /**
   * Abstract, so the concrete subclass defines how a new view model is stored; getVm reads mVm and
   * reflects whatever that implementation writes there.
   */
  public abstract void setVm(@Nullable EventListViewModel vm);

  @Nullable
  public EventListViewModel getVm() {
    return mVm;
  }

  /**
   * Routes through the component overload, which inflates with a null root and no attaching.
   */
  @NonNull
  public static IncludeEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fills in the default component and passes root and attachToRoot through unchanged.
   */
  @NonNull
  public static IncludeEventFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeEventFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates include_event_filter and returns the binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<IncludeEventFilterBinding>inflateInternal(inflater, R.layout.include_event_filter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeEventFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<IncludeEventFilterBinding>inflateInternal(inflater, R.layout.include_event_filter, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static IncludeEventFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeEventFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind produces the binding for include_event_filter from the view, and the
    // result is cast to this abstract type.
    return (IncludeEventFilterBinding)bind(component, view, R.layout.include_event_filter);
  }
}
