/*
 * Holds a typed reference to the single image view in the item_myphoto layout, plus the
 * ConstraintLayout root that getRoot returns. Both inflate overloads build that layout and pass
 * the root to bind. bind fails with NullPointerException if the image view is absent.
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

public final class ItemMyphotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMyphotoPhoto;

  private ItemMyphotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMyphotoPhoto) {
    this.rootView = rootView;
    this.imageViewMyphotoPhoto = imageViewMyphotoPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyphotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root. The parent only shapes its
    // layout params, and attaching happens separately, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_myphoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyphotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup, so the break leaves it naming the missing view.
    missingId: {
      id = R.id.imageView_myphoto_photo;
      ImageView imageViewMyphotoPhoto = rootView.findViewById(id);
      if (imageViewMyphotoPhoto == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemMyphotoBinding((ConstraintLayout) rootView, imageViewMyphotoPhoto);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
