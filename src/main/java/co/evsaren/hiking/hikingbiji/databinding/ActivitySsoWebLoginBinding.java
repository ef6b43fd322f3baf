/*
 * Maps the activity_sso_web_login layout to typed view fields so callers need no lookups of their
 * own. Both inflate overloads build the tree with a LayoutInflater and end in bind, which finds
 * each required view by ID under the root and packs them into one instance. The loading-view
 * include is held as its own nested binding. An absent ID makes bind throw, so no instance is ever
 * built with a missing field.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * The constructor is private, so instances come only from bind; every field is final and set once
 * there.
 */
public final class ActivitySsoWebLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LinearLayoutLoginButton;

  @NonNull
  public final ConstraintLayout constrainLayoutLoginFragmentContent;

  @NonNull
  public final ConstraintLayout constraintLayoutLoginChooseLoginFunView;

  @NonNull
  public final ImageView imageViewLoginBackground;

  @NonNull
  public final ImageView imageViewLoginContext;

  @NonNull
  public final ImageView imageViewLoginSecTitle;

  @NonNull
  public final ImageView imageViewLoginTitle;

  /**
   * Holds the object returned by IncludeLoadingviewBinding.bind for the included layout, not the
   * included View itself.
   */
  @NonNull
  public final IncludeLoadingviewBinding includeLoginLoadingView;

  @NonNull
  public final LinearLayout linearLayoutLoginSkipLogin;

  private ActivitySsoWebLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LinearLayoutLoginButton,
      @NonNull ConstraintLayout constrainLayoutLoginFragmentContent,
      @NonNull ConstraintLayout constraintLayoutLoginChooseLoginFunView,
      @NonNull ImageView imageViewLoginBackground, @NonNull ImageView imageViewLoginContext,
      @NonNull ImageView imageViewLoginSecTitle, @NonNull ImageView imageViewLoginTitle,
      @NonNull IncludeLoadingviewBinding includeLoginLoadingView,
      @NonNull LinearLayout linearLayoutLoginSkipLogin) {
    this.rootView = rootView;
    this.LinearLayoutLoginButton = LinearLayoutLoginButton;
    this.constrainLayoutLoginFragmentContent = constrainLayoutLoginFragmentContent;
    this.constraintLayoutLoginChooseLoginFunView = constraintLayoutLoginChooseLoginFunView;
    this.imageViewLoginBackground = imageViewLoginBackground;
    this.imageViewLoginContext = imageViewLoginContext;
    this.imageViewLoginSecTitle = imageViewLoginSecTitle;
    this.imageViewLoginTitle = imageViewLoginTitle;
    this.includeLoginLoadingView = includeLoginLoadingView;
    this.linearLayoutLoginSkipLogin = linearLayoutLoginSkipLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsoWebLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsoWebLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the new layout root rather than parent,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_sso_web_login, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating; with attachToParent true and a null parent this
      // call throws NullPointerException, so a parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsoWebLoginBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    // The first null lookup breaks out of this labelled block and skips the constructor. For
    // example, if both the title and skip-login views are absent, only imageView_login_title is
    // reported, because it is checked first.
    missingId: {
      id = R.id.LinearLayout_login_button;
      LinearLayout LinearLayoutLoginButton = rootView.findViewById(id);
      if (LinearLayoutLoginButton == null) {
        break missingId;
      }

      id = R.id.constrainLayout_login_fragmentContent;
      ConstraintLayout constrainLayoutLoginFragmentContent = rootView.findViewById(id);
      if (constrainLayoutLoginFragmentContent == null) {
        break missingId;
      }

      id = R.id.constraintLayout_login_chooseLoginFunView;
      ConstraintLayout constraintLayoutLoginChooseLoginFunView = rootView.findViewById(id);
      if (constraintLayoutLoginChooseLoginFunView == null) {
        break missingId;
      }

      id = R.id.imageView_login_background;
      ImageView imageViewLoginBackground = rootView.findViewById(id);
      if (imageViewLoginBackground == null) {
        break missingId;
      }

      id = R.id.imageView_login_context;
      ImageView imageViewLoginContext = rootView.findViewById(id);
      if (imageViewLoginContext == null) {
        break missingId;
      }

      id = R.id.imageView_login_secTitle;
      ImageView imageViewLoginSecTitle = rootView.findViewById(id);
      if (imageViewLoginSecTitle == null) {
        break missingId;
      }

      id = R.id.imageView_login_title;
      ImageView imageViewLoginTitle = rootView.findViewById(id);
      if (imageViewLoginTitle == null) {
        break missingId;
      }

      id = R.id.include_login_loadingView;
      View includeLoginLoadingView = rootView.findViewById(id);
      if (includeLoginLoadingView == null) {
        break missingId;
      }
      // The found include root is passed to the nested binding's bind before the next lookup, and
      // its result takes the raw View's place in the constructor call.
      IncludeLoadingviewBinding binding_includeLoginLoadingView = IncludeLoadingviewBinding.bind(includeLoginLoadingView);

      id = R.id.linearLayout_login_skipLogin;
      LinearLayout linearLayoutLoginSkipLogin = rootView.findViewById(id);
      if (linearLayoutLoginSkipLogin == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivitySsoWebLoginBinding((ConstraintLayout) rootView, LinearLayoutLoginButton,
          constrainLayoutLoginFragmentContent, constraintLayoutLoginChooseLoginFunView,
          imageViewLoginBackground, imageViewLoginContext, imageViewLoginSecTitle,
          imageViewLoginTitle, binding_includeLoginLoadingView, linearLayoutLoginSkipLogin);
    }
    // Only reachable through a break, so id still holds the failed ID; getResourceName turns it
    // into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
