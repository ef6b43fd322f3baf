/*
 * Holds typed references to the trail filter layout's views (two constraint layouts, a back image,
 * a RecyclerView and a SearchView) plus a slot for a TrailFilterViewModel. Its static inflate and
 * bind factories go through the data binding runtime with R.layout.activity_trail_filter and cast
 * the result back to this type. The concrete subclass supplies setVm and fills the view fields
 * through the constructor.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.trailfilter.TrailFilterViewModel;

public abstract class ActivityTrailFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout36;

  @NonNull
  public final ConstraintLayout constraintLayout37;

  @NonNull
  public final ImageView imageViewTrailFilterBack;

  @NonNull
  public final RecyclerView recyclerViewTrailFilter;

  @NonNull
  public final SearchView searchViewTrailFilter;

  /**
   * Set only through the subclass's setVm and returned by getVm; it is null until then.
   */
  @Bindable
  public TrailFilterViewModel mVm;

  /**
   * The view arguments must arrive in this order, since the subclass passes them positionally from
   * its bindings array.
   */
  public ActivityTrailFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout36,
      ConstraintLayout constraintLayout37, ImageView imageViewTrailFilterBack,
      RecyclerView recyclerViewTrailFilter, SearchView searchViewTrailFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout36 = constraintLayout36;
    this.constraintLayout37 = constraintLayout37;
    this.imageViewTrailFilterBack = imageViewTrailFilterBack;
    this.recyclerViewTrailFilter = recyclerViewTrailFilter;
    this.searchViewTrailFilter = searchViewTrailFilter;
  }

  public abstract void setVm(@Nullable TrailFilterViewModel vm);

  @Nullable
  public TrailFilterViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTrailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_trail_filter, adding it to root when attachToRoot is true,
    // and returns the binding the runtime creates for that layout.
    return (ActivityTrailFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trail_filter, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrailFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a parent and the caller must
    // add it to a view tree.
    return (ActivityTrailFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trail_filter, null, false, component);
  }

  public static ActivityTrailFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrailFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_trail_filter; the layout id selects the concrete
    // binding class.
    return (ActivityTrailFilterBinding) ViewDataBinding.bind(component, view, R.layout.activity_trail_filter);
  }
}
