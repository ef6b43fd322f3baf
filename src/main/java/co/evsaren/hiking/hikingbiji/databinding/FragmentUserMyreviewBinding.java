/*
 * Holds the views of R.layout.fragment_user_myreview as final public fields, plus a bindable
 * MyReviewViewModel in mVm. The inflate overloads work in pairs. Each overload without a component
 * fills in DataBindingUtil's default one and calls the deprecated overload with the same parent
 * arguments. That overload asks ViewDataBinding to inflate the layout and build the subclass
 * mapped to its id, and bind does the same for a view already inflated. The views are fixed at
 * construction; only mVm changes later, through the subclass's setVm.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myreview.MyReviewViewModel;

/**
 * Abstract: setVm and the wiring of the layout's expressions to the model belong to a concrete
 * subclass. Instances come from inflate or bind, which select it through
 * R.layout.fragment_user_myreview.
 */
public abstract class FragmentUserMyreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutMyReviewAddButton;

  @NonNull
  public final ConstraintLayout constraintLayoutMyReviewTitleBar;

  @NonNull
  public final ImageView imageViewMyReviewBack;

  /**
   * A nested binding for an included layout; its own views are reached through it.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeMyReviewLostConnectionView;

  /**
   * Also a nested binding for an included layout, not a plain view.
   */
  @NonNull
  public final IncludeLoadingviewBinding loadingviewMyReview;

  @NonNull
  public final RecyclerView recyclerViewMyReview;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMyReview;

  @NonNull
  public final TextView textViewMyReviewTitle;

  /**
   * getVm reads this field as it is, and the subclass's setVm writes it.
   */
  @Bindable
  public MyReviewViewModel mVm;

  /**
   * Stores the views exactly as given. The concrete subclass finds them and must pass them in this
   * parameter order.
   */
  public FragmentUserMyreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutMyReviewAddButton,
      ConstraintLayout constraintLayoutMyReviewTitleBar, ImageView imageViewMyReviewBack,
      IncludeLostConnectionBinding includeMyReviewLostConnectionView, IncludeLoadingviewBinding loadingviewMyReview,
      RecyclerView recyclerViewMyReview, SwipeRefreshLayout swipeRefreshLayoutMyReview, TextView textViewMyReviewTitle) {
    // _localFieldCount tells the base class how many observable fields the layout tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutMyReviewAddButton = constraintLayoutMyReviewAddButton;
    this.constraintLayoutMyReviewTitleBar = constraintLayoutMyReviewTitleBar;
    this.imageViewMyReviewBack = imageViewMyReviewBack;
    this.includeMyReviewLostConnectionView = includeMyReviewLostConnectionView;
    this.loadingviewMyReview = loadingviewMyReview;
    this.recyclerViewMyReview = recyclerViewMyReview;
    this.swipeRefreshLayoutMyReview = swipeRefreshLayoutMyReview;
    this.textViewMyReviewTitle = textViewMyReviewTitle;
  }

  /**
   * Declared here but implemented in the subclass, which decides whether a new model triggers a
   * rebind.
   */
  public abstract void setVm(@Nullable MyReviewViewModel vm);

  @Nullable
  public MyReviewViewModel getVm() {
    // Null until a model is stored.
    return mVm;
  }

  @NonNull
  public static FragmentUserMyreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, using the default binding component set in
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserMyreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserMyreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates unattached and without a parent, whatever the component is.
    return ViewDataBinding.<FragmentUserMyreviewBinding>inflateInternal(inflater, R.layout.fragment_user_myreview, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserMyreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and the choice of binding class both happen inside inflateInternal, keyed by the
    // layout id.
    return ViewDataBinding.<FragmentUserMyreviewBinding>inflateInternal(inflater, R.layout.fragment_user_myreview, root, attachToRoot, component);
  }

  public static FragmentUserMyreviewBinding bind(@NonNull View view) {
    // Uses the default component, the same one the non-deprecated inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserMyreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of R.layout.fragment_user_myreview. The result is cast to this type, so
    // binding a view from another layout fails here.
    return (FragmentUserMyreviewBinding)bind(component, view, R.layout.fragment_user_myreview);
  }
}
