/*
 * Declares the typed view references and the bindable vm slot for the review list layout, plus
 * static factories that inflate or bind that layout. Every inflate overload ends in
 * inflateInternal with R.layout.activity_review_list, and both bind overloads end in
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil's default component.
 * The returned object is cast to this type and fills the final fields through the constructor. The
 * vm field is meant to change through the abstract setVm, which ActivityReviewListBindingImpl
 * implements by raising a dirty bit and requesting a rebind.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ActivityReviewListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutReviewListMainView;

  @NonNull
  public final ConstraintLayout constraintLayoutReviewListTitleBar;

  @NonNull
  public final Guideline guideline79;

  @NonNull
  public final Guideline guideline80;

  @NonNull
  public final ImageView imageViewReviewListBack;

  /**
   * Unlike the loading and lost-connection includes, this is a full data binding with its own vm,
   * which ActivityReviewListBindingImpl keeps in step with this one.
   */
  @NonNull
  public final IncludeReviewFilterBinding includeReviewListFilter;

  @NonNull
  public final IncludeLoadingviewBinding includeReviewListLoadingView;

  @NonNull
  public final IncludeLostConnectionBinding includeReviewListLostConnectionView;

  @NonNull
  public final MaterialButton materialButtonReviewListFilter;

  @NonNull
  public final RecyclerView recyclerViewReviewList;

  @NonNull
  public final TextView textViewReviewListTitle;

  /**
   * Writing this field directly skips the dirty bit and rebind that setVm triggers, so views fed
   * from vm would not refresh.
   */
  @Bindable
  public ReviewListViewModel vm;

  public ActivityReviewListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutReviewListMainView,
      ConstraintLayout constraintLayoutReviewListTitleBar, Guideline guideline79,
      Guideline guideline80, ImageView imageViewReviewListBack,
      IncludeReviewFilterBinding includeReviewListFilter,
      IncludeLoadingviewBinding includeReviewListLoadingView,
      IncludeLostConnectionBinding includeReviewListLostConnectionView,
      MaterialButton materialButtonReviewListFilter, RecyclerView recyclerViewReviewList,
      TextView textViewReviewListTitle) {
    // _localFieldCount is the number of observed local fields; ActivityReviewListBindingImpl
    // passes 1, for the filter include.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutReviewListMainView = constraintLayoutReviewListMainView;
    this.constraintLayoutReviewListTitleBar = constraintLayoutReviewListTitleBar;
    this.guideline79 = guideline79;
    this.guideline80 = guideline80;
    this.imageViewReviewListBack = imageViewReviewListBack;
    this.includeReviewListFilter = includeReviewListFilter;
    this.includeReviewListLoadingView = includeReviewListLoadingView;
    this.includeReviewListLostConnectionView = includeReviewListLostConnectionView;
    this.materialButtonReviewListFilter = materialButtonReviewListFilter;
    this.recyclerViewReviewList = recyclerViewReviewList;
    this.textViewReviewListTitle = textViewReviewListTitle;
  }

  public abstract void setVm(@Nullable ReviewListViewModel vm);

  @Nullable
  public ReviewListViewModel getVm() {
    return vm;
  }

  @NonNull
  public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the new root has no parent when it is returned.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters whether or not attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed straight through; both public overloads supply the default
    // one here.
    return ViewDataBinding.<ActivityReviewListBinding>inflateInternal(inflater, R.layout.activity_review_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ActivityReviewListBinding>inflateInternal(inflater, R.layout.activity_review_list, null, false, component);
  }

  public static ActivityReviewListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_review_list layout; the layout id tells the
    // library which binding to build for it.
    return (ActivityReviewListBinding)ViewDataBinding.bind(component, view, R.layout.activity_review_list);
  }
}
