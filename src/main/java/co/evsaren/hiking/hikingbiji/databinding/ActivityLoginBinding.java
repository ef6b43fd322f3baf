/*
 * Binds the views of the activity_login layout to typed final fields. These are sign-in widgets
 * from the com.facebook, com.linecorp and Google Play services libraries, three LinearLayout
 * containers for them, two ConstraintLayouts, four ImageViews, another LinearLayout, a TextView
 * and an included layout. inflate builds the layout and passes its root to bind. bind looks up
 * fifteen ids in a fixed order and wraps the included view in IncludeLoadingviewBinding. It throws
 * with the name of the first id it cannot find, and builds the instance only when all fifteen are
 * present.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

/**
 * Every field is final and set once, so an instance is a fixed snapshot of the hierarchy passed to
 * bind.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the two below start with an upper-case letter, matching their ids
   * LinearLayout_login_*, and callers must reference them exactly so.
   */
  @NonNull
  public final LinearLayout LinearLayoutLoginFbLogin;

  @NonNull
  public final LinearLayout LinearLayoutLoginGoogleLogin;

  @NonNull
  public final LinearLayout LinearLayoutLoginLineLogin;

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
   * Holds a nested binding built over the included view, not the view itself, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final IncludeLoadingviewBinding includeLoginLoadingView;

  @NonNull
  public final LinearLayout linearLayoutLoginSkipLogin;

  /**
   * The com.facebook.login.widget LoginButton, imported by its simple name.
   */
  @NonNull
  public final LoginButton loginButtonLoginFbLogin;

  /**
   * Fully qualified because the simple name LoginButton is already taken by the imported
   * com.facebook class; the two fields hold different widget types.
   */
  @NonNull
  public final com.linecorp.linesdk.widget.LoginButton loginButtonLoginLineLogin;

  /**
   * The Google Play services sign-in widget from com.google.android.gms.common.
   */
  @NonNull
  public final SignInButton signInButtonLoginGoogleLogin;

  @NonNull
  public final TextView textViewLoginPrivacyPolicy;

  /**
   * Only bind calls this, passing the views in the order it resolved them.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LinearLayoutLoginFbLogin,
      @NonNull LinearLayout LinearLayoutLoginGoogleLogin,
      @NonNull LinearLayout LinearLayoutLoginLineLogin,
      @NonNull ConstraintLayout constrainLayoutLoginFragmentContent,
      @NonNull ConstraintLayout constraintLayoutLoginChooseLoginFunView,
      @NonNull ImageView imageViewLoginBackground, @NonNull ImageView imageViewLoginContext,
      @NonNull ImageView imageViewLoginSecTitle, @NonNull ImageView imageViewLoginTitle,
      @NonNull IncludeLoadingviewBinding includeLoginLoadingView,
      @NonNull LinearLayout linearLayoutLoginSkipLogin,
      @NonNull LoginButton loginButtonLoginFbLogin,
      @NonNull com.linecorp.linesdk.widget.LoginButton loginButtonLoginLineLogin,
      @NonNull SignInButton signInButtonLoginGoogleLogin,
      @NonNull TextView textViewLoginPrivacyPolicy) {
    this.rootView = rootView;
    this.LinearLayoutLoginFbLogin = LinearLayoutLoginFbLogin;
    this.LinearLayoutLoginGoogleLogin = LinearLayoutLoginGoogleLogin;
    this.LinearLayoutLoginLineLogin = LinearLayoutLoginLineLogin;
    this.constrainLayoutLoginFragmentContent = constrainLayoutLoginFragmentContent;
    this.constraintLayoutLoginChooseLoginFunView = constraintLayoutLoginChooseLoginFunView;
    this.imageViewLoginBackground = imageViewLoginBackground;
    this.imageViewLoginContext = imageViewLoginContext;
    this.imageViewLoginSecTitle = imageViewLoginSecTitle;
    this.imageViewLoginTitle = imageViewLoginTitle;
    this.includeLoginLoadingView = includeLoginLoadingView;
    this.linearLayoutLoginSkipLogin = linearLayoutLoginSkipLogin;
    this.loginButtonLoginFbLogin = loginButtonLoginFbLogin;
    this.loginButtonLoginLineLogin = loginButtonLoginLineLogin;
    this.signInButtonLoginGoogleLogin = signInButtonLoginGoogleLogin;
    this.textViewLoginPrivacyPolicy = textViewLoginPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's own root; attaching, if asked for, is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.LinearLayout_login_fbLogin;
      // findViewById searches rootView and all its descendants, so ids inside the included layout
      // can also be matched from here; with a duplicated id, the first view found is the one
      // bound.
      LinearLayout LinearLayoutLoginFbLogin = rootView.findViewById(id);
      if (LinearLayoutLoginFbLogin == null) {
        break missingId;
      }

      id = R.id.LinearLayout_login_googleLogin;
      LinearLayout LinearLayoutLoginGoogleLogin = rootView.findViewById(id);
      if (LinearLayoutLoginGoogleLogin == null) {
        break missingId;
      }

      id = R.id.LinearLayout_login_lineLogin;
      LinearLayout LinearLayoutLoginLineLogin = rootView.findViewById(id);
      if (LinearLayoutLoginLineLogin == null) {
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
      // Looked up as a plain View, since only its presence is checked here before it goes to the
      // nested bind.
      View includeLoginLoadingView = rootView.findViewById(id);
      if (includeLoginLoadingView == null) {
        break missingId;
      }
      // The nested bind receives only the included root; whatever views it needs are checked
      // inside that class, and its failure would surface from there.
      IncludeLoadingviewBinding binding_includeLoginLoadingView = IncludeLoadingviewBinding.bind(includeLoginLoadingView);

      id = R.id.linearLayout_login_skipLogin;
      LinearLayout linearLayoutLoginSkipLogin = rootView.findViewById(id);
      if (linearLayoutLoginSkipLogin == null) {
        break missingId;
      }

      id = R.id.loginButton_login_fbLogin;
      // The inferred type is the com.facebook LoginButton, so a view under this id of any other
      // class, such as the com.linecorp LoginButton, throws ClassCastException.
      LoginButton loginButtonLoginFbLogin = rootView.findViewById(id);
      if (loginButtonLoginFbLogin == null) {
        break missingId;
      }

      id = R.id.loginButton_login_lineLogin;
      // Same simple name as the field above but a different class, so this assignment casts to the
      // com.linecorp widget type.
      com.linecorp.linesdk.widget.LoginButton loginButtonLoginLineLogin = rootView.findViewById(id);
      if (loginButtonLoginLineLogin == null) {
        break missingId;
      }

      id = R.id.signInButton_login_googleLogin;
      // A view under this id that is not a SignInButton fails at this assignment with
      // ClassCastException.
      SignInButton signInButtonLoginGoogleLogin = rootView.findViewById(id);
      if (signInButtonLoginGoogleLogin == null) {
        break missingId;
      }

      id = R.id.textView_login_privacyPolicy;
      TextView textViewLoginPrivacyPolicy = rootView.findViewById(id);
      if (textViewLoginPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only with all fifteen views present; the cast of the root to ConstraintLayout can
      // still throw ClassCastException at this point.
      return new ActivityLoginBinding((ConstraintLayout) rootView, LinearLayoutLoginFbLogin,
          LinearLayoutLoginGoogleLogin, LinearLayoutLoginLineLogin,
          constrainLayoutLoginFragmentContent, constraintLayoutLoginChooseLoginFunView,
          imageViewLoginBackground, imageViewLoginContext, imageViewLoginSecTitle,
          imageViewLoginTitle, binding_includeLoginLoadingView, linearLayoutLoginSkipLogin,
          loginButtonLoginFbLogin, loginButtonLoginLineLogin, signInButtonLoginGoogleLogin,
          textViewLoginPrivacyPolicy);
    }
    // Only the first absent view is reported: if both the Google and LINE containers were missing,
    // the message names LinearLayout_login_googleLogin, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means the private constructor never receives a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
