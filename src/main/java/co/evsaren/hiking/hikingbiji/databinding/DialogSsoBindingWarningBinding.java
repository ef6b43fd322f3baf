/*
 * Inflates the dialog_sso_binding_warning layout, or binds one already inflated, and exposes its
 * ConstraintLayout root plus four looked-up child views as typed fields. Both inflate overloads
 * end in bind, which looks the ids up in order and builds an instance only when every one was
 * found, otherwise throwing a NullPointerException that names the first missing id.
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

public final class DialogSsoBindingWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * Same object as rootView: bind stores the root itself here, so both fields refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBadge;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageViewWarning;

  private DialogSsoBindingWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull ConstraintLayout constraintLayoutBadge,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle,
      @NonNull ImageView imageViewWarning) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.constraintLayoutBadge = constraintLayoutBadge;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.imageViewWarning = imageViewWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSsoBindingWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent; the returned root is unattached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSsoBindingWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root rather than the parent;
    // the parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_sso_binding_warning, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSsoBindingWarningBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      // The root doubles as the badge, so no id is set and no null check is needed; a root of any
      // other type throws ClassCastException here, before dialogContent is looked up.
      ConstraintLayout constraintLayoutBadge = (ConstraintLayout) rootView;

      id = R.id.dialogContent;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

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

      return new DialogSsoBindingWarningBinding((ConstraintLayout) rootView, buttonNext,
          constraintLayoutBadge, dialogContent, dialogTitle, imageViewWarning);
    }
    // id still holds the failed lookup, since the badge step leaves it untouched, so the message
    // names the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
