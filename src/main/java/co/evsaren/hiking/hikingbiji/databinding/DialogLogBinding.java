/*
 * Gives typed access to the three TextViews of the dialog_log layout, whose root must be a
 * LinearLayout. The inflate overloads build the tree and pass its root to bind, which finds the
 * views in the order cancel, delete, share and throws on the first missing one.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewLogCancel;

  @NonNull
  public final TextView textViewLogDelete;

  @NonNull
  public final TextView textViewLogShare;

  private DialogLogBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewLogCancel,
      @NonNull TextView textViewLogDelete, @NonNull TextView textViewLogShare) {
    this.rootView = rootView;
    this.textViewLogCancel = textViewLogCancel;
    this.textViewLogDelete = textViewLogDelete;
    this.textViewLogShare = textViewLogShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is then called on it; bind runs
   * only after that add.
   */
  @NonNull
  public static DialogLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if textView_logCancel is found but textView_logDelete is not, the block is left
    // with id at R.id.textView_logDelete, and textView_logShare is never looked up.
    missingId: {
      id = R.id.textView_logCancel;
      TextView textViewLogCancel = rootView.findViewById(id);
      if (textViewLogCancel == null) {
        break missingId;
      }

      id = R.id.textView_logDelete;
      TextView textViewLogDelete = rootView.findViewById(id);
      if (textViewLogDelete == null) {
        break missingId;
      }

      id = R.id.textView_logShare;
      TextView textViewLogShare = rootView.findViewById(id);
      if (textViewLogShare == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the three lookups, so a root of another class throws
      // ClassCastException only once all ids are found.
      return new DialogLogBinding((LinearLayout) rootView, textViewLogCancel, textViewLogDelete,
          textViewLogShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
