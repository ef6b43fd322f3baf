/*
 * Holds typed references to the views of the news-content screen and a slot for its
 * NewsContentViewModel, and offers static factories that inflate or bind that layout. Every
 * inflate overload ends in inflateInternal with R.layout.activity_news_content. The two-argument
 * bind casts whatever the base class returns for that same layout id, so the concrete subclass
 * does the actual view lookup. The view fields are set once in the constructor and never
 * reassigned; only mVm changes, and only through the subclass's setVm.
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
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newscontent.NewsContentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Abstract so the layout-specific subclass supplies setVm and the binding pass; callers obtain
 * instances through inflate or bind rather than the constructor.
 */
public abstract class ActivityNewsContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutNewsContentMain;

  @NonNull
  public final ConstraintLayout constraintLayoutNewsContentTitleBar;

  @NonNull
  public final FloatingActionButton fabNewsContentCollect;

  @NonNull
  public final FloatingActionButton fabNewsContentMainFab;

  @NonNull
  public final FloatingActionButton fabNewsContentShare;

  @NonNull
  public final ImageView imageViewNewsContentBack;

  /**
   * The included lost-connection layout is exposed as its own binding rather than as a bare View,
   * so its inner views are reachable as fields too.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeNewsContentLostConnectionView;

  @NonNull
  public final TextView textViewNewsContentTitle;

  @NonNull
  public final WebView webViewNewsContentContainer;

  /**
   * Marked Bindable so property-change notifications can refer to it; getVm reads it and only the
   * subclass's setVm writes it.
   */
  @Bindable
  public NewsContentViewModel mVm;

  public ActivityNewsContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutNewsContentMain,
      ConstraintLayout constraintLayoutNewsContentTitleBar,
      FloatingActionButton fabNewsContentCollect, FloatingActionButton fabNewsContentMainFab,
      FloatingActionButton fabNewsContentShare, ImageView imageViewNewsContentBack,
      IncludeLostConnectionBinding includeNewsContentLostConnectionView,
      TextView textViewNewsContentTitle, WebView webViewNewsContentContainer) {
    // The base constructor must run before the fields are assigned; _localFieldCount tells it how
    // many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutNewsContentMain = constraintLayoutNewsContentMain;
    this.constraintLayoutNewsContentTitleBar = constraintLayoutNewsContentTitleBar;
    this.fabNewsContentCollect = fabNewsContentCollect;
    this.fabNewsContentMainFab = fabNewsContentMainFab;
    this.fabNewsContentShare = fabNewsContentShare;
    this.imageViewNewsContentBack = imageViewNewsContentBack;
    this.includeNewsContentLostConnectionView = includeNewsContentLostConnectionView;
    this.textViewNewsContentTitle = textViewNewsContentTitle;
    this.webViewNewsContentContainer = webViewNewsContentContainer;
  }

  /**
   * Left abstract so the subclass decides whether storing a new model also schedules a rebind.
   */
  public abstract void setVm(@Nullable NewsContentViewModel vm);

  @Nullable
  public NewsContentViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so a component installed through
    // DataBindingUtil also applies to this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewsContentBinding>inflateInternal(inflater, R.layout.activity_news_content, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNewsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths meet here with the layout id fixed, which is what makes the returned
    // object match this binding type.
    return ViewDataBinding.<ActivityNewsContentBinding>inflateInternal(inflater, R.layout.activity_news_content, root, attachToRoot, component);
  }

  public static ActivityNewsContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewsContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base class lookup keyed on activity_news_content; the view must come
    // from that layout for the cast to hold.
    return (ActivityNewsContentBinding)bind(component, view, R.layout.activity_news_content);
  }
}
