/*
 * Inflates the dialog_sso_validation_email layout, or binds one already inflated, and exposes its
 * ConstraintLayout root with two buttons and one text view as typed fields. Each inflate overload
 * finishes in bind, which creates an instance only when all three ids resolve and otherwise throws
 * a NullPointerException naming the first missing one.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogSsoValidationEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonEmailValidation;

  @NonNull
  public final TextView textViewContent;

  private DialogSsoValidationEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonEmailValidation,
      @NonNull TextView textViewContent) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonEmailValidation = buttonEmailValidation;
    this.textViewContent = textViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSsoValidationEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays unattached until the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSsoValidationEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never delegated to the inflater, so the returned view is the layout root that bind
    // casts; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_sso_validation_email, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSsoValidationEmailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in order; if button_email_validation is missing, button_cancel was already
    // found, textViewContent is never looked up, and the error names button_email_validation.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_email_validation;
      Button buttonEmailValidation = rootView.findViewById(id);
      if (buttonEmailValidation == null) {
        break missingId;
      }

      id = R.id.textViewContent;
      TextView textViewContent = rootView.findViewById(id);
      if (textViewContent == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so a root that is not a ConstraintLayout yields
      // ClassCastException rather than the missing-view error.
      return new DialogSsoValidationEmailBinding((ConstraintLayout) rootView, buttonCancel,
          buttonEmailValidation, textViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
