/*
 * Defines the data-binding base type for the activity_filter_response_category layout: six views
 * held as final fields, plus a bindable view-model slot whose setter is left abstract. The static
 * overloads without a component argument forward to the ones that take
 * DataBindingUtil.getDefaultComponent(). Those, in turn, call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id, and the runtime returns the concrete binding for
 * that layout.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsecategory.FilterResponseCategoryViewModel;

public abstract class ActivityFilterResponseCategoryBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonTrailcontentStart;

  @NonNull
  public final ConstraintLayout constraintLayout44;

  @NonNull
  public final ConstraintLayout constraintLayout45;

  @NonNull
  public final ImageView imageViewFilterResponseCategoryClose;

  @NonNull
  public final RecyclerView recyclerViewFilterResponseCategory;

  @NonNull
  public final TextView textViewResponseCaategoryClear;

  /**
   * Starts as null; getVm reads it, and only the abstract setVm writes it, so what happens when it
   * is set depends on the subclass.
   */
  @Bindable
  public FilterResponseCategoryViewModel mVm;

  /**
   * Public so the subclass can pass in views it has already resolved; _localFieldCount goes
   * unchanged to ViewDataBinding, and the fields are only assigned here.
   */
  public ActivityFilterResponseCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonTrailcontentStart, ConstraintLayout constraintLayout44,
      ConstraintLayout constraintLayout45, ImageView imageViewFilterResponseCategoryClose,
      RecyclerView recyclerViewFilterResponseCategory, TextView textViewResponseCaategoryClear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonTrailcontentStart = buttonTrailcontentStart;
    this.constraintLayout44 = constraintLayout44;
    this.constraintLayout45 = constraintLayout45;
    this.imageViewFilterResponseCategoryClose = imageViewFilterResponseCategoryClose;
    this.recyclerViewFilterResponseCategory = recyclerViewFilterResponseCategory;
    this.textViewResponseCaategoryClear = textViewResponseCaategoryClear;
  }

  /**
   * The subclass decides whether setting the model also schedules a rebind.
   */
  public abstract void setVm(@Nullable FilterResponseCategoryViewModel vm);

  @Nullable
  public FilterResponseCategoryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityFilterResponseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers never have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilterResponseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFilterResponseCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFilterResponseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type directly, with no
    // cast at the call site.
    return ViewDataBinding.<ActivityFilterResponseCategoryBinding>inflateInternal(inflater, R.layout.activity_filter_response_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFilterResponseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFilterResponseCategoryBinding>inflateInternal(inflater, R.layout.activity_filter_response_category, null, false, component);
  }

  @Deprecated
  public static ActivityFilterResponseCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts whatever binding the runtime creates for this view and layout id to this type.
    return (ActivityFilterResponseCategoryBinding)bind(component, view, R.layout.activity_filter_response_category);
  }
}
