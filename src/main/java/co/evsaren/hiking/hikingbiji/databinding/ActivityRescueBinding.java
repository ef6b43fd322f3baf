/*
 * Declares the rescue screen's typed views and its vm variable, and provides factory methods that
 * all end in ViewDataBinding's inflateInternal or bind with R.layout.activity_rescue. The
 * overloads without a component fill in DataBindingUtil's default component and call the
 * deprecated overloads that take one. The data binding library then builds the concrete subclass
 * for that layout, which passes the two views to this constructor and implements setVm.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueModel;

import com.google.android.material.tabs.TabLayout;

/**
 * Abstract: setVm belongs to the concrete subclass. Instances come from inflate or bind, which
 * select it through R.layout.activity_rescue.
 */
public abstract class ActivityRescueBinding extends ViewDataBinding {
  /**
   * Final and set once by the subclass constructor from the inflated tree.
   */
  @NonNull
  public final TabLayout tabLayoutRescue;

  @NonNull
  public final ViewPager viewPagerRescueContainer;

  /**
   * Holds the vm last given to setVm, and getVm returns it; it is null until a vm is set. Bindable
   * registers it as a data binding property.
   */
  @Bindable
  public RescueModel mVm;

  public ActivityRescueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayoutRescue, ViewPager viewPagerRescueContainer) {
    // _localFieldCount tells the base class how many observable fields the layout tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayoutRescue = tabLayoutRescue;
    this.viewPagerRescueContainer = viewPagerRescueContainer;
  }

  public abstract void setVm(@Nullable RescueModel vm);

  /**
   * Returns the stored vm directly, without a pending rebind having to run first.
   */
  @Nullable
  public RescueModel getVm() {
    return mVm;
  }

  /**
   * root is the intended parent; attaching happens only when attachToRoot is true, and
   * inflateInternal needs a non-null root in that case.
   */
  @NonNull
  public static ActivityRescueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRescueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRescueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRescueBinding>inflateInternal(inflater, R.layout.activity_rescue, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRescueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates unattached and without a parent, whatever the component is.
    return ViewDataBinding.<ActivityRescueBinding>inflateInternal(inflater, R.layout.activity_rescue, null, false, component);
  }

  /**
   * Uses the default component; a null result from the library is returned as null by this cast.
   */
  public static ActivityRescueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRescueBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of R.layout.activity_rescue. The result is cast to this type, so
    // binding a view from another layout fails here.
    return (ActivityRescueBinding)bind(component, view, R.layout.activity_rescue);
  }
}
