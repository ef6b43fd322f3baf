/*
 * Wraps the inflated item_photo_preview layout, whose root is a ConstraintLayout, and keeps its
 * single ImageView child for direct access. Both inflate overloads end in bind, which looks the
 * image view up by ID and then either builds the binding or throws a NullPointerException naming
 * the ID it could not find.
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

public final class ItemPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewPhotoPreview;

  private ItemPhotoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewPhotoPreview) {
    this.rootView = rootView;
    this.imageViewPhotoPreview = imageViewPhotoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // that parent without adding the view, so attaching is done by hand below. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out on the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.imageView_photoPreview;
      ImageView imageViewPhotoPreview = rootView.findViewById(id);
      if (imageViewPhotoPreview == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-ID error.
      return new ItemPhotoPreviewBinding((ConstraintLayout) rootView, imageViewPhotoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
