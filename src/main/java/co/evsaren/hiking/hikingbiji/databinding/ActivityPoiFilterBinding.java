/*
 * Binds the keyword search, result list and filter buttons of a point-of-interest filter layout,
 * and carries a filter view model that data-binding expressions in that layout can read. The
 * no-component overloads resolve DataBindingUtil's default component and pass it to the deprecated
 * overloads, which hand the layout id to ViewDataBinding to inflate or bind the tree. Because the
 * class is abstract, the object returned at runtime belongs to a subclass that implements setVm
 * and keeps the bound views updated.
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
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiFilterViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityPoiFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutPoiBottomBar;

  @NonNull
  public final ConstraintLayout constraintLayoutPoiFilterTitleBar;

  @NonNull
  public final ImageView imageViewPoiFilterBack;

  @NonNull
  public final MaterialButton materialButtonPoiFilterFilter;

  @NonNull
  public final MaterialButton materialButtonPoiFilterScreenFilter;

  @NonNull
  public final RecyclerView recyclerViewPoiFilter;

  @NonNull
  public final TextInputEditText textInputEditTextPoiFilterKeyword;

  @NonNull
  public final TextInputLayout textInputLayoutPoiFilterKeyword;

  /**
   * Stays null until setVm stores a model; the Bindable mark lets the layout's expressions be
   * notified when it changes.
   */
  @Bindable
  public PoiFilterViewModel mVm;

  /**
   * Public so a subclass can call it. The local field count is passed through to ViewDataBinding,
   * which uses it to track observable values the layout reads.
   */
  public ActivityPoiFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutPoiBottomBar,
      ConstraintLayout constraintLayoutPoiFilterTitleBar, ImageView imageViewPoiFilterBack,
      MaterialButton materialButtonPoiFilterFilter,
      MaterialButton materialButtonPoiFilterScreenFilter, RecyclerView recyclerViewPoiFilter,
      TextInputEditText textInputEditTextPoiFilterKeyword,
      TextInputLayout textInputLayoutPoiFilterKeyword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutPoiBottomBar = constraintLayoutPoiBottomBar;
    this.constraintLayoutPoiFilterTitleBar = constraintLayoutPoiFilterTitleBar;
    this.imageViewPoiFilterBack = imageViewPoiFilterBack;
    this.materialButtonPoiFilterFilter = materialButtonPoiFilterFilter;
    this.materialButtonPoiFilterScreenFilter = materialButtonPoiFilterScreenFilter;
    this.recyclerViewPoiFilter = recyclerViewPoiFilter;
    this.textInputEditTextPoiFilterKeyword = textInputEditTextPoiFilterKeyword;
    this.textInputLayoutPoiFilterKeyword = textInputLayoutPoiFilterKeyword;
  }

  @NonNull
  public static ActivityPoiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default binding component at call time, so any component registered through
    // DataBindingUtil is used for every inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPoiFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPoiFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPoiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding pattern, attachToRoot is passed straight to the inflater, so the
    // library performs the attachment itself when it is true.
    return ViewDataBinding.<ActivityPoiFilterBinding>inflateInternal(inflater, R.layout.activity_poi_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPoiFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPoiFilterBinding>inflateInternal(inflater, R.layout.activity_poi_filter, null, false, component);
  }

  @Deprecated
  public static ActivityPoiFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The static bind from ViewDataBinding is typed generically, so the result is cast. That call
    // checks the view against the given layout id.
    return (ActivityPoiFilterBinding)bind(component, view, R.layout.activity_poi_filter);
  }

  /**
   * Abstract, so each subclass decides how the model is stored in mVm and which bound values
   * refresh when it is set or replaced.
   */
  public abstract void setVm(@Nullable PoiFilterViewModel vm);

  @Nullable
  public PoiFilterViewModel getVm() {
    // Returns whatever setVm last stored, or null if it has not been called yet.
    return mVm;
  }
}
