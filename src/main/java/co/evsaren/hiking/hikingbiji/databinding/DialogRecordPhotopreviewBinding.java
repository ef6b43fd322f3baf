/*
 * Gives typed access to the dialog_record_photopreview layout. inflate builds the tree and calls
 * bind, which finds a frame container and an image view under the root and wraps them with that
 * root. The root is a RelativeLayout, so getRoot returns that type.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogRecordPhotopreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordPhotoFrame;

  @NonNull
  public final ImageView imageViewPhotopreviewPhoto;

  /**
   * Private; only bind creates instances, and only after both child views were found.
   */
  private DialogRecordPhotopreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayoutRecordPhotoFrame,
      @NonNull ImageView imageViewPhotopreviewPhoto) {
    this.rootView = rootView;
    this.constraintLayoutRecordPhotoFrame = constraintLayoutRecordPhotoFrame;
    this.imageViewPhotopreviewPhoto = imageViewPhotopreviewPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root unattached.
   */
  @NonNull
  public static DialogRecordPhotopreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordPhotopreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout parameters; attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record_photopreview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordPhotopreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // The frame is looked up first, so if both views are absent the exception names the frame id.
    missingId: {
      id = R.id.constraintLayout_record_photoFrame;
      ConstraintLayout constraintLayoutRecordPhotoFrame = rootView.findViewById(id);
      if (constraintLayoutRecordPhotoFrame == null) {
        break missingId;
      }

      id = R.id.imageView_photopreview_photo;
      ImageView imageViewPhotopreviewPhoto = rootView.findViewById(id);
      if (imageViewPhotopreviewPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new DialogRecordPhotopreviewBinding((RelativeLayout) rootView,
          constraintLayoutRecordPhotoFrame, imageViewPhotopreviewPhoto);
    }
    // Reports the full resource name of the first id not found below the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
