/*
 * Declares the base binding for the activity_event_list layout. It holds its title bar views, the
 * RecyclerView, and three includes as their own binding types: the event filter, the loading view
 * and the lost-connection view. It also holds a bindable slot for the list view model. Static
 * inflate overloads reach ViewDataBinding.inflateInternal with R.layout.activity_event_list, and
 * bind passes the view and layout id to the base bind. The returned subclass fills these fields
 * and implements setVm.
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
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.EventListViewModel;

/**
 * Abstract so the subclass can decide how the view model reaches the filter include.
 */
public abstract class ActivityEventListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutEventListTitleBar;

  @NonNull
  public final ImageView imageViewEventListBack;

  @NonNull
  public final ImageView imageViewEventListFilter;

  /**
   * Unlike the other two includes, the subclass registers this one as a contained binding and
   * forwards the model, lifecycle owner and invalidation to it.
   */
  @NonNull
  public final IncludeEventFilterBinding includeEventListFilter;

  @NonNull
  public final IncludeLoadingviewBinding includeEventListLoadingView;

  @NonNull
  public final IncludeLostConnectionBinding includeEventListLostConnectionView;

  @NonNull
  public final RecyclerView recyclerViewEventList;

  @NonNull
  public final TextView textViewEventListTitle;

  /**
   * Assigned by the subclass's setVm, which also notifies listeners and schedules a rebind; getVm
   * returns it as stored.
   */
  @Bindable
  public EventListViewModel mVm;

  /**
   * View parameters must follow the order of the subclass's casts, for example the back ImageView
   * from slot 5 and the filter ImageView from slot 7.
   */
  public ActivityEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutEventListTitleBar, ImageView imageViewEventListBack,
      ImageView imageViewEventListFilter, IncludeEventFilterBinding includeEventListFilter,
      IncludeLoadingviewBinding includeEventListLoadingView,
      IncludeLostConnectionBinding includeEventListLostConnectionView,
      RecyclerView recyclerViewEventList, TextView textViewEventListTitle) {
    // _localFieldCount is 1 for this layout, so the base tracks one observable field: the filter
    // include.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutEventListTitleBar = constraintLayoutEventListTitleBar;
    this.imageViewEventListBack = imageViewEventListBack;
    this.imageViewEventListFilter = imageViewEventListFilter;
    this.includeEventListFilter = includeEventListFilter;
    this.includeEventListLoadingView = includeEventListLoadingView;
    this.includeEventListLostConnectionView = includeEventListLostConnectionView;
    this.recyclerViewEventList = recyclerViewEventList;
    this.textViewEventListTitle = textViewEventListTitle;
  }

  public abstract void setVm(@Nullable EventListViewModel vm);

  @Nullable
  public EventListViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default component. When attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller attaches the returned root view.
   */
  @NonNull
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_event_list and returns the binding the runtime
    // creates for it.
    return ViewDataBinding.<ActivityEventListBinding>inflateInternal(inflater, R.layout.activity_event_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityEventListBinding>inflateInternal(inflater, R.layout.activity_event_list, null, false, component);
  }

  /**
   * Binds an already inflated activity_event_list view using the default component.
   */
  public static ActivityEventListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the runtime builds; the result is cast to this type.
    return (ActivityEventListBinding)bind(component, view, R.layout.activity_event_list);
  }
}
