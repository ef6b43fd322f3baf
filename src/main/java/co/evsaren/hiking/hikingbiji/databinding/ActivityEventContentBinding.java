/*
 * Declares the base binding for the activity_event_content layout. It keeps typed references to
 * its views, including the lost-connection include as its own binding, and a bindable slot for the
 * view model from the webevent package. Static inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.activity_event_content. bind hands the view and
 * layout id to the base bind. The returned subclass supplies the views through this constructor
 * and defines setVm.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent.EventContentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Keeps only view fields and the model slot here; the subclass decides what a binding pass does.
 */
public abstract class ActivityEventContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayoutEventcontentMain;

  @NonNull
  public final FloatingActionButton fabEventcontentCollect;

  @NonNull
  public final FloatingActionButton fabEventcontentMainFab;

  @NonNull
  public final FloatingActionButton fabEventcontentShare;

  @NonNull
  public final ImageView imageViewEventcontentBack;

  @NonNull
  public final IncludeLostConnectionBinding includeEventcontentLostConnectionView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final WebView webViewEventcontentContainer;

  /**
   * Set through the subclass's setVm and returned unchanged by getVm; null before a model is
   * assigned.
   */
  @Bindable
  public EventContentViewModel mVm;

  /**
   * Parameter order must line up with the casts in the subclass's super call, which takes
   * constraintLayout5 from slot 3 and textView4 from slot 4.
   */
  public ActivityEventContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout5, ConstraintLayout constraintLayoutEventcontentMain,
      FloatingActionButton fabEventcontentCollect, FloatingActionButton fabEventcontentMainFab,
      FloatingActionButton fabEventcontentShare, ImageView imageViewEventcontentBack,
      IncludeLostConnectionBinding includeEventcontentLostConnectionView, TextView textView4,
      WebView webViewEventcontentContainer) {
    // _localFieldCount is the number of observable fields the subclass tracks, which is 0 for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayoutEventcontentMain = constraintLayoutEventcontentMain;
    this.fabEventcontentCollect = fabEventcontentCollect;
    this.fabEventcontentMainFab = fabEventcontentMainFab;
    this.fabEventcontentShare = fabEventcontentShare;
    this.imageViewEventcontentBack = imageViewEventcontentBack;
    this.includeEventcontentLostConnectionView = includeEventcontentLostConnectionView;
    this.textView4 = textView4;
    this.webViewEventcontentContainer = webViewEventcontentContainer;
  }

  public abstract void setVm(@Nullable EventContentViewModel vm);

  @Nullable
  public EventContentViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates with the default component. With attachToRoot false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static ActivityEventContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching, so the caller places the returned root view itself.
   */
  @NonNull
  public static ActivityEventContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_event_content under the given root and returns
    // the binding the runtime creates for it.
    return ViewDataBinding.<ActivityEventContentBinding>inflateInternal(inflater, R.layout.activity_event_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEventContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityEventContentBinding>inflateInternal(inflater, R.layout.activity_event_content, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_event_content using the default component.
   */
  public static ActivityEventContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the runtime builds; the result is cast to this type.
    return (ActivityEventContentBinding)bind(component, view, R.layout.activity_event_content);
  }
}
