/*
 * Declares the data-binding holder for the check-response list layout: a loading-view include, the
 * list RecyclerView and a title TextView, plus a vm variable of type CheckResponseListViewModel.
 * The class is abstract, and setVm is left to a subclass. The static inflate and bind overloads
 * ask ViewDataBinding to build the concrete instance for the layout id, using the default binding
 * component unless one is given.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.responselist.CheckResponseListViewModel;

public abstract class FragmentCheckResponseListBinding extends ViewDataBinding {
  /**
   * Holds the current view model; getVm reads it directly and a subclass assigns it in setVm.
   */
  @Bindable
  public CheckResponseListViewModel mVm;

  @NonNull
  public final IncludeLoadingviewBinding includeCheckResponseListLoadingView;

  @NonNull
  public final RecyclerView recyclerViewCheckResponseList;

  @NonNull
  public final TextView textViewCheckResponseListTitle;

  public FragmentCheckResponseListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLoadingviewBinding includeCheckResponseListLoadingView,
      RecyclerView recyclerViewCheckResponseList, TextView textViewCheckResponseListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeCheckResponseListLoadingView = includeCheckResponseListLoadingView;
    this.recyclerViewCheckResponseList = recyclerViewCheckResponseList;
    this.textViewCheckResponseListTitle = textViewCheckResponseListTitle;
  }

  public abstract void setVm(@Nullable CheckResponseListViewModel vm);

  @Nullable
  public CheckResponseListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCheckResponseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is read at call time, so a component set later through DataBindingUtil
    // is picked up by this and later inflations.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCheckResponseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckResponseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the inflated root comes back unattached and the caller adds it
    // where needed.
    return ViewDataBinding.<FragmentCheckResponseListBinding>inflateInternal(inflater, R.layout.fragment_check_response_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCheckResponseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckResponseListBinding>inflateInternal(inflater, R.layout.fragment_check_response_list, parent, attachToParent, component);
  }

  public static FragmentCheckResponseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckResponseListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for this layout id; the cast narrows its ViewDataBinding
    // result to this type.
    return (FragmentCheckResponseListBinding)bind(component, view, R.layout.fragment_check_response_list);
  }
}
