/*
 * Exposes the views of the fragment_user_mynews layout through data binding and holds a
 * MyNewsViewModel that the layout can read. Unlike a plain view binding, this class is abstract.
 * setVm is left to a subclass. Inflation and binding go through ViewDataBinding and
 * DataBindingUtil with a binding component, and the overloads that take no component use the
 * default one. The view references are final, while the view model can change through setVm.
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
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mynews.MyNewsViewModel;

/**
 * Abstract, so instances come from the data-binding library's inflate and bind paths, which return
 * a concrete subclass.
 */
public abstract class FragmentUserMynewsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayoutMyNewsAddButton;

  @NonNull
  public final ConstraintLayout constraintLayoutMyNewsTitleBar;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageViewMyNewsBack;

  @NonNull
  public final IncludeLostConnectionBinding includeMyNewsLostConnectionView;

  @NonNull
  public final IncludeLoadingviewBinding loadingviewMyNews;

  @NonNull
  public final RecyclerView recyclerViewMyNews;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMyNews;

  @NonNull
  public final TextView textViewMyNewsTitle;

  @Bindable
  public MyNewsViewModel mVm;

  public FragmentUserMynewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutMyNewsAddButton,
      ConstraintLayout constraintLayoutMyNewsTitleBar, ImageView imageView4, ImageView imageViewMyNewsBack,
      IncludeLostConnectionBinding includeMyNewsLostConnectionView, IncludeLoadingviewBinding loadingviewMyNews,
      RecyclerView recyclerViewMyNews, SwipeRefreshLayout swipeRefreshLayoutMyNews, TextView textViewMyNewsTitle) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
    // fields. The view fields are assigned after super returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutMyNewsAddButton = constraintLayoutMyNewsAddButton;
    this.constraintLayoutMyNewsTitleBar = constraintLayoutMyNewsTitleBar;
    this.imageView4 = imageView4;
    this.imageViewMyNewsBack = imageViewMyNewsBack;
    this.includeMyNewsLostConnectionView = includeMyNewsLostConnectionView;
    this.loadingviewMyNews = loadingviewMyNews;
    this.recyclerViewMyNews = recyclerViewMyNews;
    this.swipeRefreshLayoutMyNews = swipeRefreshLayoutMyNews;
    this.textViewMyNewsTitle = textViewMyNewsTitle;
  }

  /**
   * Abstract. What setting the view model triggers is decided by the implementing subclass.
   */
  public abstract void setVm(@Nullable MyNewsViewModel vm);

  @Nullable
  public MyNewsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentUserMynewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, reaching the deprecated overload that passes null as
    // parent and false for attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserMynewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserMynewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. With a null root and attach
    // false, the result is detached.
    return ViewDataBinding.<FragmentUserMynewsBinding>inflateInternal(inflater, R.layout.fragment_user_mynews, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserMynewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attach flag are passed through as given, together with the component.
    return ViewDataBinding.<FragmentUserMynewsBinding>inflateInternal(inflater, R.layout.fragment_user_mynews, root, attachToRoot, component);
  }

  public static FragmentUserMynewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserMynewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for this layout ID and view, and the
    // cast narrows the result to this type.
    return (FragmentUserMynewsBinding)bind(component, view, R.layout.fragment_user_mynews);
  }
}
