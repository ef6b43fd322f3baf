/*
 * Inflates the dialog_sso_validation_warning layout, or binds one already inflated, and exposes
 * its ConstraintLayout root plus a button, a text view and an image view as typed fields. The root
 * is also stored as constraintLayoutBadge. Both inflate overloads end in bind, which builds an
 * instance only after every lookup succeeds and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogSsoValidationWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonClose;

  /**
   * Refers to the root itself, the same object getRoot returns, because bind assigns the root here
   * instead of looking a child up.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBadge;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageViewWarning;

  private DialogSsoValidationWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClose, @NonNull ConstraintLayout constraintLayoutBadge,
      @NonNull TextView dialogTitle, @NonNull ImageView imageViewWarning) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.constraintLayoutBadge = constraintLayoutBadge;
    this.dialogTitle = dialogTitle;
    this.imageViewWarning = imageViewWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSsoValidationWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSsoValidationWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root; the parent only helps
    // build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_sso_validation_warning, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSsoValidationWarningBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_close;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      // No lookup and no id update, so this step never produces the missing-view error; a
      // non-ConstraintLayout root throws ClassCastException here, before dialogTitle is looked up.
      ConstraintLayout constraintLayoutBadge = (ConstraintLayout) rootView;

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.imageView_warning;
      ImageView imageViewWarning = rootView.findViewById(id);
      if (imageViewWarning == null) {
        break missingId;
      }

      return new DialogSsoValidationWarningBinding((ConstraintLayout) rootView, buttonClose,
          constraintLayoutBadge, dialogTitle, imageViewWarning);
    }
    // Only reached after a break, with id set by the last failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
