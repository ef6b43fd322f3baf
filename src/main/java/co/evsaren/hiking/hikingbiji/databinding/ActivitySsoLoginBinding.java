/*
 * Creates typed references to the views of the activity_sso_login layout: Material text fields,
 * plain widgets and sign-in buttons from the Facebook, Google Play services and LINE libraries.
 * inflate builds the view tree and passes its root to bind. bind looks up thirty-two child views
 * by id in a fixed order and throws a NullPointerException naming the first one that is absent.
 * Only when all are found does bind call the private constructor, so every public field is final
 * and non-null once an instance exists, and getRoot exposes the top ConstraintLayout that holds
 * them.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private; getRoot is the one method the
 * ViewBinding contract asks for.
 */
public final class ActivitySsoLoginBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout there; it is
   * reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the capital L of its id, LinearLayout_login_button, so it is the only field
   * here that starts with an uppercase letter.
   */
  @NonNull
  public final LinearLayout LinearLayoutLoginButton;

  @NonNull
  public final Button buttonSsoLogin;

  /**
   * The simple name LoginButton resolves to the Facebook widget through the import. Two imported
   * classes cannot share one simple name, so the LINE button below has to be written out in full.
   */
  @NonNull
  public final LoginButton buttonSsoLoginFacebook;

  /**
   * The Google Play services sign-in widget, looked up under R.id.button_sso_login_google.
   */
  @NonNull
  public final SignInButton buttonSsoLoginGoogle;

  /**
   * Fully qualified because of the LoginButton name clash with the Facebook import; it is looked
   * up under R.id.button_sso_login_line.
   */
  @NonNull
  public final com.linecorp.linesdk.widget.LoginButton buttonSsoLoginLine;

  @NonNull
  public final CardView cardViewRegister;

  @NonNull
  public final CheckBox checkboxRememberAccount;

  @NonNull
  public final ConstraintLayout constraintLayoutLoginFunction;

  @NonNull
  public final ConstraintLayout constraintLayoutLoginLogo;

  @NonNull
  public final ConstraintLayout constraintLayoutLoginSplash;

  /**
   * Apple has only an image view here and no library button field, while Facebook, Google and LINE
   * each have both an image view and a login widget.
   */
  @NonNull
  public final ImageView imageSsoLoginApple;

  @NonNull
  public final ImageView imageSsoLoginFacebook;

  @NonNull
  public final ImageView imageSsoLoginGoogle;

  @NonNull
  public final ImageView imageSsoLoginLine;

  @NonNull
  public final ImageView imageViewLoginBackground;

  @NonNull
  public final ImageView imageViewLoginContext;

  @NonNull
  public final ImageView imageViewLoginSecTitle;

  @NonNull
  public final ImageView imageViewLoginTitle;

  @NonNull
  public final LinearLayout linearLayoutLoginSkipLogin;

  @NonNull
  public final LinearLayout linearLayoutRegister;

  @NonNull
  public final TextView linkForgetPassword;

  @NonNull
  public final TextView linkH2uPrivacy;

  @NonNull
  public final TextView linkRegister;

  @NonNull
  public final ProgressBar progressBarLoadingview;

  @NonNull
  public final ScrollView scrollviewLogin;

  @NonNull
  public final TextView ssoDescriptionLink;

  /**
   * Each TextInputEditText has a matching TextInputLayout field under its own id, so the layout
   * must contain both the field and its wrapper, or bind fails.
   */
  @NonNull
  public final TextInputEditText textinputLoginAccount;

  @NonNull
  public final TextInputEditText textinputLoginPassword;

  @NonNull
  public final TextInputLayout textinputlayoutLoginAccount;

  @NonNull
  public final TextInputLayout textinputlayoutLoginPassword;

  @NonNull
  public final TextView textviewSkipFirst;

  /**
   * Shares the id name top_bar with the forget-password layout. Lookups run inside rootView only,
   * so each binding finds the bar in its own tree.
   */
  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Parameter order must match the argument order in bind's return statement. Many parameters
   * share a type (ImageView, TextView, ConstraintLayout, LinearLayout), so swapping two would
   * still compile and wire the wrong view to a field.
   */
  private ActivitySsoLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LinearLayoutLoginButton, @NonNull Button buttonSsoLogin,
      @NonNull LoginButton buttonSsoLoginFacebook, @NonNull SignInButton buttonSsoLoginGoogle,
      @NonNull com.linecorp.linesdk.widget.LoginButton buttonSsoLoginLine,
      @NonNull CardView cardViewRegister,
      @NonNull CheckBox checkboxRememberAccount,
      @NonNull ConstraintLayout constraintLayoutLoginFunction,
      @NonNull ConstraintLayout constraintLayoutLoginLogo,
      @NonNull ConstraintLayout constraintLayoutLoginSplash, @NonNull ImageView imageSsoLoginApple,
      @NonNull ImageView imageSsoLoginFacebook, @NonNull ImageView imageSsoLoginGoogle,
      @NonNull ImageView imageSsoLoginLine, @NonNull ImageView imageViewLoginBackground,
      @NonNull ImageView imageViewLoginContext, @NonNull ImageView imageViewLoginSecTitle,
      @NonNull ImageView imageViewLoginTitle, @NonNull LinearLayout linearLayoutLoginSkipLogin,
      @NonNull LinearLayout linearLayoutRegister, @NonNull TextView linkForgetPassword,
      @NonNull TextView linkH2uPrivacy, @NonNull TextView linkRegister,
      @NonNull ProgressBar progressBarLoadingview, @NonNull ScrollView scrollviewLogin,
      @NonNull TextView ssoDescriptionLink, @NonNull TextInputEditText textinputLoginAccount,
      @NonNull TextInputEditText textinputLoginPassword,
      @NonNull TextInputLayout textinputlayoutLoginAccount,
      @NonNull TextInputLayout textinputlayoutLoginPassword, @NonNull TextView textviewSkipFirst,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.LinearLayoutLoginButton = LinearLayoutLoginButton;
    this.buttonSsoLogin = buttonSsoLogin;
    this.buttonSsoLoginFacebook = buttonSsoLoginFacebook;
    this.buttonSsoLoginGoogle = buttonSsoLoginGoogle;
    this.buttonSsoLoginLine = buttonSsoLoginLine;
    this.cardViewRegister = cardViewRegister;
    this.checkboxRememberAccount = checkboxRememberAccount;
    this.constraintLayoutLoginFunction = constraintLayoutLoginFunction;
    this.constraintLayoutLoginLogo = constraintLayoutLoginLogo;
    this.constraintLayoutLoginSplash = constraintLayoutLoginSplash;
    this.imageSsoLoginApple = imageSsoLoginApple;
    this.imageSsoLoginFacebook = imageSsoLoginFacebook;
    this.imageSsoLoginGoogle = imageSsoLoginGoogle;
    this.imageSsoLoginLine = imageSsoLoginLine;
    this.imageViewLoginBackground = imageViewLoginBackground;
    this.imageViewLoginContext = imageViewLoginContext;
    this.imageViewLoginSecTitle = imageViewLoginSecTitle;
    this.imageViewLoginTitle = imageViewLoginTitle;
    this.linearLayoutLoginSkipLogin = linearLayoutLoginSkipLogin;
    this.linearLayoutRegister = linearLayoutRegister;
    this.linkForgetPassword = linkForgetPassword;
    this.linkH2uPrivacy = linkH2uPrivacy;
    this.linkRegister = linkRegister;
    this.progressBarLoadingview = progressBarLoadingview;
    this.scrollviewLogin = scrollviewLogin;
    this.ssoDescriptionLink = ssoDescriptionLink;
    this.textinputLoginAccount = textinputLoginAccount;
    this.textinputLoginPassword = textinputLoginPassword;
    this.textinputlayoutLoginAccount = textinputlayoutLoginAccount;
    this.textinputlayoutLoginPassword = textinputlayoutLoginPassword;
    this.textviewSkipFirst = textviewSkipFirst;
    this.topBar = topBar;
  }

  /**
   * After inflate with attachToParent true, this is the child already added to that parent, not
   * the parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is not
    // attached; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the returned View is the layout's own root rather than the
    // parent; bind therefore receives the right view either way. Given a parent, its layout params
    // still apply to the root.
    View root = inflater.inflate(R.layout.activity_sso_login, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsoLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this block and falls through to the throw at its end, with id still holding
    // the failed lookup. The return inside the block is the only way out on success.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first in this
      // order is named. For example, if both the checkbox and the top bar are absent, the checkbox
      // id is reported.
      id = R.id.LinearLayout_login_button;
      LinearLayout LinearLayoutLoginButton = rootView.findViewById(id);
      if (LinearLayoutLoginButton == null) {
        break missingId;
      }

      id = R.id.button_sso_login;
      Button buttonSsoLogin = rootView.findViewById(id);
      if (buttonSsoLogin == null) {
        break missingId;
      }

      id = R.id.button_sso_login_facebook;
      // findViewById is generic, so this assignment compiles for any View. If the view under this
      // id has a different class, the cast throws ClassCastException here instead of returning
      // null, and the null check only catches an absent id.
      LoginButton buttonSsoLoginFacebook = rootView.findViewById(id);
      if (buttonSsoLoginFacebook == null) {
        break missingId;
      }

      id = R.id.button_sso_login_google;
      SignInButton buttonSsoLoginGoogle = rootView.findViewById(id);
      if (buttonSsoLoginGoogle == null) {
        break missingId;
      }

      id = R.id.button_sso_login_line;
      // The same rule holds for the LINE widget: an id pointing at another view class fails with
      // ClassCastException, not with the missing-view message.
      com.linecorp.linesdk.widget.LoginButton buttonSsoLoginLine = rootView.findViewById(id);
      if (buttonSsoLoginLine == null) {
        break missingId;
      }

      id = R.id.cardView_register;
      CardView cardViewRegister = rootView.findViewById(id);
      if (cardViewRegister == null) {
        break missingId;
      }

      id = R.id.checkbox_remember_account;
      CheckBox checkboxRememberAccount = rootView.findViewById(id);
      if (checkboxRememberAccount == null) {
        break missingId;
      }

      id = R.id.constraintLayout_login_function;
      ConstraintLayout constraintLayoutLoginFunction = rootView.findViewById(id);
      if (constraintLayoutLoginFunction == null) {
        break missingId;
      }

      id = R.id.constraintLayout_login_logo;
      ConstraintLayout constraintLayoutLoginLogo = rootView.findViewById(id);
      if (constraintLayoutLoginLogo == null) {
        break missingId;
      }

      id = R.id.constraintLayout_login_splash;
      ConstraintLayout constraintLayoutLoginSplash = rootView.findViewById(id);
      if (constraintLayoutLoginSplash == null) {
        break missingId;
      }

      id = R.id.image_sso_login_apple;
      ImageView imageSsoLoginApple = rootView.findViewById(id);
      if (imageSsoLoginApple == null) {
        break missingId;
      }

      id = R.id.image_sso_login_facebook;
      ImageView imageSsoLoginFacebook = rootView.findViewById(id);
      if (imageSsoLoginFacebook == null) {
        break missingId;
      }

      id = R.id.image_sso_login_google;
      ImageView imageSsoLoginGoogle = rootView.findViewById(id);
      if (imageSsoLoginGoogle == null) {
        break missingId;
      }

      id = R.id.image_sso_login_line;
      ImageView imageSsoLoginLine = rootView.findViewById(id);
      if (imageSsoLoginLine == null) {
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

      id = R.id.linearLayout_login_skipLogin;
      LinearLayout linearLayoutLoginSkipLogin = rootView.findViewById(id);
      if (linearLayoutLoginSkipLogin == null) {
        break missingId;
      }

      id = R.id.linearLayout_register;
      LinearLayout linearLayoutRegister = rootView.findViewById(id);
      if (linearLayoutRegister == null) {
        break missingId;
      }

      id = R.id.link_forget_password;
      TextView linkForgetPassword = rootView.findViewById(id);
      if (linkForgetPassword == null) {
        break missingId;
      }

      id = R.id.link_h2u_privacy;
      TextView linkH2uPrivacy = rootView.findViewById(id);
      if (linkH2uPrivacy == null) {
        break missingId;
      }

      id = R.id.link_register;
      TextView linkRegister = rootView.findViewById(id);
      if (linkRegister == null) {
        break missingId;
      }

      id = R.id.progressBar_loadingview;
      ProgressBar progressBarLoadingview = rootView.findViewById(id);
      if (progressBarLoadingview == null) {
        break missingId;
      }

      id = R.id.scrollview_login;
      ScrollView scrollviewLogin = rootView.findViewById(id);
      if (scrollviewLogin == null) {
        break missingId;
      }

      id = R.id.sso_description_link;
      TextView ssoDescriptionLink = rootView.findViewById(id);
      if (ssoDescriptionLink == null) {
        break missingId;
      }

      id = R.id.textinput_login_account;
      TextInputEditText textinputLoginAccount = rootView.findViewById(id);
      if (textinputLoginAccount == null) {
        break missingId;
      }

      id = R.id.textinput_login_password;
      TextInputEditText textinputLoginPassword = rootView.findViewById(id);
      if (textinputLoginPassword == null) {
        break missingId;
      }

      id = R.id.textinputlayout_login_account;
      TextInputLayout textinputlayoutLoginAccount = rootView.findViewById(id);
      if (textinputlayoutLoginAccount == null) {
        break missingId;
      }

      id = R.id.textinputlayout_login_password;
      TextInputLayout textinputlayoutLoginPassword = rootView.findViewById(id);
      if (textinputlayoutLoginPassword == null) {
        break missingId;
      }

      id = R.id.textview_skip_first;
      TextView textviewSkipFirst = rootView.findViewById(id);
      if (textviewSkipFirst == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all thirty-two ids were found.
      id = R.id.top_bar;
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here even after every lookup has passed.
      return new ActivitySsoLoginBinding((ConstraintLayout) rootView, LinearLayoutLoginButton,
          buttonSsoLogin, buttonSsoLoginFacebook, buttonSsoLoginGoogle, buttonSsoLoginLine,
          cardViewRegister, checkboxRememberAccount, constraintLayoutLoginFunction,
          constraintLayoutLoginLogo, constraintLayoutLoginSplash, imageSsoLoginApple,
          imageSsoLoginFacebook, imageSsoLoginGoogle, imageSsoLoginLine, imageViewLoginBackground,
          imageViewLoginContext, imageViewLoginSecTitle, imageViewLoginTitle,
          linearLayoutLoginSkipLogin, linearLayoutRegister, linkForgetPassword, linkH2uPrivacy,
          linkRegister, progressBarLoadingview, scrollviewLogin, ssoDescriptionLink,
          textinputLoginAccount, textinputLoginPassword, textinputlayoutLoginAccount,
          textinputlayoutLoginPassword, textviewSkipFirst, topBar);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing password
    // field is reported with a name ending in id/textinput_login_password rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, whose message is the fixed prefix
    // joined to that resource name. No partly filled binding is ever returned to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
