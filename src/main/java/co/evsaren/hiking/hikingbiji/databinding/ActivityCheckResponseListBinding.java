/*
 * Gives typed access to the activity_check_response_list layout: eight child views, one of which
 * is a nested IncludeLoadingviewBinding for an included loading layout, plus a
 * CheckResponseListViewModel in mVm. A subclass supplies setVm. The static inflate and bind
 * overloads all go to ViewDataBinding with R.layout.activity_check_response_list, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.responselist.CheckResponseListViewModel;

/**
 * Abstract so that the subclass decides what setVm does; create instances through inflate or bind.
 */
public abstract class ActivityCheckResponseListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout40;

  @NonNull
  public final ConstraintLayout constraintLayout43;

  @NonNull
  public final ImageView imageViewCheckResponseListBack;

  /**
   * Holds a binding object rather than a View, so views inside the included loading layout are
   * reached through its own fields.
   */
  @NonNull
  public final IncludeLoadingviewBinding includeCheckResponseListLoadingView;

  @NonNull
  public final RecyclerView recyclerViewCheckResponseList;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textViewCheckResponseListCategory;

  @NonNull
  public final TextView textViewCheckResponseListTime;

  @Bindable
  public CheckResponseListViewModel mVm;

  /**
   * The views must be passed in this parameter order; the first three arguments go to
   * ViewDataBinding unchanged.
   */
  public ActivityCheckResponseListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout40, ConstraintLayout constraintLayout43,
      ImageView imageViewCheckResponseListBack,
      IncludeLoadingviewBinding includeCheckResponseListLoadingView,
      RecyclerView recyclerViewCheckResponseList, TextView textView30,
      TextView textViewCheckResponseListCategory, TextView textViewCheckResponseListTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout40 = constraintLayout40;
    this.constraintLayout43 = constraintLayout43;
    this.imageViewCheckResponseListBack = imageViewCheckResponseListBack;
    this.includeCheckResponseListLoadingView = includeCheckResponseListLoadingView;
    this.recyclerViewCheckResponseList = recyclerViewCheckResponseList;
    this.textView30 = textView30;
    this.textViewCheckResponseListCategory = textViewCheckResponseListCategory;
    this.textViewCheckResponseListTime = textViewCheckResponseListTime;
  }

  /**
   * An implementation decides whether storing vm also refreshes any views.
   */
  public abstract void setVm(@Nullable CheckResponseListViewModel vm);

  @Nullable
  public CheckResponseListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityCheckResponseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCheckResponseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckResponseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always uses a null parent with attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_check_response_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCheckResponseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be a real container, because the inflated tree is added
    // to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_check_response_list, root, attachToRoot, component);
  }

  public static ActivityCheckResponseListBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckResponseListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by the layout id; the cast assumes view came from
    // activity_check_response_list.
    return (ActivityCheckResponseListBinding)ViewDataBinding.bind(component, view, R.layout.activity_check_response_list);
  }
}
