/*
 * Binds the views of the activity_sso_register_password layout into typed, non-null fields for the
 * screen's code. Both inflate overloads inflate the layout and pass its root to bind. bind looks
 * up nineteen required child ids in a fixed order and only then calls the private constructor. The
 * first lookup that returns null ends the search, and an exception names that id. The account,
 * password, repeated-password, phone and username inputs are each bound twice: once as the
 * TextInputEditText and once as its separate TextInputLayout. The recommend-code input has only
 * the edit text.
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

public final class ActivitySsoRegisterPasswordBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind's cast requires the layout's root to be a
   * ConstraintLayout.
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

  /**
   * Each TextInputEditText field and its TextInputLayout field come from distinct ids and are
   * looked up independently, so the layout must declare both for every such input.
   */
  @NonNull
  public final TextInputEditText textinputAccount;

  @NonNull
  public final TextInputEditText textinputPassword;

  @NonNull
  public final TextInputEditText textinputPasswordRepeat;

  @NonNull
  public final TextInputEditText textinputPhoneNumber;

  @NonNull
  public final TextInputEditText textinputRecommendCode;

  @NonNull
  public final TextInputEditText textinputUsername;

  @NonNull
  public final TextInputLayout textinputlayoutAccount;

  @NonNull
  public final TextInputLayout textinputlayoutPassword;

  @NonNull
  public final TextInputLayout textinputlayoutPasswordRepeat;

  @NonNull
  public final TextInputLayout textinputlayoutPhoneNumber;

  @NonNull
  public final TextInputLayout textinputlayoutUsername;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * Private, so the only caller is bind, after every one of the nineteen child lookups has
   * succeeded.
   */
  private ActivitySsoRegisterPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSsoNext, @NonNull CardView cardViewRegister,
      @NonNull CheckBox checkboxH2uPrivacy, @NonNull ImageView imageViewBackButton,
      @NonNull LinearLayout linearLayoutRegister, @NonNull TextView linkH2uPrivacy,
      @NonNull Spinner spinnerCountryCode, @NonNull TextInputEditText textinputAccount,
      @NonNull TextInputEditText textinputPassword,
      @NonNull TextInputEditText textinputPasswordRepeat,
      @NonNull TextInputEditText textinputPhoneNumber,
      @NonNull TextInputEditText textinputRecommendCode,
      @NonNull TextInputEditText textinputUsername,
      @NonNull TextInputLayout textinputlayoutAccount,
      @NonNull TextInputLayout textinputlayoutPassword,
      @NonNull TextInputLayout textinputlayoutPasswordRepeat,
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
    this.textinputAccount = textinputAccount;
    this.textinputPassword = textinputPassword;
    this.textinputPasswordRepeat = textinputPasswordRepeat;
    this.textinputPhoneNumber = textinputPhoneNumber;
    this.textinputRecommendCode = textinputRecommendCode;
    this.textinputUsername = textinputUsername;
    this.textinputlayoutAccount = textinputlayoutAccount;
    this.textinputlayoutPassword = textinputlayoutPassword;
    this.textinputlayoutPasswordRepeat = textinputlayoutPasswordRepeat;
    this.textinputlayoutPhoneNumber = textinputlayoutPhoneNumber;
    this.textinputlayoutUsername = textinputlayoutUsername;
    this.topBar = topBar;
  }

  /**
   * Hands back the root captured by bind, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static ActivitySsoRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call; when attachToParent is true, the code adds
   * the root to the parent itself. This keeps the returned root as the inflated layout's own root,
   * which bind needs for its cast. A true attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static ActivitySsoRegisterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sso_register_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's subtree. A view present under the right id but of another widget
   * class fails with a ClassCastException at its assignment rather than with the missing-view
   * exception.
   */
  @NonNull
  public static ActivitySsoRegisterPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is assigned before each lookup, so when a null result breaks out of the labelled block,
    // id identifies the first missing view in this order. For example, if textinput_password and
    // top_bar are both absent, only textinput_password is reported.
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

      // The three inputs bound from here on, account, password and repeated password, belong only
      // to this layout, so a layout that lacks any one of them cannot be bound with this class.
      id = R.id.textinput_account;
      TextInputEditText textinputAccount = rootView.findViewById(id);
      if (textinputAccount == null) {
        break missingId;
      }

      id = R.id.textinput_password;
      TextInputEditText textinputPassword = rootView.findViewById(id);
      if (textinputPassword == null) {
        break missingId;
      }

      id = R.id.textinput_password_repeat;
      TextInputEditText textinputPasswordRepeat = rootView.findViewById(id);
      if (textinputPasswordRepeat == null) {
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

      // The layout wrappers are looked up after all the edit texts, so a missing edit text is
      // reported before a missing wrapper.
      id = R.id.textinputlayout_account;
      TextInputLayout textinputlayoutAccount = rootView.findViewById(id);
      if (textinputlayoutAccount == null) {
        break missingId;
      }

      id = R.id.textinputlayout_password;
      TextInputLayout textinputlayoutPassword = rootView.findViewById(id);
      if (textinputlayoutPassword == null) {
        break missingId;
      }

      id = R.id.textinputlayout_password_repeat;
      TextInputLayout textinputlayoutPasswordRepeat = rootView.findViewById(id);
      if (textinputlayoutPasswordRepeat == null) {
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

      // Reached only when all nineteen views were found; the root cast happens here, after the
      // child lookups.
      return new ActivitySsoRegisterPasswordBinding((ConstraintLayout) rootView, buttonSsoNext,
          cardViewRegister, checkboxH2uPrivacy, imageViewBackButton, linearLayoutRegister,
          linkH2uPrivacy, spinnerCountryCode, textinputAccount, textinputPassword,
          textinputPasswordRepeat, textinputPhoneNumber, textinputRecommendCode, textinputUsername,
          textinputlayoutAccount, textinputlayoutPassword, textinputlayoutPasswordRepeat,
          textinputlayoutPhoneNumber, textinputlayoutUsername, topBar);
    }
    // The numeric id is turned into its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
