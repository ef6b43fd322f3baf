/*
 * Binds the views of the activity_sso_register layout into typed, non-null fields, so callers
 * reach them without repeated id lookups. Both inflate overloads build the view tree from the
 * layout and hand its root to bind. bind looks up each required id in a fixed order and builds the
 * binding only when all thirteen child views are found. Otherwise it throws, naming the first id
 * it could not find. Every reference is final and set once in the private constructor, so one
 * binding always describes exactly one inflated tree.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySsoRegisterBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, as the ViewBinding interface requires. bind
   * casts the inflated root to ConstraintLayout, so a layout with any other root type fails with a
   * ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSsoNext;

  @NonNull
  public final CardView cardViewRegister;

  @NonNull
  public final CheckBox checkboxH2uPrivacy;

  @NonNull
  public final ImageView imageViewBackButton;

  @NonNull
  public final LinearLayout linearLayoutRegister;

  @NonNull
  public final TextView linkH2uPrivacy;

  @NonNull
  public final Spinner spinnerCountryCode;

  @NonNull
  public final TextInputEditText textinputPhoneNumber;

  @NonNull
  public final TextInputEditText textinputRecommendCode;

  @NonNull
  public final TextInputEditText textinputUsername;

  @NonNull
  public final TextInputLayout textinputlayoutPhoneNumber;

  @NonNull
  public final TextInputLayout textinputlayoutUsername;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling it.
   */
  private ActivitySsoRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSsoNext, @NonNull CardView cardViewRegister,
      @NonNull CheckBox checkboxH2uPrivacy, @NonNull ImageView imageViewBackButton,
      @NonNull LinearLayout linearLayoutRegister, @NonNull TextView linkH2uPrivacy,
      @NonNull Spinner spinnerCountryCode, @NonNull TextInputEditText textinputPhoneNumber,
      @NonNull TextInputEditText textinputRecommendCode,
      @NonNull TextInputEditText textinputUsername,
      @NonNull TextInputLayout textinputlayoutPhoneNumber,
      @NonNull TextInputLayout textinputlayoutUsername, @NonNull ConstraintLayout topBar) {
    this.rootView = rootView;
    this.buttonSsoNext = buttonSsoNext;
    this.cardViewRegister = cardViewRegister;
    this.checkboxH2uPrivacy = checkboxH2uPrivacy;
    this.imageViewBackButton = imageViewBackButton;
    this.linearLayoutRegister = linearLayoutRegister;
    this.linkH2uPrivacy = linkH2uPrivacy;
    this.spinnerCountryCode = spinnerCountryCode;
    this.textinputPhoneNumber = textinputPhoneNumber;
    this.textinputRecommendCode = textinputRecommendCode;
    this.textinputUsername = textinputUsername;
    this.textinputlayoutPhoneNumber = textinputlayoutPhoneNumber;
    this.textinputlayoutUsername = textinputlayoutUsername;
    this.topBar = topBar;
  }

  /**
   * Returns the same root object that was passed to bind, so whatever displays it shows the tree
   * whose children the public fields point to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root stays detached
   * until the caller places it.
   */
  @NonNull
  public static ActivitySsoRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate only to supply layout params, with attachToRoot fixed to
   * false; the explicit addView then attaches it. This way bind always gets the inflated root, not
   * the parent that inflate would return if it attached the view itself. Passing attachToParent
   * true requires a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ActivitySsoRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sso_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so rootView should be the root of this
   * layout. If an id matches a view of another widget type, the generic lookup fails with a
   * ClassCastException at the assignment rather than with the missing-view message.
   */
  @NonNull
  public static ActivitySsoRegisterBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step stores the id before looking it up, so a null result breaks out with id still
    // naming that view. Because the order is fixed, if both cardView_register and top_bar are
    // absent, the message names cardView_register.
    missingId: {
      id = R.id.button_sso_next;
      Button buttonSsoNext = rootView.findViewById(id);
      if (buttonSsoNext == null) {
        break missingId;
      }

      id = R.id.cardView_register;
      CardView cardViewRegister = rootView.findViewById(id);
      if (cardViewRegister == null) {
        break missingId;
      }

      id = R.id.checkbox_h2u_privacy;
      CheckBox checkboxH2uPrivacy = rootView.findViewById(id);
      if (checkboxH2uPrivacy == null) {
        break missingId;
      }

      id = R.id.imageView_backButton;
      ImageView imageViewBackButton = rootView.findViewById(id);
      if (imageViewBackButton == null) {
        break missingId;
      }

      id = R.id.linearLayout_register;
      LinearLayout linearLayoutRegister = rootView.findViewById(id);
      if (linearLayoutRegister == null) {
        break missingId;
      }

      id = R.id.link_h2u_privacy;
      TextView linkH2uPrivacy = rootView.findViewById(id);
      if (linkH2uPrivacy == null) {
        break missingId;
      }

      id = R.id.spinner_country_code;
      Spinner spinnerCountryCode = rootView.findViewById(id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.textinput_phone_number;
      TextInputEditText textinputPhoneNumber = rootView.findViewById(id);
      if (textinputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textinput_recommend_code;
      TextInputEditText textinputRecommendCode = rootView.findViewById(id);
      if (textinputRecommendCode == null) {
        break missingId;
      }

      id = R.id.textinput_username;
      TextInputEditText textinputUsername = rootView.findViewById(id);
      if (textinputUsername == null) {
        break missingId;
      }

      id = R.id.textinputlayout_phone_number;
      TextInputLayout textinputlayoutPhoneNumber = rootView.findViewById(id);
      if (textinputlayoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textinputlayout_username;
      TextInputLayout textinputlayoutUsername = rootView.findViewById(id);
      if (textinputlayoutUsername == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned a view.
      return new ActivitySsoRegisterBinding((ConstraintLayout) rootView, buttonSsoNext,
          cardViewRegister, checkboxH2uPrivacy, imageViewBackButton, linearLayoutRegister,
          linkH2uPrivacy, spinnerCountryCode, textinputPhoneNumber, textinputRecommendCode,
          textinputUsername, textinputlayoutPhoneNumber, textinputlayoutUsername, topBar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
