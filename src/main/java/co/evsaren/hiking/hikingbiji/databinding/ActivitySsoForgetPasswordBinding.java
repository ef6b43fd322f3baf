/*
 * Creates typed references to the views of the activity_sso_forget_password layout, so callers can
 * reach them without doing their own lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind finds each required child by id and stops at the first missing one
 * with a NullPointerException naming that id. A successful bind passes the root and all thirteen
 * children to the private constructor, so each public field is set once and stays non-null for the
 * life of the object.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private; getRoot is the one method the
 * ViewBinding contract asks for.
 */
public final class ActivitySsoForgetPasswordBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout there; it is
   * reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSsoSend;

  @NonNull
  public final ImageView imageViewBackButton;

  @NonNull
  public final LinearLayout linearlayoutEmail;

  @NonNull
  public final LinearLayout linearlayoutPhone;

  @NonNull
  public final Spinner spinnerCountryCode;

  @NonNull
  public final TextInputEditText textinputAccount;

  @NonNull
  public final TextInputEditText textinputEmail;

  @NonNull
  public final TextInputEditText textinputPhoneNumber;

  @NonNull
  public final TextInputLayout textinputlayoutAccount;

  @NonNull
  public final TextInputLayout textinputlayoutEmail;

  @NonNull
  public final TextInputLayout textinputlayoutPhoneNumber;

  @NonNull
  public final TextView textviewSwitch;

  /**
   * Looked up under R.id.top_bar, the same id name the login binding uses. Lookups run inside this
   * root only, so each binding gets the bar from its own tree.
   */
  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Reached only from bind once every lookup has succeeded, so no argument is null here. It stores
   * references and does no checks of its own.
   */
  private ActivitySsoForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSsoSend, @NonNull ImageView imageViewBackButton,
      @NonNull LinearLayout linearlayoutEmail, @NonNull LinearLayout linearlayoutPhone,
      @NonNull Spinner spinnerCountryCode, @NonNull TextInputEditText textinputAccount,
      @NonNull TextInputEditText textinputEmail, @NonNull TextInputEditText textinputPhoneNumber,
      @NonNull TextInputLayout textinputlayoutAccount,
      @NonNull TextInputLayout textinputlayoutEmail,
      @NonNull TextInputLayout textinputlayoutPhoneNumber, @NonNull TextView textviewSwitch,
      @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.buttonSsoSend = buttonSsoSend;
    this.imageViewBackButton = imageViewBackButton;
    this.linearlayoutEmail = linearlayoutEmail;
    this.linearlayoutPhone = linearlayoutPhone;
    this.spinnerCountryCode = spinnerCountryCode;
    this.textinputAccount = textinputAccount;
    this.textinputEmail = textinputEmail;
    this.textinputPhoneNumber = textinputPhoneNumber;
    this.textinputlayoutAccount = textinputlayoutAccount;
    this.textinputlayoutEmail = textinputlayoutEmail;
    this.textinputlayoutPhoneNumber = textinputlayoutPhoneNumber;
    this.textviewSwitch = textviewSwitch;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // After inflate with attachToParent true, this is the child already added to that parent, not
    // the parent itself.
    return rootView;
  }

  @NonNull
  public static ActivitySsoForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is not
    // attached; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsoForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the returned View is the layout's own root rather than the
    // parent; bind therefore receives the right view either way. Given a parent, its layout params
    // still apply to the root.
    View root = inflater.inflate(R.layout.activity_sso_forget_password, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsoForgetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break leaves this block and falls through to the throw below, with id still holding the
    // lookup that failed. The return inside the block is the only way out on success.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing only the first in this
      // order is reported. findViewById also matches rootView itself if it carries the id.
      id = R.id.button_sso_send;
      Button buttonSsoSend = rootView.findViewById(id);
      if (buttonSsoSend == null) {
        break missingId;
      }

      id = R.id.imageView_backButton;
      ImageView imageViewBackButton = rootView.findViewById(id);
      if (imageViewBackButton == null) {
        break missingId;
      }

      id = R.id.linearlayout_email;
      LinearLayout linearlayoutEmail = rootView.findViewById(id);
      if (linearlayoutEmail == null) {
        break missingId;
      }

      id = R.id.linearlayout_phone;
      LinearLayout linearlayoutPhone = rootView.findViewById(id);
      if (linearlayoutPhone == null) {
        break missingId;
      }

      id = R.id.spinner_country_code;
      Spinner spinnerCountryCode = rootView.findViewById(id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.textinput_account;
      TextInputEditText textinputAccount = rootView.findViewById(id);
      if (textinputAccount == null) {
        break missingId;
      }

      id = R.id.textinput_email;
      TextInputEditText textinputEmail = rootView.findViewById(id);
      if (textinputEmail == null) {
        break missingId;
      }

      id = R.id.textinput_phone_number;
      TextInputEditText textinputPhoneNumber = rootView.findViewById(id);
      if (textinputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textinputlayout_account;
      TextInputLayout textinputlayoutAccount = rootView.findViewById(id);
      if (textinputlayoutAccount == null) {
        break missingId;
      }

      id = R.id.textinputlayout_email;
      TextInputLayout textinputlayoutEmail = rootView.findViewById(id);
      if (textinputlayoutEmail == null) {
        break missingId;
      }

      id = R.id.textinputlayout_phone_number;
      TextInputLayout textinputlayoutPhoneNumber = rootView.findViewById(id);
      if (textinputlayoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textview_switch;
      TextView textviewSwitch = rootView.findViewById(id);
      if (textviewSwitch == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here even after every lookup has passed.
      return new ActivitySsoForgetPasswordBinding((ConstraintLayout) rootView, buttonSsoSend,
          imageViewBackButton, linearlayoutEmail, linearlayoutPhone, spinnerCountryCode,
          textinputAccount, textinputEmail, textinputPhoneNumber, textinputlayoutAccount,
          textinputlayoutEmail, textinputlayoutPhoneNumber, textviewSwitch, topBar);
    }
    // getResourceName turns the integer id into its package:type/entry name, so a missing send
    // button is reported with a name ending in id/button_sso_send rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, whose message is the fixed prefix
    // joined to that resource name; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
