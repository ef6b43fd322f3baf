/*
 * Gives typed access to the views of the activity_check_response layout and to the
 * CheckResponseViewModel shown in it. Twelve child views arrive through the constructor and are
 * kept in public final fields, while mVm holds the view model that a concrete subclass stores
 * through setVm. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_check_response. An overload without a component
 * argument fills it with DataBindingUtil.getDefaultComponent().
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.CheckResponseViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract because setVm, and with it the work of updating views when the model changes, is left
 * to a subclass; callers obtain instances only through inflate or bind.
 */
public abstract class ActivityCheckResponseBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewCheckResponseSearchTrail;

  @NonNull
  public final ConstraintLayout constraintLayout40;

  @NonNull
  public final ConstraintLayout constraintLayout43;

  @NonNull
  public final ConstraintLayout constraintLayoutCheckResponseReportList;

  @NonNull
  public final FloatingActionButton fabCheckResponseMyLocation;

  @NonNull
  public final ImageView imageViewCheckResponseBack;

  @NonNull
  public final MaterialButton materialButtonCheckResponseReportList;

  @NonNull
  public final MaterialButton materialButtonCheckResponseSearchTrail;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textViewCheckResponseCategory;

  @NonNull
  public final TextView textViewCheckResponseScan;

  @NonNull
  public final TextView textViewCheckResponseTime;

  @Bindable
  public CheckResponseViewModel mVm;

  /**
   * Receives views that were already found in the inflated tree, and they must come in exactly
   * this parameter order; _bindingComponent, _root and _localFieldCount go to ViewDataBinding
   * unchanged.
   */
  public ActivityCheckResponseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView autoCompleteTextViewCheckResponseSearchTrail,
      ConstraintLayout constraintLayout40, ConstraintLayout constraintLayout43,
      ConstraintLayout constraintLayoutCheckResponseReportList,
      FloatingActionButton fabCheckResponseMyLocation, ImageView imageViewCheckResponseBack,
      MaterialButton materialButtonCheckResponseReportList,
      MaterialButton materialButtonCheckResponseSearchTrail, TextView textView30,
      TextView textViewCheckResponseCategory, TextView textViewCheckResponseScan,
      TextView textViewCheckResponseTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteTextViewCheckResponseSearchTrail = autoCompleteTextViewCheckResponseSearchTrail;
    this.constraintLayout40 = constraintLayout40;
    this.constraintLayout43 = constraintLayout43;
    this.constraintLayoutCheckResponseReportList = constraintLayoutCheckResponseReportList;
    this.fabCheckResponseMyLocation = fabCheckResponseMyLocation;
    this.imageViewCheckResponseBack = imageViewCheckResponseBack;
    this.materialButtonCheckResponseReportList = materialButtonCheckResponseReportList;
    this.materialButtonCheckResponseSearchTrail = materialButtonCheckResponseSearchTrail;
    this.textView30 = textView30;
    this.textViewCheckResponseCategory = textViewCheckResponseCategory;
    this.textViewCheckResponseScan = textViewCheckResponseScan;
    this.textViewCheckResponseTime = textViewCheckResponseTime;
  }

  /**
   * An implementation must store vm and arrange for any view that depends on it to be refreshed.
   */
  public abstract void setVm(@Nullable CheckResponseViewModel vm);

  @Nullable
  public CheckResponseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCheckResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCheckResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the result is always a standalone tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_check_response, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCheckResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root, which therefore must not be null
    // in that case.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_check_response, root, attachToRoot, component);
  }

  public static ActivityCheckResponseBinding bind(@NonNull View view) {
    // Uses the default component, so a view inflated elsewhere from this layout can be wrapped
    // after the fact.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckResponseBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view by the layout id; the cast assumes the view came from
    // activity_check_response.
    return (ActivityCheckResponseBinding)ViewDataBinding.bind(component, view, R.layout.activity_check_response);
  }
}
