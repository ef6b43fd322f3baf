/*
 * Abstract data-binding holder for the trail filter layout, exposing its buttons, keyword field,
 * guidelines and RecyclerView as final fields that the constructor sets once. Unlike the review
 * filter holder it declares no bindable variable, so there is nothing to set after inflation.
 * Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind on
 * R.layout.include_trail_filter, and the overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class IncludeTrailFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout23;

  @NonNull
  public final Guideline guideline77;

  @NonNull
  public final Guideline guideline78;

  @NonNull
  public final Guideline guideline81;

  @NonNull
  public final MaterialButton materialButtonTrailListClearFilter;

  @NonNull
  public final MaterialButton materialButtonTrailListDoFilter;

  @NonNull
  public final RecyclerView recyclerViewTrailFilter;

  @NonNull
  public final TextInputEditText textInputEditTextTrailFilterKeyword;

  @NonNull
  public final TextInputLayout textInputLayoutTrailFilterKeyword;

  /**
   * Called by a subclass with views it has already mapped; _localFieldCount is the number of
   * observables it tracks, and the subclass passes 0.
   */
  public IncludeTrailFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout23, Guideline guideline77, Guideline guideline78,
      Guideline guideline81, MaterialButton materialButtonTrailListClearFilter,
      MaterialButton materialButtonTrailListDoFilter, RecyclerView recyclerViewTrailFilter,
      TextInputEditText textInputEditTextTrailFilterKeyword,
      TextInputLayout textInputLayoutTrailFilterKeyword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout23 = constraintLayout23;
    this.guideline77 = guideline77;
    this.guideline78 = guideline78;
    this.guideline81 = guideline81;
    this.materialButtonTrailListClearFilter = materialButtonTrailListClearFilter;
    this.materialButtonTrailListDoFilter = materialButtonTrailListDoFilter;
    this.recyclerViewTrailFilter = recyclerViewTrailFilter;
    this.textInputEditTextTrailFilterKeyword = textInputEditTextTrailFilterKeyword;
    this.textInputLayoutTrailFilterKeyword = textInputLayoutTrailFilterKeyword;
  }

  @NonNull
  public static IncludeTrailFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; with attachToRoot true the
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeTrailFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTrailFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must place getRoot() into a parent
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_trail_filter, null, false, component);
  }

  @NonNull
  @Deprecated
  public static IncludeTrailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_trail_filter, root, attachToRoot, component);
  }

  public static IncludeTrailFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTrailFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from include_trail_filter, the layout id passed to
    // the lookup.
    return (IncludeTrailFilterBinding)ViewDataBinding.bind(component, view, R.layout.include_trail_filter);
  }
}
