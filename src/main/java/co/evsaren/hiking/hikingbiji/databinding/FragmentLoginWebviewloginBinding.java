/*
 * Binds the fragment_login_webviewlogin layout: a back image, a WebView, a container layout and
 * two included sub-layouts, each wrapped in its own binding. inflate inflates the layout and
 * passes its root to bind. bind resolves each id in turn, wraps the includes, and builds the
 * object only when all five are present. A missing id ends in a NullPointerException that names
 * it.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentLoginWebviewloginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ImageView imageViewWebviewloginBack;

  /**
   * Its children are reached through IncludeLoadingviewBinding, which bind creates from the
   * include's root view.
   */
  @NonNull
  public final IncludeLoadingviewBinding includeWebviewloginLoadingView;

  @NonNull
  public final IncludeLostConnectionBinding includeWebviewloginLostConnectionView;

  @NonNull
  public final WebView webViewWebviewloginLoginPage;

  /**
   * Private, so every instance passes through bind's checks first.
   */
  private FragmentLoginWebviewloginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ImageView imageViewWebviewloginBack,
      @NonNull IncludeLoadingviewBinding includeWebviewloginLoadingView,
      @NonNull IncludeLostConnectionBinding includeWebviewloginLostConnectionView,
      @NonNull WebView webViewWebviewloginLoginPage) {
    this.rootView = rootView;
    this.constraintLayout6 = constraintLayout6;
    this.imageViewWebviewloginBack = imageViewWebviewloginBack;
    this.includeWebviewloginLoadingView = includeWebviewloginLoadingView;
    this.includeWebviewloginLostConnectionView = includeWebviewloginLostConnectionView;
    this.webViewWebviewloginLoginPage = webViewWebviewloginLoginPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginWebviewloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginWebviewloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs.
    // The parent, when given, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_login_webviewlogin, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginWebviewloginBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported.
    int id;
    // id always holds the most recently tried id, so a break reports exactly that one.
    missingId: {
      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.imageView_webviewlogin_back;
      ImageView imageViewWebviewloginBack = rootView.findViewById(id);
      if (imageViewWebviewloginBack == null) {
        break missingId;
      }

      id = R.id.include_webviewlogin_loadingView;
      View includeWebviewloginLoadingView = rootView.findViewById(id);
      if (includeWebviewloginLoadingView == null) {
        break missingId;
      }
      // The nested bind runs only after the include root is confirmed. Any failure it raises for
      // its own children does not pass through this method's message.
      IncludeLoadingviewBinding binding_includeWebviewloginLoadingView = IncludeLoadingviewBinding.bind(includeWebviewloginLoadingView);

      id = R.id.include_webviewlogin_lostConnectionView;
      View includeWebviewloginLostConnectionView = rootView.findViewById(id);
      if (includeWebviewloginLostConnectionView == null) {
        break missingId;
      }
      IncludeLostConnectionBinding binding_includeWebviewloginLostConnectionView = IncludeLostConnectionBinding.bind(includeWebviewloginLostConnectionView);

      id = R.id.webView_webviewlogin_loginPage;
      WebView webViewWebviewloginLoginPage = rootView.findViewById(id);
      if (webViewWebviewloginLoginPage == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws if the root is a different view type, even when every
      // id lookup succeeded.
      return new FragmentLoginWebviewloginBinding((ConstraintLayout) rootView, constraintLayout6,
          imageViewWebviewloginBack, binding_includeWebviewloginLoadingView,
          binding_includeWebviewloginLostConnectionView, webViewWebviewloginLoginPage);
    }
    // For example, if constraintLayout6 and the WebView were both absent, only constraintLayout6
    // is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
