/*
 * Binds the record-end dialog layout, rooted in a ConstraintLayout, to its close image and main
 * image. inflate creates the tree and passes it to bind, which finds both or throws naming the
 * missing one.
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

public final class DialogRecordEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewRecordendClose;

  @NonNull
  public final ImageView imageViewRecordendImage;

  private DialogRecordEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewRecordendClose, @NonNull ImageView imageViewRecordendImage) {
    this.rootView = rootView;
    this.imageViewRecordendClose = imageViewRecordendClose;
    this.imageViewRecordendImage = imageViewRecordendImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_record_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordEndBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // The close image is checked first, so it is the one named when both are absent.
      id = R.id.imageView_recordend_close;
      ImageView imageViewRecordendClose = rootView.findViewById(id);
      if (imageViewRecordendClose == null) {
        break missingId;
      }

      id = R.id.imageView_recordend_image;
      ImageView imageViewRecordendImage = rootView.findViewById(id);
      if (imageViewRecordendImage == null) {
        break missingId;
      }

      // A root of another type fails at this cast with ClassCastException, after both lookups
      // succeed.
      return new DialogRecordEndBinding((ConstraintLayout) rootView, imageViewRecordendClose,
          imageViewRecordendImage);
    }
    // id still holds the failing lookup's value, because each break leaves the block right after
    // that assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
