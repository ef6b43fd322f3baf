/*
 * Declares the data-binding class for fragment_main_home2, holding typed view fields plus a
 * bindable HomeViewModel2 variable. The static inflate and bind methods delegate to
 * ViewDataBinding with this layout's id and a binding component. The default component comes from
 * DataBindingUtil unless one is passed to the deprecated overloads. The class is abstract, so the
 * object handed back is a concrete subclass that implements setVm.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.HomeViewModel2;

/**
 * Extends ViewDataBinding rather than plain ViewBinding, so it carries a variable that the
 * layout's expressions can read.
 */
public abstract class FragmentMainHome2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final ImageView imageViewHome2TestButton;

  @NonNull
  public final ImageView imageViewHome2TitleImage;

  @NonNull
  public final IncludeLostConnectionBinding includeHome2LostConnectionView;

  @NonNull
  public final WebView webViewHome2;

  /**
   * Holds the current view model and is read by getVm. Writes go through the abstract setVm, so
   * the concrete subclass decides how a change reaches the bound views.
   */
  @Bindable
  public HomeViewModel2 mVm;

  /**
   * _bindingComponent, _root and _localFieldCount pass straight to ViewDataBinding. The view
   * arguments are stored as the public fields.
   */
  public FragmentMainHome2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout13, ImageView imageViewHome2TestButton,
      ImageView imageViewHome2TitleImage,
      IncludeLostConnectionBinding includeHome2LostConnectionView, WebView webViewHome2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout13 = constraintLayout13;
    this.imageViewHome2TestButton = imageViewHome2TestButton;
    this.imageViewHome2TitleImage = imageViewHome2TitleImage;
    this.includeHome2LostConnectionView = includeHome2LostConnectionView;
    this.webViewHome2 = webViewHome2;
  }

  /**
   * Takes null, so the view model may be cleared.
   */
  public abstract void setVm(@Nullable HomeViewModel2 vm);

  @Nullable
  public HomeViewModel2 getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentMainHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here or in the next method, with this layout's id fixed.
    return ViewDataBinding.<FragmentMainHome2Binding>inflateInternal(inflater, R.layout.fragment_main_home2, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainHome2Binding>inflateInternal(inflater, R.layout.fragment_main_home2, null, false, component);
  }

  /**
   * Uses the default component. Unlike the ViewBinding classes above, it carries no null-safety
   * annotation on the result.
   */
  public static FragmentMainHome2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainHome2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the cast narrows it to this class for the
    // fragment_main_home2 layout.
    return (FragmentMainHome2Binding)bind(component, view, R.layout.fragment_main_home2);
  }
}
