/*
 * Wraps the horizontal progress dialog layout, a ConstraintLayout root containing a ProgressBar, a
 * title TextView and a content TextView. Callers either inflate it or pass an inflated view to
 * bind, and both paths reach bind. bind checks each child id in turn and either returns the filled
 * binding or throws, naming the first view that is absent. The fields are public and final, so
 * callers change the progress and the texts directly through them.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogHorizontalProgressBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot. bind casts the given view to ConstraintLayout to
   * fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarProgress;

  @NonNull
  public final TextView textViewProgressContent;

  @NonNull
  public final TextView textViewProgressTitle;

  private DialogHorizontalProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarProgress, @NonNull TextView textViewProgressContent,
      @NonNull TextView textViewProgressTitle) {
    this.rootView = rootView;
    this.progressBarProgress = progressBarProgress;
    this.textViewProgressContent = textViewProgressContent;
    this.textViewProgressTitle = textViewProgressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHorizontalProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHorizontalProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true. That path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_horizontal_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHorizontalProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The lookups run progress bar, then content, then title. That order decides which id the
      // error reports: with content and title both absent, it names textView_progress_content.
      id = R.id.progressBar_progress;
      ProgressBar progressBarProgress = rootView.findViewById(id);
      if (progressBarProgress == null) {
        break missingId;
      }

      id = R.id.textView_progress_content;
      TextView textViewProgressContent = rootView.findViewById(id);
      if (textViewProgressContent == null) {
        break missingId;
      }

      id = R.id.textView_progress_title;
      TextView textViewProgressTitle = rootView.findViewById(id);
      if (textViewProgressTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a top element of another type throws
      // ClassCastException rather than the missing-view error.
      return new DialogHorizontalProgressBinding((ConstraintLayout) rootView,
          progressBarProgress, textViewProgressContent, textViewProgressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
