/*
 * Declares the base binding for the activity_event_content2 layout. It holds one final reference
 * per view the layout exposes, plus a bindable view-model slot, and offers static inflate and bind
 * entry points. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout
 * id. The view-only bind ends in the base bind call with the same id. The concrete subclass that
 * those calls return fills the fields through this constructor and implements setVm.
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
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventcontent.EventContentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract so callers depend only on the view fields and setVm, while scheduling and running
 * bindings is left to the subclass.
 */
public abstract class ActivityEventContent2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutEventContentMain;

  @NonNull
  public final ConstraintLayout constraintLayoutEventContentTitleBar;

  @NonNull
  public final FloatingActionButton fabEventContentCollect;

  @NonNull
  public final FloatingActionButton fabEventContentMainFab;

  @NonNull
  public final FloatingActionButton fabEventContentShare;

  @NonNull
  public final ImageView imageViewEventContentBack;

  @NonNull
  public final IncludeLostConnectionBinding includeEventContentLostConnectionView;

  @NonNull
  public final TextView textViewEventContentTitle;

  @NonNull
  public final WebView webViewEventContentContainer;

  /**
   * The subclass's setVm stores into this field and getVm reads it back, so it is null until a
   * model is set.
   */
  @Bindable
  public EventContentViewModel mVm;

  /**
   * The view parameters must arrive in this exact order, because the subclass casts each one from
   * a fixed slot of its mapped bindings array before calling here.
   */
  public ActivityEventContent2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutEventContentMain,
      ConstraintLayout constraintLayoutEventContentTitleBar,
      FloatingActionButton fabEventContentCollect, FloatingActionButton fabEventContentMainFab,
      FloatingActionButton fabEventContentShare, ImageView imageViewEventContentBack,
      IncludeLostConnectionBinding includeEventContentLostConnectionView,
      TextView textViewEventContentTitle, WebView webViewEventContentContainer) {
    // _localFieldCount tells the base how many observable fields the subclass tracks; the subclass
    // of this layout passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutEventContentMain = constraintLayoutEventContentMain;
    this.constraintLayoutEventContentTitleBar = constraintLayoutEventContentTitleBar;
    this.fabEventContentCollect = fabEventContentCollect;
    this.fabEventContentMainFab = fabEventContentMainFab;
    this.fabEventContentShare = fabEventContentShare;
    this.imageViewEventContentBack = imageViewEventContentBack;
    this.includeEventContentLostConnectionView = includeEventContentLostConnectionView;
    this.textViewEventContentTitle = textViewEventContentTitle;
    this.webViewEventContentContainer = webViewEventContentContainer;
  }

  public abstract void setVm(@Nullable EventContentViewModel vm);

  @Nullable
  public EventContentViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters, following LayoutInflater's rules.
   */
  @NonNull
  public static ActivityEventContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivityEventContent2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The other inflate overloads funnel into this call or the one below. inflateInternal inflates
    // R.layout.activity_event_content2 and returns the binding the data-binding runtime builds for
    // it.
    return ViewDataBinding.<ActivityEventContent2Binding>inflateInternal(inflater, R.layout.activity_event_content2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEventContent2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEventContent2Binding>inflateInternal(inflater, R.layout.activity_event_content2, null, false, component);
  }

  /**
   * For a view already inflated from activity_event_content2, using the default component.
   */
  public static ActivityEventContent2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventContent2Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build for the view; the result is cast to
    // this type.
    return (ActivityEventContent2Binding)bind(component, view, R.layout.activity_event_content2);
  }
}
