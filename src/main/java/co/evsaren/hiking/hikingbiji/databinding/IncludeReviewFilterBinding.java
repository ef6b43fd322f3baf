/*
 * Declares the abstract data-binding holder for the review filter layout, with typed references to
 * its views and a bindable ReviewListViewModel slot; a subclass supplies setVm and the binding
 * logic. Every static inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.include_review_filter, and the data-binding runtime creates
 * the concrete object that is returned. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so the deprecated forms with an explicit component are
 * the common path.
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
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist.ReviewListViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class IncludeReviewFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout23;

  @NonNull
  public final Guideline guideline77;

  @NonNull
  public final Guideline guideline78;

  @NonNull
  public final Guideline guideline81;

  @NonNull
  public final MaterialButton materialButtonReviewListClearFilter;

  @NonNull
  public final MaterialButton materialButtonReviewListDoFilter;

  @NonNull
  public final RecyclerView recyclerViewReviewFilterType;

  @NonNull
  public final TextInputEditText textInputEditTextReviewFilterKeyword;

  @NonNull
  public final TextInputLayout textInputLayoutReviewFilterKeyword;

  @NonNull
  public final TextView textViewReviewFilterType;

  /**
   * Holds the view model last passed to setVm and is null until one is set; getVm returns it and
   * the subclass reads it on each binding pass and in its inverse text listener.
   */
  @Bindable
  public ReviewListViewModel mVm;

  /**
   * Receives views the subclass has already mapped; _localFieldCount tells the base class how many
   * observables it tracks locally, and the subclass passes 1 for vm.keyword.
   */
  public IncludeReviewFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout23, Guideline guideline77, Guideline guideline78,
      Guideline guideline81, MaterialButton materialButtonReviewListClearFilter,
      MaterialButton materialButtonReviewListDoFilter, RecyclerView recyclerViewReviewFilterType,
      TextInputEditText textInputEditTextReviewFilterKeyword,
      TextInputLayout textInputLayoutReviewFilterKeyword, TextView textViewReviewFilterType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout23 = constraintLayout23;
    this.guideline77 = guideline77;
    this.guideline78 = guideline78;
    this.guideline81 = guideline81;
    this.materialButtonReviewListClearFilter = materialButtonReviewListClearFilter;
    this.materialButtonReviewListDoFilter = materialButtonReviewListDoFilter;
    this.recyclerViewReviewFilterType = recyclerViewReviewFilterType;
    this.textInputEditTextReviewFilterKeyword = textInputEditTextReviewFilterKeyword;
    this.textInputLayoutReviewFilterKeyword = textInputLayoutReviewFilterKeyword;
    this.textViewReviewFilterType = textViewReviewFilterType;
  }

  /**
   * The subclass implementation stores the value, marks the binding dirty and requests a rebind,
   * so the keyword text is refreshed from the new view model.
   */
  public abstract void setVm(@Nullable ReviewListViewModel vm);

  @Nullable
  public ReviewListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static IncludeReviewFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; with attachToRoot true the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeReviewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeReviewFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_review_filter, null, false, component);
  }

  @NonNull
  @Deprecated
  public static IncludeReviewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_review_filter, root, attachToRoot, component);
  }

  public static IncludeReviewFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeReviewFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from include_review_filter, because that layout id
    // is what ViewDataBinding.bind uses to pick the binding class.
    return (IncludeReviewFilterBinding)ViewDataBinding.bind(component, view, R.layout.include_review_filter);
  }
}
