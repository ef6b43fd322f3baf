/*
 * Holds typed references to the views of the trail content layout and a slot for its
 * TrailContentViewModel, and offers static factories that either inflate that layout or attach to
 * a view already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_trail_content, and the factory casts the result the
 * runtime returns back to this type. The concrete subclass fills the view fields through the
 * constructor and supplies setVm, while getVm reads the shared mVm field.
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
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityTrailContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayoutTrailcontentMain;

  @NonNull
  public final FloatingActionButton fabTrailcontentCollect;

  @NonNull
  public final FloatingActionButton fabTrailcontentMainFab;

  @NonNull
  public final FloatingActionButton fabTrailcontentShare;

  @NonNull
  public final ImageView imageViewTrailcontentBack;

  /**
   * A nested binding for the included lost connection layout rather than a plain View, so the
   * included layout's own views are reached through it.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeTrailcontentLostConnectionView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final WebView webViewTrailcontentContainer;

  /**
   * Written only by the subclass's setVm and read by getVm; it stays null until a model is set.
   */
  @Bindable
  public TrailContentViewModel mVm;

  public ActivityTrailContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout5, ConstraintLayout constraintLayoutTrailcontentMain,
      FloatingActionButton fabTrailcontentCollect, FloatingActionButton fabTrailcontentMainFab,
      FloatingActionButton fabTrailcontentShare, ImageView imageViewTrailcontentBack,
      IncludeLostConnectionBinding includeTrailcontentLostConnectionView, TextView textView4,
      WebView webViewTrailcontentContainer) {
    // The local field count tells the runtime how many observable fields it must track for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayoutTrailcontentMain = constraintLayoutTrailcontentMain;
    this.fabTrailcontentCollect = fabTrailcontentCollect;
    this.fabTrailcontentMainFab = fabTrailcontentMainFab;
    this.fabTrailcontentShare = fabTrailcontentShare;
    this.imageViewTrailcontentBack = imageViewTrailcontentBack;
    this.includeTrailcontentLostConnectionView = includeTrailcontentLostConnectionView;
    this.textView4 = textView4;
    this.webViewTrailcontentContainer = webViewTrailcontentContainer;
  }

  public abstract void setVm(@Nullable TrailContentViewModel vm);

  @Nullable
  public TrailContentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityTrailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, so callers that supply none get whatever component
    // was set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityTrailContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trail_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTrailContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTrailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityTrailContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trail_content, null, false, component);
  }

  public static ActivityTrailContentBinding bind(@NonNull View view) {
    // Binds views that were already inflated from activity_trail_content; the layout id is what
    // lets the runtime pick the matching subclass.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTrailContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTrailContentBinding) ViewDataBinding.bind(component, view, R.layout.activity_trail_content);
  }
}
