/*
 * Holds the views of R.layout.activity_review_content as final public fields, plus a bindable
 * ReviewContentViewModel in vm. Every inflate and bind overload ends in a ViewDataBinding helper
 * keyed by that layout id. When the caller gives no component, DataBindingUtil's default one is
 * filled in. The helper returns the concrete subclass that handles the layout. That subclass finds
 * the views, passes them to the constructor here and implements setVm, so it decides how a new
 * model reaches the views.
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
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewcontent.ReviewContentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract: setVm belongs to the concrete subclass. Instances come from inflate or bind, which
 * select it through R.layout.activity_review_content.
 */
public abstract class ActivityReviewContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutReviewContentMain;

  @NonNull
  public final ConstraintLayout constraintLayoutReviewContentTitleBar;

  @NonNull
  public final FloatingActionButton fabReviewContentClap;

  @NonNull
  public final FloatingActionButton fabReviewContentCollect;

  @NonNull
  public final FloatingActionButton fabReviewContentMainFab;

  @NonNull
  public final FloatingActionButton fabReviewContentShare;

  @NonNull
  public final ImageView imageViewReviewContentBack;

  /**
   * A nested binding for an included layout, so its views are reached through this object rather
   * than as fields of this class.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeReviewContentLostConnectionView;

  @NonNull
  public final TextView textViewReviewContentTitle;

  @NonNull
  public final WebView webViewReviewContentContainer;

  /**
   * Named vm rather than mVm: the subclass's setVm assigns this field directly.
   */
  @Bindable
  public ReviewContentViewModel vm;

  /**
   * Only stores the views it is given. Finding them in the inflated hierarchy and choosing
   * _localFieldCount is the caller's work, so the caller's arguments must follow this parameter
   * order exactly.
   */
  public ActivityReviewContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutReviewContentMain,
      ConstraintLayout constraintLayoutReviewContentTitleBar,
      FloatingActionButton fabReviewContentClap, FloatingActionButton fabReviewContentCollect,
      FloatingActionButton fabReviewContentMainFab, FloatingActionButton fabReviewContentShare,
      ImageView imageViewReviewContentBack,
      IncludeLostConnectionBinding includeReviewContentLostConnectionView,
      TextView textViewReviewContentTitle, WebView webViewReviewContentContainer) {
    // _localFieldCount tells the base class how many observable fields the layout tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutReviewContentMain = constraintLayoutReviewContentMain;
    this.constraintLayoutReviewContentTitleBar = constraintLayoutReviewContentTitleBar;
    this.fabReviewContentClap = fabReviewContentClap;
    this.fabReviewContentCollect = fabReviewContentCollect;
    this.fabReviewContentMainFab = fabReviewContentMainFab;
    this.fabReviewContentShare = fabReviewContentShare;
    this.imageViewReviewContentBack = imageViewReviewContentBack;
    this.includeReviewContentLostConnectionView = includeReviewContentLostConnectionView;
    this.textViewReviewContentTitle = textViewReviewContentTitle;
    this.webViewReviewContentContainer = webViewReviewContentContainer;
  }

  /**
   * Abstract, so each concrete binding decides whether storing the model also marks it dirty and
   * schedules a rebind.
   */
  public abstract void setVm(@Nullable ReviewContentViewModel vm);

  /**
   * Reads the field directly, so the result is null until a model has been assigned to vm.
   */
  @Nullable
  public ReviewContentViewModel getVm() {
    return vm;
  }

  @NonNull
  public static ActivityReviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityReviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the two-argument overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the choice of binding class happen in one call, and the choice is keyed by the
    // layout id.
    return ViewDataBinding.<ActivityReviewContentBinding>inflateInternal(inflater, R.layout.activity_review_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates unattached and without a parent, whatever the component is.
    return ViewDataBinding.<ActivityReviewContentBinding>inflateInternal(inflater, R.layout.activity_review_content, null, false, component);
  }

  public static ActivityReviewContentBinding bind(@NonNull View view) {
    // Uses the default component, the same one the non-deprecated inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewContentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of R.layout.activity_review_content. The result is cast to this type,
    // so binding a view from another layout fails here.
    return (ActivityReviewContentBinding)bind(component, view, R.layout.activity_review_content);
  }
}
