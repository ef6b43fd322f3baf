/*
 * Exposes typed references to the views of the news-list layout, with each included sub-layout
 * presented as its own binding, plus a Bindable NewsListViewModel slot. Every inflate overload
 * reaches inflateInternal with R.layout.activity_news_list. The two-argument bind casts the base
 * lookup for that layout, so the subclass performs the view collection. The view fields are fixed
 * at construction; mVm changes only through the subclass's setVm, which is where rebinding is
 * triggered.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract so the subclass can supply setVm and the pass that pushes the model into the filter
 * include; instances come from inflate or bind.
 */
public abstract class ActivityNewsListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutNewsListMainView;

  @NonNull
  public final ConstraintLayout constraintLayoutNewsListTitleBar;

  @NonNull
  public final Guideline guideline79;

  @NonNull
  public final Guideline guideline80;

  @NonNull
  public final ImageView imageViewNewsListBack;

  /**
   * Typed as IncludeNewsFilterBinding, not a View, so the subclass can forward the view model and
   * lifecycle owner into it.
   */
  @NonNull
  public final IncludeNewsFilterBinding includeNewsListFilter;

  /**
   * The loading and lost-connection includes arrive as bindings that the subclass builds from
   * plain Views.
   */
  @NonNull
  public final IncludeLoadingviewBinding includeNewsListLoadingView;

  @NonNull
  public final IncludeLostConnectionBinding includeNewsListLostConnectionView;

  @NonNull
  public final MaterialButton materialButtonNewsListFilter;

  @NonNull
  public final RecyclerView recyclerViewNewsList;

  @NonNull
  public final TextView textViewNewsListTitle;

  /**
   * Read by getVm and by the subclass's binding pass when it passes the model on to the filter
   * include.
   */
  @Bindable
  public NewsListViewModel mVm;

  public ActivityNewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutNewsListMainView,
      ConstraintLayout constraintLayoutNewsListTitleBar, Guideline guideline79,
      Guideline guideline80, ImageView imageViewNewsListBack,
      IncludeNewsFilterBinding includeNewsListFilter,
      IncludeLoadingviewBinding includeNewsListLoadingView,
      IncludeLostConnectionBinding includeNewsListLostConnectionView,
      MaterialButton materialButtonNewsListFilter, RecyclerView recyclerViewNewsList,
      TextView textViewNewsListTitle) {
    // The base constructor runs first; _localFieldCount is how many observable local fields the
    // subclass tracks, here the filter include.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutNewsListMainView = constraintLayoutNewsListMainView;
    this.constraintLayoutNewsListTitleBar = constraintLayoutNewsListTitleBar;
    this.guideline79 = guideline79;
    this.guideline80 = guideline80;
    this.imageViewNewsListBack = imageViewNewsListBack;
    this.includeNewsListFilter = includeNewsListFilter;
    this.includeNewsListLoadingView = includeNewsListLoadingView;
    this.includeNewsListLostConnectionView = includeNewsListLostConnectionView;
    this.materialButtonNewsListFilter = materialButtonNewsListFilter;
    this.recyclerViewNewsList = recyclerViewNewsList;
    this.textViewNewsListTitle = textViewNewsListTitle;
  }

  /**
   * The subclass's implementation also raises a dirty flag and requests a rebind, so a new model
   * reaches the filter include on the next pass.
   */
  public abstract void setVm(@Nullable NewsListViewModel vm);

  @Nullable
  public NewsListViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so a component installed through DataBindingUtil applies
    // here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsListBinding>inflateInternal(inflater, R.layout.activity_news_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads meet here with the layout id fixed to activity_news_list, which keeps
    // the returned object the same type as this class.
    return ViewDataBinding.<ActivityNewsListBinding>inflateInternal(inflater, R.layout.activity_news_list, root, attachToRoot, component);
  }

  public static ActivityNewsListBinding bind(@NonNull View view) {
    // Delegates with the default component to the overload that performs the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base lookup keyed on activity_news_list; the view must come from
    // that layout for the cast to hold.
    return (ActivityNewsListBinding)bind(component, view, R.layout.activity_news_list);
  }
}
