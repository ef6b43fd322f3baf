/*
 * Declares the data-binding holder for the activity_category_filter layout: it exposes three views
 * and a bindable CategoryFilterViewModel variable, while a concrete subclass supplies setVm and
 * the rebinding logic. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and the non-deprecated overloads only add the default
 * binding component.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.categoryfilter.CategoryFilterViewModel;

public abstract class ActivityCategoryFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout38;

  @NonNull
  public final ImageView imageViewCategoryFilterBack;

  @NonNull
  public final RecyclerView recyclerViewCategory;

  /**
   * Bindable view model; it stays null until setVm is called, and getVm simply returns it.
   */
  @Bindable
  public CategoryFilterViewModel mVm;

  /**
   * Public so the subclass can pass in the views it has found; _localFieldCount is forwarded to
   * ViewDataBinding unchanged.
   */
  public ActivityCategoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout38, ImageView imageViewCategoryFilterBack,
      RecyclerView recyclerViewCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout38 = constraintLayout38;
    this.imageViewCategoryFilterBack = imageViewCategoryFilterBack;
    this.recyclerViewCategory = recyclerViewCategory;
  }

  /**
   * Implemented by the subclass; the implementation shown there only stores the value in mVm.
   */
  public abstract void setVm(@Nullable CategoryFilterViewModel vm);

  @Nullable
  public CategoryFilterViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCategoryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCategoryFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to the inflation call, and the result is cast to this type.
    return (ActivityCategoryFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category_filter, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCategoryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCategoryFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_category_filter, null, false, component);
  }

  @Deprecated
  public static ActivityCategoryFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view that was already inflated from activity_category_filter instead of inflating a
    // new one.
    return (ActivityCategoryFilterBinding)ViewDataBinding.bind(component, view, R.layout.activity_category_filter);
  }
}
