/*
 * Wraps the inflated dilog_record_sharegpx layout, a ConstraintLayout root with two ImageViews.
 * inflate builds the tree, and bind resolves imageView_sharegpx_fb and then
 * imageView_sharegpx_line. It returns a binding only when both exist, and otherwise throws a
 * NullPointerException naming the first missing ID.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DilogRecordSharegpxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSharegpxFb;

  @NonNull
  public final ImageView imageViewSharegpxLine;

  private DilogRecordSharegpxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSharegpxFb, @NonNull ImageView imageViewSharegpxLine) {
    this.rootView = rootView;
    this.imageViewSharegpxFb = imageViewSharegpxFb;
    this.imageViewSharegpxLine = imageViewSharegpxLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DilogRecordSharegpxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DilogRecordSharegpxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root, and parent only supplies layout params. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dilog_record_sharegpx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DilogRecordSharegpxBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.imageView_sharegpx_fb;
      ImageView imageViewSharegpxFb = (ImageView) rootView.findViewById(id);
      if (imageViewSharegpxFb == null) {
        break missingId;
      }

      // Reached only after imageView_sharegpx_fb was found, so a missing second view is reported
      // under its own ID.
      id = R.id.imageView_sharegpx_line;
      ImageView imageViewSharegpxLine = (ImageView) rootView.findViewById(id);
      if (imageViewSharegpxLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DilogRecordSharegpxBinding((ConstraintLayout) rootView, imageViewSharegpxFb,
          imageViewSharegpxLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
