/*
 * Looks up the sign-in screen's views under the given root, assigns them to SsoLoginActivity's
 * fields and routes every click target to the activity's single onViewClicked handler. Binding
 * happens once, in a constructor. unbind later reverses it by clearing the activity's fields and
 * detaching each listener. The click views are kept in private fields of this object only so that
 * unbind can reach them. After unbind the object holds nothing and cannot be used again.
 */
package co.evsaren.hiking.hikingbiji.ui.sso;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the sign-in screen's fifteen views and its eleven click targets. The Kotlin lateinit
 * properties expose public backing fields, which are assigned here directly.
 */
public class SsoLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that the bindings are
   * gone.
   */
  private SsoLoginActivity target;

  /**
   * This and the View fields below hold the click targets, some of which have no field on the
   * activity, so that unbind can remove their listeners.
   */
  private View imageSsoLoginLineView;

  private View imageSsoLoginFacebookView;

  private View imageSsoLoginGoogleView;

  private View imageSsoLoginAppleView;

  private View linearLayoutLoginSkipLoginView;

  private View linkRegisterView;

  private View linkForgetPasswordView;

  private View linkH2uPrivacyView;

  private View textviewSkipFirstView;

  private View ssoDescriptionLinkView;

  private View linearLayoutLoginButtonView;

  /**
   * Must run on the main thread, as must the other constructor.
   */
  @UiThread
  public SsoLoginActivity_ViewBinding(SsoLoginActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. A missing id or a view of the wrong class throws at
   * once, with the quoted description naming the field or method, so a layout change fails here
   * rather than at first use.
   */
  @UiThread
  public SsoLoginActivity_ViewBinding(final SsoLoginActivity target, View source) {
    this.target = target;

    // Reused for each click target: it holds the found view while its listener is attached and its
    // reference is copied to a field.
    View view;
    target.constraintLayoutLoginSplash = Utils.findRequiredViewAsType(source, R.id.constraintLayout_login_splash, "field 'constraintLayoutLoginSplash'", ConstraintLayout.class);
    target.constraintLayoutLoginLogo = Utils.findRequiredViewAsType(source, R.id.constraintLayout_login_logo, "field 'constraintLayoutLoginLogo'", ConstraintLayout.class);
    target.constraintLayoutLoginFunction = Utils.findRequiredViewAsType(source, R.id.constraintLayout_login_function, "field 'constraintLayoutLoginFunction'", ConstraintLayout.class);
    target.textInputAccount = Utils.findRequiredViewAsType(source, R.id.textinput_login_account, "field 'textInputAccount'", TextInputEditText.class);
    target.textInputPassword = Utils.findRequiredViewAsType(source, R.id.textinput_login_password, "field 'textInputPassword'", TextInputEditText.class);
    target.textInputLayoutAccount = Utils.findRequiredViewAsType(source, R.id.textinputlayout_login_account, "field 'textInputLayoutAccount'", TextInputLayout.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.textinputlayout_login_password, "field 'textInputLayoutPassword'", TextInputLayout.class);
    // The privacy link is both a field and a click target. It is found once, cast to TextView for
    // the field, and the plain View keeps the listener.
    view = Utils.findRequiredView(source, R.id.link_h2u_privacy, "field 'textViewLinkPrivacy' and method 'onViewClicked'");
    target.textViewLinkPrivacy = Utils.castView(view, R.id.link_h2u_privacy, "field 'textViewLinkPrivacy'", TextView.class);
    linkH2uPrivacyView = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sso_description_link, "field 'textViewSsoDescriptionLink' and method 'onViewClicked'");
    target.textViewSsoDescriptionLink = Utils.castView(view, R.id.sso_description_link, "field 'textViewSsoDescriptionLink'", TextView.class);
    ssoDescriptionLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned; no listener is attached to them here.
    target.checkboxRememberAccount = Utils.findRequiredViewAsType(source, R.id.checkbox_remember_account, "field 'checkboxRememberAccount'", CheckBox.class);
    target.buttonSsoLogin = Utils.findRequiredViewAsType(source, R.id.button_sso_login, "field 'buttonSsoLogin'", Button.class);
    target.progressBarLoadingView = Utils.findRequiredViewAsType(source, R.id.progressBar_loadingview, "field 'progressBarLoadingView'", ProgressBar.class);
    target.loginButtonFbLogin = Utils.findRequiredViewAsType(source, R.id.button_sso_login_facebook, "field 'loginButtonFbLogin'", LoginButton.class);
    target.loginButtonGoogleLogin = Utils.findRequiredViewAsType(source, R.id.button_sso_login_google, "field 'loginButtonGoogleLogin'", SignInButton.class);
    // Written out in full because LoginButton already refers to the Facebook class imported above.
    target.loginButtonLineLogin = Utils.findRequiredViewAsType(source, R.id.button_sso_login_line, "field 'loginButtonLineLogin'", com.linecorp.linesdk.widget.LoginButton.class);
    // The image buttons and links from here on get only a listener and no activity field, so the
    // stored View is the only reference to them.
    view = Utils.findRequiredView(source, R.id.image_sso_login_line, "method 'onViewClicked'");
    imageSsoLoginLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every target calls the same onViewClicked with the tapped view, so the handler can tell
        // them apart only by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sso_login_facebook, "method 'onViewClicked'");
    imageSsoLoginFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sso_login_google, "method 'onViewClicked'");
    imageSsoLoginGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_sso_login_apple, "method 'onViewClicked'");
    imageSsoLoginAppleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_login_skipLogin, "method 'onViewClicked'");
    linearLayoutLoginSkipLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_register, "method 'onViewClicked'");
    linkRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_forget_password, "method 'onViewClicked'");
    linkForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_skip_first, "method 'onViewClicked'");
    textviewSkipFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the eleventh and last click target; after it, every view in unbind's listener list
    // has a listener.
    view = Utils.findRequiredView(source, R.id.LinearLayout_login_button, "method 'onViewClicked'");
    linearLayoutLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SsoLoginActivity target = this.target;
    // A second unbind() fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; from here on this object keeps no reference to the activity.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so nothing outside the view
    // tree keeps them after unbind.
    target.constraintLayoutLoginSplash = null;
    target.constraintLayoutLoginLogo = null;
    target.constraintLayoutLoginFunction = null;
    target.textInputAccount = null;
    target.textInputPassword = null;
    target.textInputLayoutAccount = null;
    target.textInputLayoutPassword = null;
    target.textViewLinkPrivacy = null;
    target.textViewSsoDescriptionLink = null;
    target.checkboxRememberAccount = null;
    target.buttonSsoLogin = null;
    target.progressBarLoadingView = null;
    target.loginButtonFbLogin = null;
    target.loginButtonGoogleLogin = null;
    target.loginButtonLineLogin = null;

    // The anonymous listeners capture target, so they are removed to release it.
    imageSsoLoginLineView.setOnClickListener(null);
    imageSsoLoginLineView = null;
    imageSsoLoginFacebookView.setOnClickListener(null);
    imageSsoLoginFacebookView = null;
    imageSsoLoginGoogleView.setOnClickListener(null);
    imageSsoLoginGoogleView = null;
    imageSsoLoginAppleView.setOnClickListener(null);
    imageSsoLoginAppleView = null;
    linearLayoutLoginSkipLoginView.setOnClickListener(null);
    linearLayoutLoginSkipLoginView = null;
    linkRegisterView.setOnClickListener(null);
    linkRegisterView = null;
    linkForgetPasswordView.setOnClickListener(null);
    linkForgetPasswordView = null;
    linkH2uPrivacyView.setOnClickListener(null);
    linkH2uPrivacyView = null;
    textviewSkipFirstView.setOnClickListener(null);
    textviewSkipFirstView = null;
    ssoDescriptionLinkView.setOnClickListener(null);
    ssoDescriptionLinkView = null;
    linearLayoutLoginButtonView.setOnClickListener(null);
    linearLayoutLoginButtonView = null;
  }
}
