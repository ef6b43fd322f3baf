/*
 * Inflates the dialog_sso_binding_reminding layout, or binds one already inflated, and exposes its
 * ConstraintLayout root plus four looked-up child views as typed fields. Both inflate overloads
 * finish in bind, which checks each id in order and calls the private constructor only once all
 * were found; otherwise it throws a NullPointerException naming the first missing id.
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

public final class DialogSsoBindingRemindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * looking a child up; changes made through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBadge;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageViewReminding;

  private DialogSsoBindingRemindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNext, @NonNull ConstraintLayout constraintLayoutBadge,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle,
      @NonNull ImageView imageViewReminding) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.constraintLayoutBadge = constraintLayoutBadge;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.imageViewReminding = imageViewReminding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSsoBindingRemindingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSsoBindingRemindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind expects; the parent
    // serves only to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_sso_binding_reminding, parent, false);
    // Passing true with a null parent throws a NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSsoBindingRemindingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button_next;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      // No lookup and no id change: the root itself is the badge view, so this step cannot trigger
      // the missing-view error, though a root that is not a ConstraintLayout throws
      // ClassCastException here, before the content, title and image lookups.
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

      id = R.id.imageView_reminding;
      ImageView imageViewReminding = rootView.findViewById(id);
      if (imageViewReminding == null) {
        break missingId;
      }

      return new DialogSsoBindingRemindingBinding((ConstraintLayout) rootView, buttonNext,
          constraintLayoutBadge, dialogContent, dialogTitle, imageViewReminding);
    }
    // Reached only through a break, so id names the lookup that returned null; the badge step
    // never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
