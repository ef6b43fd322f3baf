/*
 * Binds the views of the activity_sso_validation layout into typed, non-null fields. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up seventeen required child
 * ids in a fixed order and constructs the binding only if none is missing. Otherwise it throws a
 * NullPointerException naming the first missing id. Six code boxes are bound as separate plain
 * EditText fields, one per id, alongside one TextInputEditText input and several text, image and
 * button views. All are final and set once.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivitySsoValidationBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind requires the layout's root to be a ConstraintLayout,
   * since it casts to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSendCode;

  @NonNull
  public final Button buttonSsoValidation;

  /**
   * Each of the six code boxes has its own id and field, so the layout must contain all six. The
   * binding offers no array or collection over them; callers must address each field by name.
   */
  @NonNull
  public final EditText edittextCode1;

  @NonNull
  public final EditText edittextCode2;

  @NonNull
  public final EditText edittextCode3;

  @NonNull
  public final EditText edittextCode4;

  @NonNull
  public final EditText edittextCode5;

  @NonNull
  public final EditText edittextCode6;

  @NonNull
  public final ImageView imageValidation;

  @NonNull
  public final ImageView imageViewBackButton;

  @NonNull
  public final LinearLayout linearLayoutRegister;

  /**
   * Typed as plain View, so the lookup accepts any widget class under this id; only its presence
   * is checked.
   */
  @NonNull
  public final View ovalBackground;

  @NonNull
  public final TextView switchValidationMode;

  @NonNull
  public final TextView textViewValidationCountdown;

  @NonNull
  public final TextView textViewValidationTitle;

  /**
   * Unlike the six code boxes, which are plain EditText, this input is a TextInputEditText, and no
   * TextInputLayout is bound around it here.
   */
  @NonNull
  public final TextInputEditText textinputReceive;

  @NonNull
  public final TextView textviewTarget;

  /**
   * Private, so instances exist only after bind has found all seventeen child views.
   */
  private ActivitySsoValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSendCode, @NonNull Button buttonSsoValidation,
      @NonNull EditText edittextCode1, @NonNull EditText edittextCode2,
      @NonNull EditText edittextCode3, @NonNull EditText edittextCode4,
      @NonNull EditText edittextCode5, @NonNull EditText edittextCode6,
      @NonNull ImageView imageValidation, @NonNull ImageView imageViewBackButton,
      @NonNull LinearLayout linearLayoutRegister, @NonNull View ovalBackground,
      @NonNull TextView switchValidationMode, @NonNull TextView textViewValidationCountdown,
      @NonNull TextView textViewValidationTitle, @NonNull TextInputEditText textinputReceive,
      @NonNull TextView textviewTarget) {
    this.rootView = rootView;
    this.buttonSendCode = buttonSendCode;
    this.buttonSsoValidation = buttonSsoValidation;
    this.edittextCode1 = edittextCode1;
    this.edittextCode2 = edittextCode2;
    this.edittextCode3 = edittextCode3;
    this.edittextCode4 = edittextCode4;
    this.edittextCode5 = edittextCode5;
    this.edittextCode6 = edittextCode6;
    this.imageValidation = imageValidation;
    this.imageViewBackButton = imageViewBackButton;
    this.linearLayoutRegister = linearLayoutRegister;
    this.ovalBackground = ovalBackground;
    this.switchValidationMode = switchValidationMode;
    this.textViewValidationCountdown = textViewValidationCountdown;
    this.textViewValidationTitle = textViewValidationTitle;
    this.textinputReceive = textinputReceive;
    this.textviewTarget = textviewTarget;
  }

  /**
   * Returns the exact root passed to bind, the tree all the public fields belong to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment by delegating to the three-argument form.
   */
  @NonNull
  public static ActivitySsoValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to inflate, which is told not to attach. When
   * attachToParent is true, the root is added explicitly so that bind still receives the inflated
   * root. That path needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivitySsoValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sso_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search rootView and its descendants. A view found under a listed id but of a
   * different widget class causes a ClassCastException at its assignment instead of the
   * missing-view exception.
   */
  @NonNull
  public static ActivitySsoValidationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Storing the id before each lookup means a break leaves id naming the missing view. Because
    // the order is fixed, a layout missing both edittext_code3 and textview_target reports
    // edittext_code3.
    missingId: {
      id = R.id.button_send_code;
      Button buttonSendCode = rootView.findViewById(id);
      if (buttonSendCode == null) {
        break missingId;
      }

      id = R.id.button_sso_validation;
      Button buttonSsoValidation = rootView.findViewById(id);
      if (buttonSsoValidation == null) {
        break missingId;
      }

      id = R.id.edittext_code1;
      EditText edittextCode1 = rootView.findViewById(id);
      if (edittextCode1 == null) {
        break missingId;
      }

      id = R.id.edittext_code2;
      EditText edittextCode2 = rootView.findViewById(id);
      if (edittextCode2 == null) {
        break missingId;
      }

      id = R.id.edittext_code3;
      EditText edittextCode3 = rootView.findViewById(id);
      if (edittextCode3 == null) {
        break missingId;
      }

      id = R.id.edittext_code4;
      EditText edittextCode4 = rootView.findViewById(id);
      if (edittextCode4 == null) {
        break missingId;
      }

      id = R.id.edittext_code5;
      EditText edittextCode5 = rootView.findViewById(id);
      if (edittextCode5 == null) {
        break missingId;
      }

      id = R.id.edittext_code6;
      EditText edittextCode6 = rootView.findViewById(id);
      if (edittextCode6 == null) {
        break missingId;
      }

      id = R.id.image_validation;
      ImageView imageValidation = rootView.findViewById(id);
      if (imageValidation == null) {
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

      // This id has no separator, unlike most others here, so it must match the layout's id
      // exactly as written.
      id = R.id.ovalBackground;
      View ovalBackground = rootView.findViewById(id);
      if (ovalBackground == null) {
        break missingId;
      }

      id = R.id.switch_validation_mode;
      TextView switchValidationMode = rootView.findViewById(id);
      if (switchValidationMode == null) {
        break missingId;
      }

      id = R.id.textViewValidationCountdown;
      TextView textViewValidationCountdown = rootView.findViewById(id);
      if (textViewValidationCountdown == null) {
        break missingId;
      }

      id = R.id.textView_validationTitle;
      TextView textViewValidationTitle = rootView.findViewById(id);
      if (textViewValidationTitle == null) {
        break missingId;
      }

      id = R.id.textinput_receive;
      TextInputEditText textinputReceive = rootView.findViewById(id);
      if (textinputReceive == null) {
        break missingId;
      }

      id = R.id.textview_target;
      TextView textviewTarget = rootView.findViewById(id);
      if (textviewTarget == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null views; the root is cast to
      // ConstraintLayout here.
      return new ActivitySsoValidationBinding((ConstraintLayout) rootView, buttonSendCode,
          buttonSsoValidation, edittextCode1, edittextCode2, edittextCode3, edittextCode4,
          edittextCode5, edittextCode6, imageValidation, imageViewBackButton,
          linearLayoutRegister, ovalBackground, switchValidationMode, textViewValidationCountdown,
          textViewValidationTitle, textinputReceive, textviewTarget);
    }
    // getResourceName maps the numeric id back to its declared name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
