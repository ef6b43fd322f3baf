/*
 * Binds the dialog_alertprogressdialog layout, which has a RelativeLayout root holding a progress
 * bar and message and title text views. inflate builds the tree and calls bind. bind finds the
 * three views in the order progress bar, message, title. It either returns a binding holding all
 * of them or throws a NullPointerException carrying the resource name of the first one not found.
 * The fields are final, so a binding always refers to the views of the tree it was built from.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogAlertprogressdialogBinding implements ViewBinding {

  /**
   * The dialog's top-level view, reachable only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBarAlertprogressdialog;

  @NonNull
  public final TextView textViewAlertprogressdialogMessage;

  @NonNull
  public final TextView textViewAlertprogressdialogTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and it runs only once all three views
   * are found.
   */
  private DialogAlertprogressdialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBarAlertprogressdialog,
      @NonNull TextView textViewAlertprogressdialogMessage,
      @NonNull TextView textViewAlertprogressdialogTitle) {
    this.rootView = rootView;
    this.progressBarAlertprogressdialog = progressBarAlertprogressdialog;
    this.textViewAlertprogressdialogMessage = textViewAlertprogressdialogMessage;
    this.textViewAlertprogressdialogTitle = textViewAlertprogressdialogTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertprogressdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent, which the caller must attach or show itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertprogressdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only provides layout parameters.
    View root = inflater.inflate(R.layout.dialog_alertprogressdialog, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertprogressdialogBinding bind(@NonNull View rootView) {
    // Tracks the ID of the view being looked up, for the error message
    int id = R.id.progressBar_alertprogressdialog;
    ProgressBar progressBarAlertprogressdialog =
        (ProgressBar) rootView.findViewById(R.id.progressBar_alertprogressdialog);
    // The lookups are nested in order. For example, if only the title view is absent, the first
    // two checks pass and id ends as textView_alertprogressdialog_title.
    if (progressBarAlertprogressdialog != null) {
      id = R.id.textView_alertprogressdialog_message;
      TextView textViewAlertprogressdialogMessage =
          (TextView) rootView.findViewById(R.id.textView_alertprogressdialog_message);
      if (textViewAlertprogressdialogMessage != null) {
        id = R.id.textView_alertprogressdialog_title;
        TextView textViewAlertprogressdialogTitle =
            (TextView) rootView.findViewById(R.id.textView_alertprogressdialog_title);
        if (textViewAlertprogressdialogTitle != null) {
          // Casting the root assumes the layout's top-level view is a RelativeLayout; otherwise a
          // ClassCastException is thrown.
          return new DialogAlertprogressdialogBinding((RelativeLayout) rootView,
              progressBarAlertprogressdialog, textViewAlertprogressdialogMessage,
              textViewAlertprogressdialogTitle);
        }
      }
    }
    // Runs only when a lookup failed; the resource name of the last id tried identifies the
    // missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
