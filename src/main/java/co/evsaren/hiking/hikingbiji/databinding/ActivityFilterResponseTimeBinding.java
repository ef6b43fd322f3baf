/*
 * Holds the data binding for the activity_filter_response_time layout. It keeps three view
 * references, fixed at construction, plus a bindable vm slot of type FilterResponseTimeViewModel.
 * Every static bind and inflate overload ends in the data-binding library, which uses this
 * layout's id to build the concrete binding and returns it cast to this type. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). setVm stays abstract, so the concrete
 * subclass decides what storing the variable does.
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
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsetime.FilterResponseTimeViewModel;

public abstract class ActivityFilterResponseTimeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout46;

  @NonNull
  public final ImageView imageViewFilterResponseTimeClose;

  @NonNull
  public final RecyclerView recyclerViewFilterResponseTime;

  @Bindable
  public FilterResponseTimeViewModel vm;

  /**
   * The views arrive already resolved from the layout. _localFieldCount tells the base class how
   * many observable fields it must track.
   */
  public ActivityFilterResponseTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout46, ImageView imageViewFilterResponseTimeClose,
      RecyclerView recyclerViewFilterResponseTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout46 = constraintLayout46;
    this.imageViewFilterResponseTimeClose = imageViewFilterResponseTimeClose;
    this.recyclerViewFilterResponseTime = recyclerViewFilterResponseTime;
  }

  /**
   * Abstract, so the subclass controls how the value reaches the vm field that getVm reads.
   */
  public abstract void setVm(@Nullable FilterResponseTimeViewModel vm);

  @Nullable
  public FilterResponseTimeViewModel getVm() {
    return vm;
  }

  public static ActivityFilterResponseTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFilterResponseTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFilterResponseTimeBinding)bind(component, view, R.layout.activity_filter_response_time);
  }

  @NonNull
  public static ActivityFilterResponseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the new view is not added
   * to it.
   */
  @NonNull
  public static ActivityFilterResponseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFilterResponseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityFilterResponseTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_filter_response_time, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFilterResponseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attach returns a view that has no parent, left for the caller to
    // attach.
    return (ActivityFilterResponseTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_filter_response_time, null, false, component);
  }
}
