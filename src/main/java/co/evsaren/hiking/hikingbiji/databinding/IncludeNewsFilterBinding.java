/*
 * Declares the typed view references and factory methods for the news filter layout's data
 * binding: ten views plus the bindable NewsListViewModel mVm. setVm is abstract;
 * IncludeNewsFilterBindingImpl supplies it along with the rebinding logic. Each static inflate or
 * bind without a component passes DataBindingUtil's default component to the variant that takes
 * one. That variant creates the binding through ViewDataBinding for the include_news_filter
 * layout. The view fields are final and set once by the constructor.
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
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class IncludeNewsFilterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout23;

  @NonNull
  public final Guideline guideline77;

  @NonNull
  public final Guideline guideline78;

  @NonNull
  public final Guideline guideline81;

  @NonNull
  public final MaterialButton materialButtonNewsListClearFilter;

  @NonNull
  public final MaterialButton materialButtonNewsListDoFilter;

  @NonNull
  public final RecyclerView recyclerViewNewsFilterType;

  @NonNull
  public final TextInputEditText textInputEditTextNewsFilterKeyword;

  @NonNull
  public final TextInputLayout textInputLayoutNewsFilterKeyword;

  @NonNull
  public final TextView textViewNewsFilterType;

  /**
   * Written by the subclass's setVm and only read by getVm; it is null until a vm is set.
   */
  @Bindable
  public NewsListViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks
   * (IncludeNewsFilterBindingImpl passes 1). The views arrive already found and cast, in the order
   * of the parameters.
   */
  public IncludeNewsFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout23, Guideline guideline77, Guideline guideline78,
      Guideline guideline81, MaterialButton materialButtonNewsListClearFilter,
      MaterialButton materialButtonNewsListDoFilter, RecyclerView recyclerViewNewsFilterType,
      TextInputEditText textInputEditTextNewsFilterKeyword,
      TextInputLayout textInputLayoutNewsFilterKeyword, TextView textViewNewsFilterType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout23 = constraintLayout23;
    this.guideline77 = guideline77;
    this.guideline78 = guideline78;
    this.guideline81 = guideline81;
    this.materialButtonNewsListClearFilter = materialButtonNewsListClearFilter;
    this.materialButtonNewsListDoFilter = materialButtonNewsListDoFilter;
    this.recyclerViewNewsFilterType = recyclerViewNewsFilterType;
    this.textInputEditTextNewsFilterKeyword = textInputEditTextNewsFilterKeyword;
    this.textInputLayoutNewsFilterKeyword = textInputLayoutNewsFilterKeyword;
    this.textViewNewsFilterType = textViewNewsFilterType;
  }

  /**
   * The implementation also marks the binding dirty and requests a rebind, so assigning mVm
   * directly would not refresh the views.
   */
  public abstract void setVm(@Nullable NewsListViewModel Vm);

  @Nullable
  public NewsListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static IncludeNewsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeNewsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root carries no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeNewsFilterBinding bind(@NonNull View view) {
    // For a view already inflated from include_news_filter; the default component is used as in
    // inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * Data Binding-Runtime dependencies.
   */
  @Deprecated
  @NonNull
  public static IncludeNewsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates include_news_filter and returns the binding built for it; root and attachToRoot go
    // to the inflater unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_news_filter, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * Data Binding-Runtime dependencies.
   */
  @Deprecated
  @NonNull
  public static IncludeNewsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attaching.
    return ViewDataBinding.<IncludeNewsFilterBinding>inflateInternal(inflater, R.layout.include_news_filter, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * Data Binding-Runtime dependencies.
   */
  @Deprecated
  public static IncludeNewsFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which holds only when view comes from the
    // include_news_filter layout.
    return (IncludeNewsFilterBinding)bind(component, view, R.layout.include_news_filter);
  }
}
